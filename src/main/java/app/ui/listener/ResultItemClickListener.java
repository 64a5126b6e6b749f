/*
 * Opens DetailActivity for the story in a tapped ResultAdapter row, with the StoryBean as the
 * "data" extra. It starts the activity directly from the activity held by the ResultHolder
 * listener, and does nothing while that listener is null.
 */
package app.ui.listener;

import app.ui.handler.ResultHolder;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.adapter.ResultAdapter;
import com.seldara.yedw.bean.StoryBean;

public final class ResultItemClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final ResultAdapter.ResultViewHolder holder;

    public ResultItemClickListener(ResultAdapter adapter, ResultAdapter.ResultViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onClickListener!=null){
            StoryBean data=adapter.stories.get(holder.getAdapterPosition());
            // The listener must be a ResultHolder, or this cast throws ClassCastException.
            ResultHolder resultHolder= (ResultHolder) adapter.onClickListener;
            Intent intent=new Intent(resultHolder.activity, DetailActivity.class);
            intent.putExtra("data",data);
            resultHolder.activity.startActivity(intent);
        }
    }
}
