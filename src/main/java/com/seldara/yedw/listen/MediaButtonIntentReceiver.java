package com.seldara.yedw.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.hwangjr.rxbus.RxBus;
import com.seldara.yedw.MApplication;

/**
 * Takes the play/pause key of headsets and remote controls. Also called by MediaSessionCallback.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handleIntent(intent) && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    // Returns true when the key paused, resumed or asked for the last text to be read again.
    public static boolean handleIntent(Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return false;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_HEADSETHOOK) {
            return false;
        }
        if (ReadAloudService.isRunning) {
            // The same toggle as the play button of the listen screen.
            if (ReadAloudService.aloudStatus == ReadAloudService.Status.PLAY) {
                ReadAloudService.pause(MApplication.instance);
            } else {
                ReadAloudService.resume(MApplication.instance);
            }
            return true;
        }
        // No reading runs: an open listen screen reads the last text again.
        if (ReadAloudService.lastText == null) {
            return false;
        }
        RxBus.get().post("media_button", ReadAloudService.lastText);
        return true;
    }
}
