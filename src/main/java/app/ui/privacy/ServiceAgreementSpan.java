/*
 * A clickable text span that opens the service agreement page, with its title, in WebViewActivity
 * through PrivacyDialog.openWebPage.
 */
package app.ui.privacy;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ServiceAgreementSpan extends ClickableSpan {
    public final PrivacyDialog dialog;

    public ServiceAgreementSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        PrivacyDialog.openWebPage(dialog,"https://docs.example/service.html","服务协议");
    }
}
