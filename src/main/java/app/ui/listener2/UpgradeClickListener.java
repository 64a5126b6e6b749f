/*
 * Stateless click listener, shared through INSTANCE, that calls Beta.checkAppUpgrade on every
 * click without using the clicked view.
 */
package app.ui.listener2;

import android.view.View;

import com.tencent.bugly.beta.Beta;

public final class UpgradeClickListener implements View.OnClickListener {
    public static final UpgradeClickListener INSTANCE = new UpgradeClickListener();

    @Override
    public final void onClick(View v) {
        Beta.checkAppUpgrade();
    }
}
