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
        handleIntent(intent);
    }

    // The play/pause key toggles a running reading.
    public static void handleIntent(Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN
                || (event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                && event.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK)) {
            return;
        }
        if (ReadAloudService.isRunning && ReadAloudService.aloudStatus == ReadAloudService.Status.PLAY) {
            ReadAloudService.pause(MApplication.instance);
        } else if (ReadAloudService.isRunning) {
            ReadAloudService.resume(MApplication.instance);
        } else if (ReadAloudService.lastText != null) {
            // An open listen screen reads the last text again.
            RxBus.get().post("media_button", ReadAloudService.lastText);
        }
    }
}
