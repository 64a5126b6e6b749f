/*
 * On a click, re-runs a stored search. The existing history entry gets the current time and is
 * written back, then the list is redrawn and the entry's title is searched.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.bean.SearchHistoryBean;

import app.misc.DatabaseHolder;

public final class SearchHistoryItemClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final SearchHistoryBean history;

    public SearchHistoryItemClickListener(SearchActivity activity, SearchHistoryBean history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public final void onClick(View v) {
        history.setTime(System.currentTimeMillis());
        DatabaseHolder.getSession().getSearchHistoryBeanDao().insertOrReplace(history);
        activity.showHistory();
        // The title comes from the stored entry, so the search repeats exactly what was saved.
        activity.doSearch(history.getTitle());
    }
}
