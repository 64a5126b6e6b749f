/*
 * Closes the detail screen on a click by finishing the activity given at construction; the clicked
 * view is ignored.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.DetailActivity;

public final class DetailCloseClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailCloseClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
