package app.ui.dialog;

import app.ui.handler.SearchHistoryClearListener;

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
        // SearchHistoryClearListener, or the cast throws.
        if (this.dialog.listener != null) {
            Objects.requireNonNull((SearchHistoryClearListener) this.dialog.listener);
            this.dialog.dismiss();
        }
    }
}
