package com.seldara.yedw.listen;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.media.session.MediaSessionCompat;

import com.hwangjr.rxbus.RxBus;

import app.aloud.service.ErrorToastTask;
import app.aloud.service.MediaSessionCallback;
import app.aloud.service.PlaybackCompletionListener;
import app.aloud.service.PlaybackErrorListener;
import app.aloud.service.PlaybackPreparedListener;
import app.aloud.service.TimerUpdateTask;
import app.aloud.service.ToastShowTask;
import app.aloud.service.TtsStopTask;
import app.aloud.service.VolumeController;
import app.aloud.service.VolumeRampTask;
import app.aloud.service.VolumeResetTask;
import app.aloud.service.VolumeRestoreTask;
import app.util.android.kit.AssetUtils;

/**
 * Reads a story aloud paragraph by paragraph with TextToSpeech, or plays an audio file with
 * MediaPlayer. Every change of state is posted on RxBus under "aloud_state".
 */
public class ReadAloudService extends Service {
    public static boolean isRunning = false;
    public static Status aloudStatus = Status.STOP;
    // The text read last; MediaButtonIntentReceiver posts it when no reading runs.
    public static String lastText;

    public TextToSpeech textToSpeech;
    // True once the engine reported a successful init.
    public boolean ttsReady = false;
    public VolumeController volumeController = new VolumeController();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler progressHandler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public MediaSessionCompat mediaSession;
    public TimerUpdateTask timerTask = new TimerUpdateTask(this);
    // Where PlaybackPreparedListener starts the track, in milliseconds.
    public int playPosition = 0;
    public Boolean audioPrepared = Boolean.FALSE;
    public boolean paused = false;
    public boolean isAudio = false;
    public String[] paragraphs;
    // The paragraph being spoken; a resume starts it again.
    public int nowSpeak = 0;
    // Minutes left on the sleep timer.
    public int timerMinute = 0;

