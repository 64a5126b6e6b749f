/*
 * On a click, searches for the hot word fixed at construction. The word is saved as a history
 * entry stamped with the current time, the history list is redrawn, and the search runs.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.bean.SearchHistoryBean;

import app.misc.DatabaseHolder;

public final class SearchHotWordClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final String title;

    public SearchHotWordClickListener(SearchActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setTitle(title);
        bean.setTime(System.currentTimeMillis());
        // The word is saved first, so it appears in the history even if the search finds nothing.
        DatabaseHolder.getSession().getSearchHistoryBeanDao().insertOrReplace(bean);
        activity.showHistory();
        activity.doSearch(title);
    }
}
