/*
 * Submits the typed query on a click. Blank input shows a toast asking for a keyword. Otherwise
 * the trimmed text is saved to the search history with the current time, the history is redrawn
 * and the search runs.
 */
package app.ui.handler;

import android.text.TextUtils;
import android.view.View;

import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.bean.SearchHistoryBean;

import app.util.android.kit.AssetUtils;
import app.misc.DatabaseHolder;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Trimming before the emptiness test treats input made only of spaces as empty: "   "
        // trims to "" and is rejected.
        if (TextUtils.isEmpty(activity.binding.etSearch.getText().toString().trim())) {
            AssetUtils.showToast(activity, "请输入关键词");
        } else {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setTitle(activity.binding.etSearch.getText().toString().trim());
            bean.setTime(System.currentTimeMillis());
            DatabaseHolder.getSession().getSearchHistoryBeanDao().insertOrReplace(bean);
            activity.showHistory();
            // The same trimmed text that was saved to the history is used as the query.
            activity.doSearch(activity.binding.etSearch.getText().toString().trim());
        }
    }
}
