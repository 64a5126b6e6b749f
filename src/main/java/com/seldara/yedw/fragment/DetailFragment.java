/*
 * Lists the stories of one type in a vertical RecyclerView, using the greenDAO StoryBean table
 * both as the source and as the record of what has been shown. initParams first asks for stories
 * of the type already flagged Show. When there are none, it draws up to 50 random rows of that
 * type with raw SQL, flags them Show and writes them back, so later loads find the same set
 * through the first query. initView then hands the resulting list to DetailAdapter, so it needs
 * initParams to have run and createView to have set the binding.
 */
package com.seldara.yedw.fragment;

import app.core.registry.StateCallback;
import app.ui.listener2.DetailAdapterCallback;
import app.misc.DatabaseHolder;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;
import com.seldara.yedw.adapter.DetailAdapter;
import com.seldara.yedw.base.BaseFragment;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.bean.VolumeEvent;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.databinding.FragmentDetailBinding;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFragment extends BaseFragment<StateCallback> implements View.OnClickListener {

    public DetailAdapter adapter;

    public FragmentDetailBinding binding;

    /**
     * Overwritten from the arguments in initParams; FenLeiFragment creates its pages with types 1
     * to 4.
     */
    public int storyType = 1;

    public List<StoryBean> stories = new ArrayList<>();


    public static DetailFragment newInstance(int type) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.secondRecyclerView.setLayoutManager(layoutManager);
        adapter = new DetailAdapter(getActivity(), stories);
        adapter.setOnClick(new DetailAdapterCallback(this));
        binding.secondRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initParams() {
        storyType = getArguments().getInt("BUNDLE_TYPE");
        // Both conditions must hold: the story must match the type and already be flagged Show.
        stories = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(storyType), StoryBeanDao.Properties.Show.eq(true)).list();
        // nothing shown yet for this type: pick up to 50 random stories and mark them as shown
        if (stories.isEmpty()) {
            List<StoryBean> storyBeans = new ArrayList<>();
            try {
                // ORDER BY RANDOM() LIMIT 50 returns at most 50 rows in random order, or every row
                // when the type has fewer. A type with no rows leaves stories empty and writes
                // nothing back.
                String sql = "SELECT * FROM STORY_BEAN WHERE storytype = '" + storyType + "' ORDER BY RANDOM() LIMIT 50";
                Cursor cursor = DatabaseHolder.getSession().getDatabase().rawQuery(sql, null);

                // Columns are looked up by the DAO's column names rather than by position, so the
                // column order of SELECT * does not matter.
                int titleIndex = cursor.getColumnIndex(StoryBeanDao.Properties.Title.columnName);
                int contentIndex = cursor.getColumnIndex(StoryBeanDao.Properties.Content.columnName);
                int typeIndex = cursor.getColumnIndex(StoryBeanDao.Properties.Storytype.columnName);
                int collectIndex = cursor.getColumnIndex(StoryBeanDao.Properties.Collect.columnName);
                int timeIndex = cursor.getColumnIndex(StoryBeanDao.Properties.Time.columnName);
                while (cursor.moveToNext()) {
                    StoryBean book = new StoryBean();
                    book.setTitle(cursor.getString(titleIndex));
                    book.setContent(cursor.getString(contentIndex));
                    book.setStorytype(cursor.getInt(typeIndex));
                    // The flag is stored as an integer, where 1 reads as collected and any other
                    // value reads as not collected.
                    book.setCollect(cursor.getInt(collectIndex) == 1);
                    book.setTime(cursor.getLong(timeIndex));
                    storyBeans.add(book);
                }
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            stories = storyBeans;
            // Flagging each bean Show and writing it back is what lets the first query above find
            // this same set next time, instead of drawing a new random one.
            for (StoryBean bean : storyBeans) {
                bean.setShow(true);
                DatabaseHolder.getSession().getStoryBeanDao().insertOrReplace(bean);
            }
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // If inflation yields null, this stops with a NullPointerException carrying the message
        // rootView.
        Objects.requireNonNull(view, "rootView");
        // The layout's root is itself the RecyclerView, so it fills both the root slot and the
        // list slot of the binding.
        RecyclerView recyclerView = (RecyclerView) view;
        binding = new FragmentDetailBinding(recyclerView, recyclerView);
        return recyclerView;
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
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void volumeEvent(VolumeEvent event) {
    }


}
