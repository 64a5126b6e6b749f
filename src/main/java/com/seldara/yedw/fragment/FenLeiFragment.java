/*
 * Builds a category screen: a horizontal strip of four titles above a ViewPager whose pages are
 * DetailFragment instances, plus a search row that opens SearchActivity. initView fills titles and
 * builds the pages from them in the same order, so tab position i and page i refer to the same
 * story type. TopAdapterCallback and FenLeiPageListener each receive this fragment, which links
 * the strip and the pager through its fields. createView must have set the binding before initView
 * and initEvents use it.
 */
package com.seldara.yedw.fragment;

import app.core.registry.StateCallback;
import app.ui.listener2.FenLeiPageListener;
import app.ui.listener2.TopAdapterCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seldara.yedw.R;
import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.adapter.TopAdapter;
import com.seldara.yedw.adapter.ViewpagerAdapter;
import com.seldara.yedw.base.BaseFragment;
import com.seldara.yedw.databinding.FragmentFenleiBinding;

import java.util.ArrayList;
import java.util.List;

public class FenLeiFragment extends BaseFragment<StateCallback> {


    public FragmentFenleiBinding binding;

    /**
     * initView appends to this list without clearing it. Its order fixes both the tab order and
     * the page order.
     */
    public List<String> titles = new ArrayList<>();

    public TopAdapter topAdapter;

    public List<Fragment> fragments = new ArrayList<>();

    public ViewpagerAdapter pagerAdapter;

    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    @Override
    public void initView() {
        titles.add("睡前小读");
        titles.add("童话世界");
        titles.add("精选寓言");
        titles.add("成语故事");
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        topAdapter = new TopAdapter(getActivity(), titles);
        topAdapter.setOnClick(new TopAdapterCallback(this));
        binding.recyclerView.setAdapter(topAdapter);
        for (String title : titles) {
            // The four titles map to story types 2, 3, 4 and 1. A title with no matching case
            // would get no page, and every later page would then sit one position off from its
            // tab.
            switch (title) {
                case "睡前小读" -> fragments.add(DetailFragment.newInstance(2));
                case "童话世界" -> fragments.add(DetailFragment.newInstance(3));
                case "精选寓言" -> fragments.add(DetailFragment.newInstance(4));
                case "成语故事" -> fragments.add(DetailFragment.newInstance(1));
            }
        }
        pagerAdapter = new ViewpagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.addOnPageChangeListener(new FenLeiPageListener(this));
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 4 here, keeps every page's fragment alive, not only the
        // neighbours of the current page.
        binding.viewPager.setOffscreenPageLimit(titles.size());
        // Position 0 is highlighted to match the pager, which starts on its first page;
        // notifyDataSetChanged redraws the strip with that selection.
        topAdapter.selectedPosition = 0;
        topAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvents() {
        // tabLayout holds the layout_search view, so this click opens the search screen.
        binding.tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public StateCallback createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_fenlei, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.layout_search;
        LinearLayout tabLayout = view.findViewById(R.id.layout_search);
        if (tabLayout != null) {
            id = R.id.recycler_top;
            RecyclerView recyclerView = view.findViewById(R.id.recycler_top);
            if (recyclerView != null) {
                id = R.id.view_pager_type;
                ViewPager viewPager = view.findViewById(R.id.view_pager_type);
                if (viewPager != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    binding = new FragmentFenleiBinding(root, tabLayout, recyclerView, viewPager);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed views until createView runs again.
        binding = null;
    }


}
