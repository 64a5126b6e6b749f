/*
 * On a click, asks the user to confirm deleting all search history. The deletion itself is left to
 * the SearchHistoryClearListener attached to the dialog.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.SearchActivity;

import app.ui.dialog.ConfirmDialog;

public final class SearchClearHistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchHistoryClearListener clearListener = new SearchHistoryClearListener(activity);
        ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                false,
                "请问是否删除所有搜索历史？",
                "确认",
                "取消",
                false);
        // The listener is set before show, so it is in place for whichever button the user picks.
        confirmDialog.listener = clearListener;
        confirmDialog.show();
    }
}
