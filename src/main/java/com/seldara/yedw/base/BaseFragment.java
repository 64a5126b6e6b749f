/*
 * Base for fragments driven by a presenter of type T. onCreate obtains the presenter from
 * createPresenter and hands it this fragment before super.onCreate runs; onCreateView builds the
 * root through createView and then runs the hooks initParams, initView, loadData and initEvents in
 * that order, so each hook can rely on rootView and on the hooks before it.
 */
package com.seldara.yedw.base;

import app.core.registry.StateCallback;
import app.core.registry.StateHolder;
import app.ui.dialog.SimpleDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends StateCallback> extends Fragment implements StateHolder {

    public SimpleDialog loadingDialog;

    public View rootView;

    public T presenter;

    //实例化presenter对象
    public abstract T createPresenter();

    //初始化数据
    public void initParams() {
    }

    //初始化view（findviewbyId）
    public void initView() {
    }

    //设置view的监听事件（setOnClieckListener）
    public void initEvents() {
    }

    //加载布局
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    //获取presenter的初始化数据
    public void loadData() {
    }

    //销毁UI
    @Override
    public void onDestroy() {
        super.onDestroy();
        // createPresenter may return null; both lifecycle calls on the presenter are skipped then.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onResult(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set first so initView can find child views in it.
        rootView = createView(inflater, container);
        initParams();
        initView();
        loadData();
        initEvents();
        return rootView;
    }
}
