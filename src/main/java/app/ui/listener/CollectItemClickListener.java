/*
 * Opens DetailActivity for the story in a tapped CollectAdapter row. The StoryBean goes in the
 * "data" extra, and the activity is started from the fragment held by the adapter's click handler.
 * A tap does nothing while the adapter has no click listener set.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ui.listener2.CollectAdapterCallback;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.bean.StoryBean;

public final class CollectItemClickListener implements View.OnClickListener{
    public final CollectAdapter adapter;
    public final CollectAdapter.CollectViewHolder holder;

    public CollectItemClickListener(CollectAdapter adapter, CollectAdapter.CollectViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onClickListener!=null){
            StoryBean data=adapter.stories.get(holder.getAdapterPosition());
            // The adapter's listener must be a CollectAdapterCallback; any other implementation
            // throws ClassCastException here.
            CollectAdapterCallback handler= (CollectAdapterCallback) adapter.onClickListener;
            Intent intent=new Intent(handler.fragment.getActivity(), DetailActivity.class);
            intent.putExtra("data",data);
            handler.fragment.startActivity(intent);
        }
    }
}
