/*
 * Opens the listen screen for the current story on a click and passes the story as the "data"
 * extra. putExtra accepts StoryBean, so StoryBean is Serializable or Parcelable.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.activity.ListenActivity;

public final class DetailListenClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailListenClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(activity, ListenActivity.class);
        i.putExtra("data", activity.story);
        activity.startActivity(i);
    }
}
