/*
 * Handles taps on a TopAdapter tab. It sets the fragment's top adapter selection to the tapped
 * position, refreshes the tabs and moves the fragment's view pager to that page. This only happens
 * when the adapter has a click listener.
 */
package app.ui.listener;

import app.ui.listener2.TopAdapterCallback;

import android.view.View;

import com.seldara.yedw.adapter.TopAdapter;

public final class TopItemClickListener implements View.OnClickListener {
    public final TopAdapter adapter;
    public final TopAdapter.TopViewHolder holder;

    public TopItemClickListener(TopAdapter adapter, TopAdapter.TopViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onClickListener!=null){
            int position=holder.getAdapterPosition();
            String data=adapter.items.get(holder.getAdapterPosition());
            // The listener must be a TopAdapterCallback, which supplies the fragment whose adapter
            // and pager are updated.
            TopAdapterCallback handler= (TopAdapterCallback) adapter.onClickListener;
            // Highlight the tapped tab and switch the pager to it
            TopAdapter topAdapter=handler.fragment.topAdapter;
            topAdapter.selectedPosition=position;
            topAdapter.notifyDataSetChanged();
            handler.fragment.binding.viewPager.setCurrentItem(position);
        }
    }
}
