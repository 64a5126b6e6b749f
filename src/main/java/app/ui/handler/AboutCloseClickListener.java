/*
 * Closes the about screen on a click by finishing the activity given at construction; the clicked
 * view is ignored.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.AboutActivity;

public final class AboutCloseClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
