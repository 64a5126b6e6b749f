/*
 * Builds a personal settings screen: four row layouts get click listeners, and a horizontal
 * RecyclerView shows story types through TypeAdapter. initView lists the types and attaches the
 * adapter. initEvents wires the about, collect and cache-clear rows to listeners that receive this
 * fragment, while the upgrade row uses one shared listener instance. onResume redraws the type
 * list each time the fragment resumes, and createView must have set the binding before the other
 * methods use it.
 */
package com.seldara.yedw.fragment;

import app.core.registry.StateCallback;
import app.ui.listener2.AboutClickListener;
import app.ui.listener2.CacheClearClickListener;
import app.ui.listener2.OpenCollectClickListener;
import app.ui.listener2.TypeAdapterCallback;
import app.ui.listener2.UpgradeClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;
import com.seldara.yedw.adapter.TypeAdapter;
import com.seldara.yedw.base.BaseFragment;
import com.seldara.yedw.bean.VolumeEvent;
import com.seldara.yedw.databinding.FragmentWoDeBinding;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoDeFragment extends BaseFragment<StateCallback>{

    public FragmentWoDeBinding binding;

    /**
     * initView refills this list in place rather than replacing it, and TypeAdapter receives this
     * same list object.
     */
    public List<Integer> types = new ArrayList<>();

    /**
     * Stays null until initView runs; onResume checks for that.
     */
    public TypeAdapter adapter;

    public static final int initialTab = 0;

    @Override
    public void initEvents() {
        binding.aboutLayout.setOnClickListener(new AboutClickListener(this));
        // UpgradeClickListener.INSTANCE is a static shared instance and takes no reference to this
        // fragment, unlike the other three listeners.
        binding.upgradeLayout.setOnClickListener(UpgradeClickListener.INSTANCE);
        binding.collectLayout.setOnClickListener(new OpenCollectClickListener(this));
        binding.cacheClearLayout.setOnClickListener(new CacheClearClickListener(this));
    }


    @Override
    public void initView() {
        // Types 2, 3, 4, 1 in the same order as FenLeiFragment's pages, listed anew each time the
        // view is made.
        types.clear();
        types.add(2);
        types.add(3);
        types.add(4);
        types.add(1);
        adapter = new TypeAdapter(getActivity(), types);
        // TypeAdapterCallback receives this fragment, so taps on a type row are handled with
        // access to its fields.
        adapter.setOnClick(new TypeAdapterCallback(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initParams() {
    }

    @Override
    public StateCallback createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.layout_about;
        LinearLayout aboutLayout = view.findViewById(R.id.layout_about);
        if (aboutLayout != null) {
            id = R.id.layout_upgrade;
            LinearLayout upgradeLayout = view.findViewById(R.id.layout_upgrade);
            if (upgradeLayout != null) {
                id = R.id.layout_collect;
                LinearLayout collectLayout = view.findViewById(R.id.layout_collect);
                if (collectLayout != null) {
                    id = R.id.layout_cache;
                    LinearLayout cacheClearLayout = view.findViewById(R.id.layout_cache);
                    if (cacheClearLayout != null) {
                        id = R.id.recycler_type;
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_type);
                        if (recyclerView != null) {
                            id = R.id.tv_version_info;
                            TextView titleText = view.findViewById(R.id.tv_version_info);
                            if (titleText != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException; tv_version_info fills the binding's
                                // titleText slot.
                                LinearLayout root = (LinearLayout) view;
                                binding = new FragmentWoDeBinding(root, aboutLayout, upgradeLayout, collectLayout, cacheClearLayout, recyclerView, titleText);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing the binding releases the destroyed views; the adapter field keeps its old
        // reference.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before initView has built the adapter; otherwise the rows
        // are rebound on every resume.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void volumeEvent(VolumeEvent event) {
    }


}
