package com.seldara.yedw.base;

import app.core.registry.StateCallback;
import app.core.registry.StateHolder;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Ties a presenter to this activity and runs the setup hooks in a fixed order.
 */
public abstract class BaseActivity<T extends StateCallback> extends FragmentActivity implements StateHolder {

    public T presenter;

    //实例化presenter对象
    public abstract T createStateCallback();

    //变量、数据处理
    public void initVariables() {
    }

    //绑定目标视图
    public void bindView() {
    }

    //状态栏设置
    public void initStatusBar() {
    }

    //初始化view
    public void initView() {
    }

    //资源载入
    public void initData() {
    }

    //界面事件绑定
    public void initListeners() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createStateCallback();
        if (presenter != null) {
            presenter.onResult(this);
        }
        // An activity that finishes while reading its variables (ListenActivity without a story)
        // builds no view.
        initVariables();
        if (isFinishing()) {
            return;
        }
        bindView();
        initStatusBar();
        initView();
        initData();
        initListeners();
    }
}