    // Posts the player position each second while the audio plays.
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            RxBus.get().post("audioDur", Integer.valueOf(mediaPlayer.getCurrentPosition()));
            progressHandler.postDelayed(this, 1000);
        }
    };

    public enum Status {
        PLAY, PAUSE, STOP, NEXT
    }

    public static void pause(Context context) {
        Intent intent = new Intent(context, ReadAloudService.class);
        intent.setAction("pause");
        context.startService(intent);
    }

    public static void resume(Context context) {
        Intent intent = new Intent(context, ReadAloudService.class);
        intent.setAction("resume");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // TextToSpeech and MediaPlayer play on the music stream, so the fades act on it.
        volumeController.streamType = AudioManager.STREAM_MUSIC;
        // The session's own button intent lacks the mutability flag that API 31+ requires.
        ComponentName receiver = new ComponentName(this, MediaButtonIntentReceiver.class);
        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(receiver);
        mediaSession = new MediaSessionCompat(this, "ReadAloudService", receiver,
                PendingIntent.getBroadcast(this, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE));
        mediaSession.setCallback(new MediaSessionCallback(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("newReadAloud".equals(action)) {
            newReadAloud(intent.getStringExtra("content"), intent.getBooleanExtra("isAudio", false),
                    intent.getIntExtra("progress", 0));
        } else if (!isRunning) {
            // Nothing runs to act on, so the service does not linger.
            stopSelf();
        } else if ("pause".equals(action)) {
            pauseReadAloud(Boolean.TRUE);
        } else if ("resume".equals(action)) {
            resumeReadAloud();
        } else if ("updateTimer".equals(action)) {
            updateTimer(intent.getIntExtra("minute", 0));
        } else if ("doneService".equals(action)) {
            doneService();
        }
        return START_NOT_STICKY;
    }

    // For audio the content is the file and progress the position; for text, the first paragraph.
    public void newReadAloud(String content, boolean isAudio, int progress) {
        this.isAudio = isAudio;
        isRunning = true;
        paused = false;
        mediaSession.setActive(true);
        if (isAudio) {
            playPosition = progress;
            playAudio(content);
        } else {
            lastText = content;
            paragraphs = content.split("\n");
            nowSpeak = progress;
            playTTS();
        }
    }

    // Speaks the paragraph nowSpeak; the engine is made first when there is none.
    public void playTTS() {
        if (textToSpeech == null) {
            // ToastCallback calls back here once the engine is ready.
            textToSpeech = new TextToSpeech(this, new ToastCallback(this));
            textToSpeech.setOnUtteranceProgressListener(new SpeakListener());
        } else if (ttsReady) {
            textToSpeech.setSpeechRate(AssetUtils.getReadAloudSpeed(this) / 10f);
            textToSpeech.speak(paragraphs[nowSpeak], TextToSpeech.QUEUE_FLUSH, null, String.valueOf(nowSpeak));
            postState(Status.PLAY);
        }
    }

    public void playAudio(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
        }
        audioPrepared = Boolean.FALSE;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // PlaybackPreparedListener starts the track and posts PLAY.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            mainHandler.post(new ErrorToastTask(this));
            pauseReadAloud(Boolean.TRUE);
        }
    }

    public void pauseReadAloud(Boolean pause) {
        paused = pause;
        if (!isAudio) {
            new TtsStopTask(this).run();
        } else if (mediaPlayer.isPlaying()) {
            progressHandler.removeCallbacks(progressRunnable);
            mediaPlayer.pause();
        }
        runVolumeTask(new VolumeRestoreTask(this));
        postState(Status.PAUSE);
    }

    public void resumeReadAloud() {
        paused = false;
        runVolumeTask(new VolumeRampTask(this));
        if (!isAudio) {
            playTTS();
        } else if (audioPrepared) {
            mediaPlayer.start();
            progressHandler.postDelayed(progressRunnable, 1000);
            postState(Status.PLAY);
        }
        // TimerUpdateTask skips its minute while paused, so the countdown is taken up again.
        if (timerMinute > 0) {
            mainHandler.removeCallbacks(timerTask);
            mainHandler.postDelayed(timerTask, 60000);
        }
    }

    // Adds the minutes to the sleep timer (TimerUpdateTask takes one off each minute); at zero the
    // reading pauses.
    public void updateTimer(int minute) {
        timerMinute += minute;
        mainHandler.removeCallbacks(timerTask);
        if (timerMinute > 0) {
            mainHandler.postDelayed(timerTask, 60000);
        } else {
            pauseReadAloud(Boolean.TRUE);
        }
    }

    public void doneService() {
        new TtsStopTask(this).run();
        if (mediaPlayer != null) {
            progressHandler.removeCallbacks(progressRunnable);
            mediaPlayer.reset();
        }
        runVolumeTask(new VolumeResetTask(this));
        stopReading();
    }

    public void stopReading() {
        isRunning = false;
        mediaSession.setActive(false);
        postState(Status.STOP);
        stopSelf();
    }

    // The volume fades sleep between steps, so they run off the main thread.
    public void runVolumeTask(Runnable task) {
        new Thread(task).start();
    }

    public void postState(Status status) {
        aloudStatus = status;
        RxBus.get().post("aloud_state", status);
    }

    public void onParagraphStart(int index) {
        // readAloudNumber carries the characters read before this paragraph.
        int number = 0;
        for (int i = 0; i < index; i++) {
            number += paragraphs[i].length();
        }
        RxBus.get().post("readAloudStart", Integer.valueOf(index));
        RxBus.get().post("readAloudNumber", Integer.valueOf(number));
    }

    // Only the paragraph being spoken counts; the engine may still report a stopped one.
    public void onParagraphDone(int index) {
        if (paused || !isRunning || index != nowSpeak) {
            return;
        }
        if (++nowSpeak < paragraphs.length) {
            playTTS();
        } else {
            stopReading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacks(timerTask);
        progressHandler.removeCallbacks(progressRunnable);
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaSession.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Init listener of the TextToSpeech engine: speaks once it is ready; when it is not, shows the
     * failure toast and stops.
     */
    public static class ToastCallback implements TextToSpeech.OnInitListener {
        public ReadAloudService service;

        public ToastCallback(ReadAloudService service) {
            this.service = service;
        }

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                service.ttsReady = true;
                service.playTTS();
            } else {
                service.mainHandler.post(new ToastShowTask(this));
                isRunning = false;
                service.stopSelf();
            }
        }
    }

    /**
     * Follows the utterances; the engine calls from its own thread, so the work goes to the main
     * thread.
     */
    public class SpeakListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            mainHandler.post(() -> onParagraphStart(Integer.parseInt(utteranceId)));
        }

        @Override
        public void onDone(String utteranceId) {
            mainHandler.post(() -> onParagraphDone(Integer.parseInt(utteranceId)));
        }

        @Override
        public void onError(String utteranceId) {
            // A paragraph the engine cannot speak is skipped.
            onDone(utteranceId);
        }
    }
}
