package app.ui.dialog;

import app.feature.main.callback.ClearHistoryDialogCallback;

import android.view.View;

import java.util.Objects;

public class DismissClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public DismissClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismisses only when a listener is set. The listener must be a
        // ClearHistoryDialogCallback, or the cast throws.
        if (this.dialog.listener != null) {
            Objects.requireNonNull((ClearHistoryDialogCallback) this.dialog.listener);
            this.dialog.dismiss();
        }
    }
}
