/*
 * Shows a vertical list of stories read from the greenDAO StoryBean table, with a hint text in
 * place of the list when nothing matches. newInstance stores a type in the arguments, and
 * initParams reads it back: type 0 loads every story flagged Show, and any other type loads the
 * stories of that type flagged Collect. initView needs the binding from createView and the list
 * from initParams, since it hands that list to CollectAdapter and picks which view is visible. The
 * fragment registers with the default EventBus in onCreate and unregisters when its view is
 * destroyed.
 */
package com.seldara.yedw.fragment;

import app.core.registry.StateCallback;
import app.ui.listener2.CollectAdapterCallback;
import app.ui.listener2.SlideRecyclerCallback;
import app.misc.DatabaseHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldara.yedw.R;
import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.base.BaseFragment;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.bean.VolumeEvent;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.databinding.FragmentCollectBinding;
import com.seldara.yedw.weight.SlideRecyclerView;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment<StateCallback> implements View.OnClickListener {

    public CollectAdapter adapter;

    public FragmentCollectBinding binding;

    /**
     * Set from the arguments in initParams; 0 selects the all-shown query, and any other value
     * selects a story type.
     */
    public int storyType = 0;

    /**
     * initParams replaces this with a new list. CollectAdapter keeps whichever list object it was
     * given in initView, so a later reassignment would not reach the adapter.
     */
    public List<StoryBean> stories = new ArrayList<>();

    public static CollectFragment newInstance(int type) {
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initParams.
        bundle.putInt("BUNDLE_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        // Visibility is chosen once, from the list's size at this point. For example, an empty
        // Collect query for type 3 leaves only the hint showing.
        if (stories.isEmpty()) {
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.tvHint.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CollectAdapter(getActivity(), stories, binding.recyclerView);
        adapter.setOnClick(new CollectAdapterCallback(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnSlide(new SlideRecyclerCallback(this));
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initParams() {
        // Relies on the bundle that newInstance attached.
        storyType = getArguments().getInt("BUNDLE_TYPE");
        if (storyType == 0) {
            stories = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder().where(StoryBeanDao.Properties.Show.eq(true)).list();
        } else {
            stories = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(storyType), StoryBeanDao.Properties.Collect.eq(true)).list();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.recycler_collect;
        SlideRecyclerView recyclerView = view.findViewById(R.id.recycler_collect);
        if (recyclerView != null) {
            id = R.id.tv_hint;
            TextView tvHint = view.findViewById(R.id.tv_hint);
            if (tvHint != null) {
                // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
                FrameLayout root = (FrameLayout) view;
                binding = new FragmentCollectBinding(root, recyclerView, tvHint);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public StateCallback createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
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
        // Dropping the binding releases the destroyed views; binding stays null until createView
        // runs again.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void volumeEvent(VolumeEvent event) {
    }

}
