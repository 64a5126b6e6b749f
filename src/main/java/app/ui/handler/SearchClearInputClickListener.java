/*
 * Empties the search box on a click; no search is run and the history list is left as it is.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;

public final class SearchClearInputClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearInputClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.etSearch.setText("");
    }
}
