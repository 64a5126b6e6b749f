/*
 * Carries the welcome activity and a privacy dialog so they can serve as the dialog's listener; it
 * declares no callback bodies of its own.
 */
package app.ui.handler;

import com.seldara.yedw.activity.WelcomeActivity;

import app.ui.privacy.PrivacyDialog;

public class PrivacyHolder implements PrivacyDialog.PrivacyDialogListener {
    public final WelcomeActivity activity;
    public final PrivacyDialog target;

    public PrivacyHolder(WelcomeActivity activity, PrivacyDialog target) {
        this.activity = activity;
        this.target = target;
    }
}
