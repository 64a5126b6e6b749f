package app.ui.dialog;

import app.feature.main.callback.ClearHistoryDialogCallback;
import app.feature.main.db.DbHelper;

import android.view.View;

import java.util.Objects;

public class ClearSearchHistoryListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public ClearSearchHistoryListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (this.dialog.listener != null) {
            // The listener must be a ClearHistoryDialogCallback, or this cast throws.
            ClearHistoryDialogCallback callback = (ClearHistoryDialogCallback) this.dialog.listener;
            Objects.requireNonNull(callback);
            DbHelper.getDaoSession().getSearchHistoryBeanDao().deleteAll();
            // History is reloaded after deleteAll so the activity shows the empty list.
            callback.activity.loadSearchHistory();
            this.dialog.dismiss();
        }
    }
}
