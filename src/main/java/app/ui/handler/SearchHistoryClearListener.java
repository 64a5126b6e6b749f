/*
 * Carries the search activity so it can serve as the clear-history dialog's listener; it declares
 * no handling of its own.
 */
package app.ui.handler;

import com.seldara.yedw.activity.SearchActivity;

import app.ui.dialog.ConfirmDialog;

public class SearchHistoryClearListener implements ConfirmDialog.ConfirmDialogListener {
    public final SearchActivity activity;

    public SearchHistoryClearListener(SearchActivity activity) {
        this.activity = activity;
    }
}
