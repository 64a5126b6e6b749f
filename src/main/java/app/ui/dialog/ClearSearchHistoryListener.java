/*
 * Handles the confirm dialog's left button by deleting all search history records, refreshing the
 * history view through the listener's activity and dismissing the dialog.
 */
package app.ui.dialog;

import app.ui.handler.SearchHistoryClearListener;
import app.misc.DatabaseHolder;

import android.view.View;

import java.util.Objects;

public class ClearSearchHistoryListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public ClearSearchHistoryListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Nothing happens without a listener, so the dialog stays open.
        if (this.dialog.listener != null) {
            // The listener must be a SearchHistoryClearListener, or this cast throws.
            SearchHistoryClearListener callback = (SearchHistoryClearListener) this.dialog.listener;
            Objects.requireNonNull(callback);
            // Deleting before showHistory lets the refreshed view show the empty list.
            DatabaseHolder.getSession().getSearchHistoryBeanDao().deleteAll();
            callback.activity.showHistory();
            this.dialog.dismiss();
        }
    }
}
