/*
 * Fades a stream's volume in ten timed steps and saves the level to return to in a static field
 * that every instance shares. Fades block the calling thread, sleeping 100 ms per step, so callers
 * run them on worker tasks. The volatile fading and cancelRequested flags let a new request stop a
 * running fade and wait for it to end.
 */
package app.aloud.service;

import android.content.Context;
import android.media.AudioManager;

import com.seldara.yedw.MApplication;

public class VolumeController {
    public static int savedVolume;
    public static VolumeController instance;
    public AudioManager audioManager;
    public volatile boolean cancelRequested = false;
    public volatile boolean fading = false;
    public int streamType;

    public void restoreVolume() {
        // If no fade is running, the current level is saved; otherwise the running fade is
        // cancelled so the level it saved earlier is kept.
        if (!this.fading) {
            saveVolume();
        } else {
            this.cancelRequested = true;
        }
        // Polls every 100 ms until the cancelled fade clears its flag, so two fades never write
        // the volume at once.
        while (this.fading) {
            try {
                Thread.sleep(100);
            } catch (Exception unused) {
            }
        }
        this.cancelRequested = false;
        rampVolume((float) savedVolume, 1.0f);
        setVolume((float) savedVolume);
    }

    public final void saveVolume() {
        savedVolume = this.audioManager.getStreamVolume(this.streamType);
    }

    public final void setVolume(float volume) {
        // The float level is cut to an int, so 4.9 sets 4.
        this.audioManager.setStreamVolume(this.streamType, (int) volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    // Steps the volume from one level to another in ten steps, stopping early when cancelled.
    public final void rampVolume(float from, float to) {
        this.fading = true;
        this.cancelRequested = false;
        float step = (to - from) / ((float) 10);
        // The product is zero or negative only while volume lies between from and to, so the loop
        // works for either direction; from 1 to 6 gives a step of 0.5 and levels 1, 1.5 up to 6.
        for (float volume = from; (volume - from) * (volume - to) <= 0.0f && !this.cancelRequested; volume += step) {
            setVolume(volume);
            try {
                Thread.sleep(100);
            } catch (Exception unused) {
            }
            // equal start and end give a zero step, so one pass is enough
            if (step == 0.0f) {
                break;
            }
        }
        this.fading = false;
        this.cancelRequested = false;
    }

    public VolumeController() {
        this.audioManager = (AudioManager) MApplication.instance.getSystemService(Context.AUDIO_SERVICE);
    }
}
