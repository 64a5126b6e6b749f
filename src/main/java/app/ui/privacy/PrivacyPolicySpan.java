/*
 * A clickable text span that opens the privacy policy page, with its title, in WebViewActivity
 * through PrivacyDialog.openWebPage.
 */
package app.ui.privacy;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyDialog dialog;

    public PrivacyPolicySpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        PrivacyDialog.openWebPage(dialog,"https://docs.example/private.html","隐私协议");
    }
}
