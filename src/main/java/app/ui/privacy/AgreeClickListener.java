/*
 * Handles the privacy dialog's agree button when the dialog has a listener. It records consent as
 * "private_agree" in the "app" preferences, initialises SDKs through MApplication, dismisses the
 * dialog and has WelcomeActivity prepare stories.
 */
package app.ui.privacy;

import app.ui.handler.PrivacyHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.activity.WelcomeActivity;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyDialog.PrivacyDialogListener dialogListener=dialog.listener;
        if (dialogListener!=null){
            // The dialog's listener must be a PrivacyHolder, which supplies both the activity and
            // the dialog to dismiss.
            WelcomeActivity activity= ((PrivacyHolder)dialogListener).activity;
            PrivacyDialog target=((PrivacyHolder)dialogListener).target;
            SharedPreferences sharedPreferences=activity.getSharedPreferences("app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putBoolean("private_agree",true);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so consent is readable before the SDKs start.
            editor.apply();
            MApplication.instance.initSdks();
            target.dismiss();
            activity.prepareStories();
        }
    }
}
