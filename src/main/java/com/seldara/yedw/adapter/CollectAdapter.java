/*
 * Shows StoryBean items in item_collect rows, with the title wrapped in 《》 and pairs of full-width
 * spaces removed from the content. Each bind checks the SlideRecyclerView's current move view and
 * the public isDragging flag to choose between a highlight and the white0 background. It then
 * hands the adapter and holder to separate listeners for the row and for its tap area.
 */
package com.seldara.yedw.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.CollectItemClickListener;
import app.ui.listener.CollectItemTapListener;

import com.seldara.yedw.R;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.weight.SlideRecyclerView;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Read during each bind to find the row that is currently being moved.
     */
    public SlideRecyclerView recyclerView;
    /**
     * The reference is kept, not copied, so changes made elsewhere appear once the rows are
     * rebound.
     */
    public List<StoryBean> stories;
    public CollectClickListener onClickListener;
    /**
     * Set from outside. While it is false, every row gets the plain background on its next bind.
     */
    public boolean isDragging;

    public CollectAdapter(Activity activity,
                          List<StoryBean> stories,
                          SlideRecyclerView recyclerView) {
        this.activity = activity;
        this.stories = stories;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflated against parent with attachToRoot false, so RecyclerView attaches the row itself;
     * onCreateViewHolder ignores viewType and always comes here.
     */
    @NonNull
    public CollectViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect, parent, false);
        return new CollectViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because every holder comes from createViewHolder. The background is set
        // in both branches because a recycled holder can still carry the highlight of an earlier
        // row. replaceAll takes a regex over pairs of full-width spaces, so three in a row leave
        // one.
        CollectViewHolder viewHolder = (CollectViewHolder) holder;
        //设置背景色
        if (recyclerView.getmMoveView() != null
                && recyclerView.getmMoveView() == viewHolder.itemView && isDragging) {
            // Only the row whose itemView is the move view gets this color, and only while
            // isDragging is true.
            viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFF9ED"));
        } else {
            viewHolder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white0));
        }
        //设置标题
        viewHolder.titleView.setText("《" + stories.get(i).getTitle() + "》");
        //设置内容
        viewHolder.contentView.setText(stories.get(i).getContent().replaceAll("　　", ""));
        //设置单击监听器
        viewHolder.itemLayout.setOnClickListener(new CollectItemClickListener(this, viewHolder));
        //设置点击监听器
        viewHolder.tapLayout.setOnClickListener(new CollectItemTapListener(this, viewHolder));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds can reuse them.
     */
    public class CollectViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView, contentView;
        public LinearLayout tapLayout, backgroundLayout;

        public CollectViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            titleView = itemView.findViewById(R.id.book_title);
            contentView = itemView.findViewById(R.id.book_content);
            tapLayout = itemView.findViewById(R.id.tap_layout);
            backgroundLayout = itemView.findViewById(R.id.layout_background);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setOnClick(CollectClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface CollectClickListener {
    }

}
