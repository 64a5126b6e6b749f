/*
 * On a click, starts a new detail screen for the story captured at construction and passes it
 * under "data". The current detail activity is not finished here.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.bean.StoryBean;

public final class DetailRestartClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    /**
     * This story is fixed at construction, so the click opens it even if the activity's own story
     * changes later.
     */
    public final StoryBean story;

    public DetailRestartClickListener(DetailActivity activity, StoryBean story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public final void onClick(View it) {
        Intent restartIntent = new Intent(activity, DetailActivity.class);
        restartIntent.putExtra("data", story);
        activity.startActivity(restartIntent);
    }
}
