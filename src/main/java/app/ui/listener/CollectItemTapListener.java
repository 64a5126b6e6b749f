/*
 * Click listener for a CollectAdapter row. When the adapter has a click listener, it reads the
 * row's position and StoryBean and casts that listener to CollectAdapterCallback.
 */
package app.ui.listener;

import android.view.View;

import app.ui.listener2.CollectAdapterCallback;

import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.bean.StoryBean;

public class CollectItemTapListener implements View.OnClickListener {
    public final CollectAdapter adapter;
    public final CollectAdapter.CollectViewHolder holder;

    public CollectItemTapListener(CollectAdapter adapter, CollectAdapter.CollectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onClickListener!=null){
            int position=holder.getAdapterPosition();
            StoryBean story=adapter.stories.get(holder.getAdapterPosition());
            // Throws ClassCastException if the adapter's listener is not a CollectAdapterCallback.
            CollectAdapterCallback handler= (CollectAdapterCallback) adapter.onClickListener;
        }
    }
}
