/*
 * Closes the search screen on a click by finishing the activity given at construction; the clicked
 * view is ignored.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
