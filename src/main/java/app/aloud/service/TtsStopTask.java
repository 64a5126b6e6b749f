/*
 * Stops the service's text-to-speech engine if one exists, doing nothing when it is null.
 */
package app.aloud.service;

import android.speech.tts.TextToSpeech;

import com.seldara.yedw.listen.ReadAloudService;

public final class TtsStopTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        TextToSpeech textToSpeech = service.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public TtsStopTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
