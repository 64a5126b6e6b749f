/*
 * Handles taps on a CollectTopAdapter tab. When a click listener is set, it marks the tapped
 * position as selected in the activity's top adapter, redraws the tabs and moves the activity's
 * view pager to the same index. This keeps the highlighted tab and the visible page in step.
 */
package app.ui.listener;

import app.ui.handler.CollectTopHolder;

import android.view.View;

import com.seldara.yedw.adapter.CollectTopAdapter;

public final class CollectTopClickListener implements View.OnClickListener {
    public final CollectTopAdapter adapter;
    public final CollectTopAdapter.CollectTopViewHolder holder;

    public CollectTopClickListener(CollectTopAdapter adapter, CollectTopAdapter.CollectTopViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onClickListener!=null){
            int position=holder.getAdapterPosition();
            String data=adapter.items.get(holder.getAdapterPosition());
            // The listener must be a CollectTopHolder, or this cast throws.
            CollectTopHolder handler= (CollectTopHolder) adapter.onClickListener;
            // Highlight the tapped tab and switch the pager to it
            CollectTopAdapter topAdapter=handler.activity.topAdapter;
            topAdapter.selectedPosition=position;
            topAdapter.notifyDataSetChanged();
            handler.activity.binding.viewPager.setCurrentItem(position);
        }
    }
}
