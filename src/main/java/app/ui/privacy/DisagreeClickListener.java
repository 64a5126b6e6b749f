/*
 * Handles the privacy dialog's decline button by showing a toast on the WelcomeActivity held by
 * the dialog's PrivacyHolder listener. No consent is stored and the dialog stays open.
 */
package app.ui.privacy;

import app.ui.handler.PrivacyHolder;

import app.util.android.kit.AssetUtils;

import android.view.View;

import com.seldara.yedw.activity.WelcomeActivity;

public class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyDialog.PrivacyDialogListener listener=dialog.listener;
        if (listener!=null){
            WelcomeActivity activity=((PrivacyHolder)listener).activity;
            AssetUtils.showToast(activity,"同意后可继续使用");
        }
    }
}
