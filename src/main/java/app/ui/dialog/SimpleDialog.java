/*
 * Builds a plain dialog with the given context and theme.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class SimpleDialog extends Dialog {
    public SimpleDialog(Context context, int i) {
        super(context, i);
    }
}
