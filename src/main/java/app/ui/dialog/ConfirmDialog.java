/*
 * Builds a confirm dialog with a title and up to two text buttons, sized to 80% of the screen
 * width. The constructor only stores settings; onCreate inflates the layout and applies them. The
 * left button clears search history and the right one dismisses, and both act only when a listener
 * is set.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldara.yedw.R;

import me.jessyan.autosize.utils.ScreenUtils;

public class ConfirmDialog extends Dialog {
    public boolean cancelable;
    public int gravity;
    public TextView leftButton;
    public ConfirmDialogListener listener;
    public String leftText;
    public String rightText;
    public TextView rightButton;
    public String title;
    public TextView titleView;

    public ConfirmDialog(Context context, boolean cancelable, String title, String leftText, String rightText, boolean unusedFlag) {
        // Wrapping the context makes the dialog's resources use the 360-wide scaled density.
        super(new AutoSizeContextWrapper(context), R.style.CustomDialog);
        // Title gravity defaults to LEFT; no setter here changes it.
        this.gravity = Gravity.LEFT;
        this.cancelable = cancelable;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.check_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 80% of the screen's first dimension; on a 1080-pixel-wide screen this is 864
        // pixels.
        attributes.width = (int) (((float) ScreenUtils.getScreenSize(getContext())[0]) * 0.8f);
        window.setAttributes(attributes);
        // The cancelable flag only sets whether a touch outside the dialog closes it.
        setCanceledOnTouchOutside(this.cancelable);
        leftButton = findViewById(R.id.agree);
        rightButton = findViewById(R.id.disagree);
        titleView =  findViewById(R.id.title);
        titleView.setText(this.title);
        titleView.setGravity(this.gravity);
        // A button whose text is null or empty is hidden, so passing "" for one side shows a
        // single button.
        leftButton.setVisibility(TextUtils.isEmpty(this.leftText) ? View.GONE : View.VISIBLE);
        leftButton.setText(this.leftText);
        rightButton.setVisibility(TextUtils.isEmpty(this.rightText) ? View.GONE : View.VISIBLE);
        rightButton.setText(this.rightText);
        // The button listeners are attached here, so they exist only after onCreate has run.
        leftButton.setOnClickListener(new ClearSearchHistoryListener(this));
        rightButton.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Has no methods; the click handlers cast any instance to the search-history listener type
     * they need.
     */
    public interface ConfirmDialogListener {
    }
}
