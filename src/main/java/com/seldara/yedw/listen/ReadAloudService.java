package com.seldara.yedw.listen;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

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
    public int playPosition = 0;
    public Boolean audioPrepared = Boolean.FALSE;
    public boolean paused = false;
    public boolean isAudio = false;
    public String content;
    public List<String> paragraphs = new ArrayList<>();
    // Index of the paragraph being spoken; a resume starts again from it.
    public int nowSpeak = 0;
    // Utterance ids carry this round number, so callbacks of flushed utterances are ignored.
    public int speakRound = 0;
    // Minutes left on the sleep timer, 0 when it is off.
    public int timerMinute = 0;

    // Posts the player position each second while the audio plays.
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && audioPrepared && !paused && mediaPlayer.isPlaying()) {
                playPosition = mediaPlayer.getCurrentPosition();
                RxBus.get().post("audioDur", Integer.valueOf(playPosition));
                progressHandler.postDelayed(this, 1000);
            }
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
        // TextToSpeech and MediaPlayer both play on the music stream, so the fades act on it.
        volumeController.streamType = AudioManager.STREAM_MUSIC;
        // The media button receiver is given with an immutable PendingIntent; the session's own
        // default one lacks the mutability flag that API 31+ requires.
        ComponentName receiver = new ComponentName(this, MediaButtonIntentReceiver.class);
        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonIntent.setComponent(receiver);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent buttonPending = PendingIntent.getBroadcast(this, 0, buttonIntent, flags);
        mediaSession = new MediaSessionCompat(this, "ReadAloudService", receiver, buttonPending);
        mediaSession.setCallback(new MediaSessionCallback(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("newReadAloud".equals(action)) {
            newReadAloud(intent.getStringExtra("content"), intent.getStringExtra("title"),
                    intent.getStringExtra("text"), intent.getBooleanExtra("isAudio", false),
                    intent.getIntExtra("progress", 0));
        } else if ("pause".equals(action)) {
            pauseReadAloud(Boolean.TRUE);
        } else if ("resume".equals(action)) {
            resumeReadAloud();
        } else if ("updateTimer".equals(action)) {
            updateTimer(intent.getIntExtra("minute", 0));
        } else if ("doneService".equals(action)) {
            doneService();
        }
        // A service started only for an action it had nothing to act on does not linger.
        if (!isRunning) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    public void newReadAloud(String content, String title, String text, boolean isAudio, int progress) {
        if (content == null || content.trim().length() == 0) {
            return;
        }
        stopPlayers();
        this.content = content;
        this.isAudio = isAudio;
        isRunning = true;
        paused = false;
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, text)
                .build());
        mediaSession.setActive(true);
        if (isAudio) {
            // For audio the progress is the position in milliseconds.
            playPosition = Math.max(0, progress);
            playAudio();
        } else {
            lastText = content;
            paragraphs = splitParagraphs(content);
            nowSpeak = Math.max(0, Math.min(progress, paragraphs.size()));
            playTTS();
        }
    }

    public static List<String> splitParagraphs(String content) {
        List<String> list = new ArrayList<>();
        for (String line : content.split("\n")) {
            String paragraph = line.trim();
            if (paragraph.length() > 0) {
                list.add(paragraph);
            }
        }
        return list;
    }

    // Speaks every paragraph from nowSpeak on; the engine is created first when there is none.
    public void playTTS() {
        if (textToSpeech == null) {
            ttsReady = false;
            textToSpeech = new TextToSpeech(this, new ToastCallback(this));
            textToSpeech.setOnUtteranceProgressListener(new SpeakListener());
            // ToastCallback calls back here once the engine is ready.
            return;
        }
        if (!ttsReady) {
            return;
        }
        if (nowSpeak >= paragraphs.size()) {
            finishReading();
            return;
        }
        paused = false;
        speakRound++;
        textToSpeech.setSpeechRate(AssetUtils.getReadAloudSpeed(this) / 10f);
        for (int i = nowSpeak; i < paragraphs.size(); i++) {
            int queueMode = i == nowSpeak ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
            textToSpeech.speak(paragraphs.get(i), queueMode, null, speakRound + "_" + i);
        }
        postState(Status.PLAY);
    }

    public void playAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
        }
        paused = false;
        audioPrepared = Boolean.FALSE;
        aloudStatus = Status.PLAY;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(content);
            // PlaybackPreparedListener starts the track at playPosition and posts PLAY.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            mainHandler.post(new ErrorToastTask(this));
            pauseReadAloud(Boolean.TRUE);
        }
    }

    // Pauses where the reading is; pause is kept in paused, so a resume is waited for.
    public void pauseReadAloud(Boolean pause) {
        if (!isRunning || paused) {
            return;
        }
        paused = pause;
        progressHandler.removeCallbacks(progressRunnable);
        if (isAudio) {
            if (mediaPlayer != null && audioPrepared && mediaPlayer.isPlaying()) {
                playPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            } else if (mediaPlayer != null) {
                // Not playing: still preparing or failed. The resume prepares the track again.
                audioPrepared = Boolean.FALSE;
                mediaPlayer.reset();
            }
        } else {
            // Callbacks of the stopped utterances no longer count.
            speakRound++;
            new TtsStopTask(this).run();
        }
        runVolumeTask(new VolumeRestoreTask(this));
        postState(Status.PAUSE);
    }

    public void resumeReadAloud() {
        if (!isRunning) {
            // Nothing to go on with: the text read last is read again from the start.
            if (lastText != null) {
                newReadAloud(lastText, null, null, false, 0);
            }
            return;
        }
        boolean wasPaused = paused;
        paused = false;
        runVolumeTask(new VolumeRampTask(this));
        if (!isAudio) {
            playTTS();
        } else if (wasPaused && audioPrepared) {
            mediaPlayer.start();
            postState(Status.PLAY);
            progressHandler.postDelayed(progressRunnable, 1000);
        } else if (wasPaused || mediaPlayer == null || !mediaPlayer.isPlaying()) {
            if (!wasPaused) {
                // The track ended, so it plays again from the start.
                playPosition = 0;
            }
            playAudio();
        }
        if (timerMinute > 0) {
            // The timer task sends nothing while paused, so the countdown is taken up again.
            mainHandler.removeCallbacks(timerTask);
            mainHandler.postDelayed(timerTask, 60000);
        }
    }

    // A positive minute count starts the sleep timer, -1 counts one minute down, 0 turns it off.
    public void updateTimer(int minute) {
        mainHandler.removeCallbacks(timerTask);
        if (minute > 0) {
            timerMinute = minute;
        } else if (minute == -1) {
            if (timerMinute == 0) {
                return;
            }
            timerMinute--;
            if (timerMinute == 0) {
                // Time is up: the reading pauses.
                pauseReadAloud(Boolean.TRUE);
                return;
            }
        } else {
            timerMinute = 0;
        }
        if (timerMinute > 0) {
            mainHandler.postDelayed(timerTask, 60000);
        }
    }

    public void doneService() {
        mainHandler.removeCallbacks(timerTask);
        timerMinute = 0;
        stopPlayers();
        runVolumeTask(new VolumeResetTask(this));
        isRunning = false;
        paused = false;
        postState(Status.STOP);
        stopSelf();
    }

    // Called after the last paragraph.
    public void finishReading() {
        mainHandler.removeCallbacks(timerTask);
        timerMinute = 0;
        isRunning = false;
        paused = false;
        nowSpeak = 0;
        postState(Status.STOP);
        stopSelf();
    }

    public void stopPlayers() {
        speakRound++;
        new TtsStopTask(this).run();
        progressHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        audioPrepared = Boolean.FALSE;
    }

    // The volume ramps sleep between steps, so they run off the main thread.
    public void runVolumeTask(Runnable task) {
        Thread thread = new Thread(task, "aloud-volume");
        thread.setDaemon(true);
        thread.start();
    }

    public void postState(Status status) {
        aloudStatus = status;
        int state = PlaybackStateCompat.STATE_STOPPED;
        if (status == Status.PLAY) {
            state = PlaybackStateCompat.STATE_PLAYING;
        } else if (status == Status.PAUSE) {
            state = PlaybackStateCompat.STATE_PAUSED;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
                .build());
        mediaSession.setActive(status != Status.STOP);
        RxBus.get().post("aloud_state", status);
    }

    // Returns the paragraph of an utterance of the current round, or -1 for any other.
    public int paragraphOf(String utteranceId) {
        String prefix = speakRound + "_";
        if (paused || !isRunning || utteranceId == null || !utteranceId.startsWith(prefix)) {
            return -1;
        }
        return Integer.parseInt(utteranceId.substring(prefix.length()));
    }

    public void onParagraphStart(String utteranceId) {
        int index = paragraphOf(utteranceId);
        if (index < 0) {
            return;
        }
        nowSpeak = index;
        // readAloudNumber carries the characters read before this paragraph.
        int number = 0;
        for (int i = 0; i < index; i++) {
            number += paragraphs.get(i).length();
        }
        RxBus.get().post("readAloudStart", Integer.valueOf(index));
        RxBus.get().post("readAloudNumber", Integer.valueOf(number));
    }

    public void onParagraphDone(String utteranceId) {
        int index = paragraphOf(utteranceId);
        if (index < 0) {
            return;
        }
        nowSpeak = index + 1;
        if (nowSpeak >= paragraphs.size()) {
            finishReading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        mainHandler.removeCallbacks(timerTask);
        progressHandler.removeCallbacks(progressRunnable);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaSession.setActive(false);
        mediaSession.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Init listener of the TextToSpeech engine: speaks once it is ready, shows the failure toast
     * when it is not.
     */
    public static class ToastCallback implements TextToSpeech.OnInitListener {
        public ReadAloudService service;

        public ToastCallback(ReadAloudService service) {
            this.service = service;
        }

        @Override
        public void onInit(int status) {
            ReadAloudService readAloudService = service;
            // The engine was released meanwhile.
            if (readAloudService.textToSpeech == null) {
                return;
            }
            if (status == TextToSpeech.SUCCESS) {
                readAloudService.ttsReady = true;
                if (isRunning && !readAloudService.paused && !readAloudService.isAudio) {
                    readAloudService.playTTS();
                }
            } else {
                // Nothing is spoken; the engine is dropped so a later start tries again.
                readAloudService.mainHandler.post(new ToastShowTask(this));
                readAloudService.textToSpeech.shutdown();
                readAloudService.textToSpeech = null;
                readAloudService.ttsReady = false;
                isRunning = false;
                readAloudService.postState(Status.STOP);
                readAloudService.stopSelf();
            }
        }
    }

    /**
     * Follows the utterances; the engine calls from its own thread, so the work goes to the main
     * thread.
     */
    public class SpeakListener extends UtteranceProgressListener {
        @Override
        public void onStart(final String utteranceId) {
            mainHandler.post(() -> onParagraphStart(utteranceId));
        }

        @Override
        public void onDone(final String utteranceId) {
            mainHandler.post(() -> onParagraphDone(utteranceId));
        }

        @Override
        public void onError(final String utteranceId) {
            // A paragraph the engine cannot speak is skipped.
            mainHandler.post(() -> onParagraphDone(utteranceId));
        }
    }
}
