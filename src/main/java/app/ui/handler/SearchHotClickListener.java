/*
 * Shows the hot search words on a click by delegating to the search activity.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;

public final class SearchHotClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchHotClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showHotWords();
    }
}
