/*
 * Opens DetailActivity for the story in a tapped DetailAdapter row, passing the StoryBean as the
 * "data" extra. The activity is started from the fragment held by the adapter's click handler.
 * Nothing happens while no click listener is set.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ui.listener2.DetailAdapterCallback;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.adapter.DetailAdapter;
import com.seldara.yedw.bean.StoryBean;

public final class DetailItemClickListener implements View.OnClickListener{
    public final DetailAdapter adapter;
    public final DetailAdapter.DetailViewHolder holder;

    public DetailItemClickListener(DetailAdapter adapter, DetailAdapter.DetailViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onClickListener!=null){
            StoryBean data=adapter.stories.get(holder.getAdapterPosition());
            // The adapter's listener must be a DetailAdapterCallback; any other type throws
            // ClassCastException.
            DetailAdapterCallback handler= (DetailAdapterCallback) adapter.onClickListener;
            Intent intent=new Intent(handler.fragment.getActivity(), DetailActivity.class);
            intent.putExtra("data",data);
            handler.fragment.startActivity(intent);
        }
    }
}
