/*
 * Closes the collection screen on a click by finishing the activity given at construction; the
 * clicked view is ignored.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.CollectActivity;

public final class CollectCloseClickListener implements View.OnClickListener {
    public final CollectActivity activity;

    public CollectCloseClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
