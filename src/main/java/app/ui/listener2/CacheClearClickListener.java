/*
 * Clears the app's internal cache directory, and the external one when storage is mounted. It then
 * shows a non-cancelable progress dialog, stored in fragment.loadingDialog, and posts
 * CacheClearTask on the fragment's root view two seconds later to show a completion toast and
 * dismiss that dialog. The deletion itself runs synchronously during the click, so the delay only
 * keeps the dialog on screen.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldara.yedw.R;
import com.seldara.yedw.fragment.WoDeFragment;
import app.ui.dialog.SimpleDialog;
import app.util.android.kit.AssetUtils;

public final class CacheClearClickListener implements View.OnClickListener {
    public final WoDeFragment fragment;

    @Override
    public final void onClick(View v) {
        Context context = fragment.getContext();
        AssetUtils.deleteDir(context.getCacheDir());
        // The external cache directory is looked up only when storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AssetUtils.deleteDir(context.getExternalCacheDir());
        }
        // fragment.loadingDialog holds the progress dialog that CacheClearTask dismisses. A dialog that
        // is already showing is kept, so repeated taps don't stack dialogs.
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.icp_dialog_progress_transparent, null);
                ((TextView) dialogView.findViewById(R.id.tv_info)).setText("清理中");
                SimpleDialog simpleDialog = new SimpleDialog(context, R.style.icp_dialog_tip_light);
                simpleDialog.setContentView(dialogView);
                // Neither the back key nor an outside touch closes the dialog, so only
                // CacheClearTask dismisses it.
                simpleDialog.setCancelable(false);
                simpleDialog.setCanceledOnTouchOutside(false);
                fragment.loadingDialog = simpleDialog;
                simpleDialog.show();
                // Only this branch, which replaces a dialog that exists but is hidden, sets the
                // window to full screen; the first-use branch below does not.
                fragment.loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.icp_dialog_progress_transparent, null);
            ((TextView) dialogView.findViewById(R.id.tv_info)).setText("清理中");
            SimpleDialog simpleDialog = new SimpleDialog(context, R.style.icp_dialog_tip_light);
            simpleDialog.setContentView(dialogView);
            simpleDialog.setCancelable(false);
            simpleDialog.setCanceledOnTouchOutside(false);
            fragment.loadingDialog = simpleDialog;
            simpleDialog.show();
        }
        // The task is posted after the dialog is shown, and the two-second delay is the only wait
        // before the toast.
        fragment.binding.root.postDelayed(new CacheClearTask(fragment), 2000L);
    }

    public CacheClearClickListener(WoDeFragment fragment) {
        this.fragment = fragment;
    }
}
