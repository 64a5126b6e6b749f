/*
 * On a click, flips the shown story's collected flag and stamps the story with the current time.
 * It then refreshes the icon and writes the story to the database, replacing any stored row.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.bean.StoryBean;

import app.misc.DatabaseHolder;

public final class DetailFavoriteClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailFavoriteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        StoryBean story = activity.story;
        story.setCollect(story.getCollect() ^ true);
        story = activity.story;
        // The time is refreshed on both collect and uncollect.
        story.setTime(System.currentTimeMillis());
        activity.updateCollectIcon();
        DatabaseHolder.getSession().getStoryBeanDao().insertOrReplace(activity.story);
    }
}
