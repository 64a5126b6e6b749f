/*
 * Runs BaseActivity's hooks in order. The type from the intent is read first, then the layout is
 * inflated into a binding by hand. The tab list and the ViewPager are then built from the same
 * types list, so tab i and page i always match. Tab clicks and page swipes go through
 * CollectTopHolder and CollectPageChangeListener, which both get this activity.
 */
package com.seldara.yedw.activity;

import app.core.registry.StateCallback;
import app.ui.handler.CollectCloseClickListener;
import app.ui.handler.CollectPageChangeListener;
import app.ui.handler.CollectTopHolder;
import app.util.android.kit.AssetUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldara.yedw.R;
import com.seldara.yedw.adapter.CollectTopAdapter;
import com.seldara.yedw.adapter.ViewpagerAdapter;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.databinding.ActivityCollectBinding;
import com.seldara.yedw.fragment.CollectFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collection screen: a tab strip over one page for today's stories (type 0) and one page of
 * collected stories per type. The "data" extra picks the page of its type.
 */
public class CollectActivity extends BaseActivity<StateCallback> {
    public ActivityCollectBinding binding;
    public CollectTopAdapter topAdapter;
    public LinearLayoutManager layoutManager;
    // Tab i shows type types.get(i).
    public List<Integer> types = Arrays.asList(0, 2, 3, 4, 1);
    /**
     * Parallel to types: titles.get(i) labels the tab whose page shows types.get(i). For example,
     * index 4 is type 1, 成语故事.
     */
    public List<String> titles = Arrays.asList("今日故事", "睡前小读", "童话世界", "精选寓言", "成语故事");
    public int storyType;

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

    @Override
    public void initVariables() {
        // A missing extra gives 0, today's stories.
        storyType = getIntent().getIntExtra("data", 0);
    }

    @Override
    public void bindView() {
        // Inflated with a null parent; setContentView attaches it below. The cast needs the
        // layout's root to be a LinearLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_collect, null, false);
        binding = new ActivityCollectBinding((LinearLayout) root,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_title_bar),
                root.findViewById(R.id.recycler_top),
                root.findViewById(R.id.title),
                root.findViewById(R.id.view_pager));
        setContentView(root);
    }

    @Override
    public void initStatusBar() {
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        // An unlisted type makes indexOf return -1, and max turns that into page 0. Type 3 gives
        // page 2.
        int page = Math.max(types.indexOf(storyType), 0);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        topAdapter = new CollectTopAdapter(this, titles);
        topAdapter.setOnClick(new CollectTopHolder(this));
        // Set before setAdapter, so the first bind already marks the starting tab.
        topAdapter.selectedPosition = page;
        binding.recyclerView.setAdapter(topAdapter);

        List<Fragment> fragments = new ArrayList<>();
        for (int type : types) {
            fragments.add(CollectFragment.newInstance(type));
        }
        binding.viewPager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 5, the number of pages, keeps every created fragment attached instead of
        // rebuilding it on swipe.
        binding.viewPager.setOffscreenPageLimit(types.size());
        binding.viewPager.setScrollble(true);
        binding.viewPager.addOnPageChangeListener(new CollectPageChangeListener(this));
        // Called after the listener is added, so a start page other than 0 also reaches
        // CollectPageChangeListener.
        binding.viewPager.setCurrentItem(page);
    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(new CollectCloseClickListener(this));
    }
}
