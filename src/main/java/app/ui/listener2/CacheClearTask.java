/*
 * Runs after the cache-clear delay: shows a completion toast with the fragment's context and
 * dismisses fragment.loadingDialog if it is still showing.
 */
package app.ui.listener2;

import android.app.Dialog;

import com.seldara.yedw.fragment.WoDeFragment;

import app.util.android.kit.AssetUtils;

public class CacheClearTask implements Runnable {
    public final WoDeFragment fragment;

    public CacheClearTask(WoDeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AssetUtils.showToast(this.fragment.getContext(), "清理完成");
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
