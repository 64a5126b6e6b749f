/*
 * Robolectric tests of reading a story aloud: ListenActivity opened from DetailActivity, and
 * ReadAloudService run by a ServiceController with Robolectric's TextToSpeech shadow. The test
 * class registers itself on RxBus and records each aloud_state status and each readAloudStart
 * index in states and starts. setUp resets the service's static isRunning, aloudStatus and
 * lastText, so one test cannot see another's state. read opens the story, builds the service from
 * the intent the listen screen started and reports the engine's init result. deliver forwards the
 * app's next service intent to that same service.
 */
package com.seldara.yedw.listen;

import static com.seldara.yedw.listen.ReadAloudService.Status.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.KeyEvent;
import android.widget.TextView;

import app.misc.DatabaseHolder;
import app.util.android.kit.AssetUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.seldara.yedw.MApplication;
import com.seldara.yedw.R;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.activity.ListenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    /**
     * The three paragraphs the tests expect to be spoken for 守株待兔, one utterance each, with the
     * leading indent kept.
     */
    static final String[] PARAS = {"　　从前有个农夫，看见一只兔子撞在田边的树桩上死了，他白白捡了一只兔子。",
            "　　从此他放下锄头，天天守在树桩旁边，等着兔子再来撞树。", "　　田地荒了，兔子却再也没有来。做事不能只靠运气。"};
    ListenActivity listen;
    ServiceController<ReadAloudService> controller;
    ReadAloudService service;
    /**
     * Filled by the RxBus subscribers below, in the order the events arrive.
     */
    List<Object> states = new ArrayList<>(), starts = new ArrayList<>();

    /**
     * Receives every status the service posts under the aloud_state tag.
     */
    @Subscribe(tags = {@Tag("aloud_state")})
    public void state(ReadAloudService.Status s) {
        states.add(s);
    }

    @Subscribe(tags = {@Tag("readAloudStart")})
    public void start(Integer i) {
        starts.add(i);
    }

    @Before
    public void setUp() {
        TestApp.reset();
        // These statics outlive any one service instance, so they are reset before registering on
        // RxBus and opening the home screen.
        ReadAloudService.isRunning = false;
        ReadAloudService.aloudStatus = STOP;
        ReadAloudService.lastText = null;
        RxBus.get().register(this);
        TestApp.openHome();
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from receiving events after its test ends.
        RxBus.get().unregister(this);
    }

    ListenActivity open(String title) {
        // The story is loaded by title and passed as the data extra, and tapping tvListen moves on
        // to the listen screen.
        Intent intent = new Intent().putExtra("data", DatabaseHolder.getSession().getStoryBeanDao().load(title));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        detail.binding.tvListen.performClick();
        return listen = (ListenActivity) TestApp.next(detail);
    }

    // Opens the story's listen screen and starts the service it asks for; the engine reports init.
    ShadowTextToSpeech read(int init) {
        open("守株待兔");
        // Robolectric does not start services on its own, so the listen screen's started-service
        // intent is fed to a ReadAloudService built here.
        controller = Robolectric.buildService(ReadAloudService.class, shadowOf(listen).getNextStartedService());
        service = controller.create().startCommand(0, 0).get();
        ShadowTextToSpeech tts = shadowOf(service.textToSpeech);
        // The shadow holds the init listener, so the test chooses SUCCESS or ERROR directly.
        tts.getOnInitListener().onInit(init);
        return tts;
    }

    // Hands the service the intent started last, as Android would.
    void deliver() {
        // withIntent followed by startCommand passes the intent to onStartCommand of the same
        // service instance.
        controller.withIntent(shadowOf(MApplication.instance).getNextStartedService()).startCommand(0, 0);
        TestApp.idle();
    }

    void untilSpoken(ShadowTextToSpeech tts, int n) {
        // Runs main-looper tasks one at a time, so it stops right after the nth utterance and the
        // test can act between paragraphs.
        while (tts.getSpokenTextList().size() < n) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    int rate() {
        // Reads the rate from the TextToSpeech's private mParams bundle by reflection.
        return ReflectionHelpers.<android.os.Bundle>getField(service.textToSpeech, "mParams").getInt("rate");
    }

    static int res(Drawable d) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void screenShowsTitleAndCoverOrClosesWithoutStory() {
        open("守株待兔");
        assertEquals("《守株待兔》", listen.binding.titleText.getText().toString());
        // 守株待兔 gets a cover other than the loading placeholder, while 画蛇添足 keeps the placeholder.
        TestApp.waitFor(() -> res(listen.binding.coverView.getDrawable()) != R.drawable.image_loading);
        assertNotEquals(R.drawable.image_loading, res(listen.binding.coverView.getDrawable()));
        open("画蛇添足");
        assertEquals(R.drawable.image_loading, res(listen.binding.coverView.getDrawable()));

        // Without a data extra, the screen finishes at once.
        ListenActivity none = Robolectric.buildActivity(ListenActivity.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void startSpeaksEachParagraphAtStoredSpeedThenStops() {
        ShadowTextToSpeech tts = read(TextToSpeech.SUCCESS);
        assertTrue(ReadAloudService.isRunning);
        // No speed has been stored in this fresh install, and the engine rate is 100.
        assertEquals(100, rate());
        TestApp.idle();
        assertEquals(Arrays.asList(PARAS), tts.getSpokenTextList());
        // Starts report the indexes 0, 1 and 2. States get PLAY once per paragraph and then STOP,
        // and the service stops itself.
        assertEquals(Arrays.asList(0, 1, 2), starts);
        assertEquals(Arrays.asList(PLAY, PLAY, PLAY, STOP), states);
        assertFalse(ReadAloudService.isRunning);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedEngineShowsToastAndSpeaksNothing() {
        // With ERROR from init, the toast uses a custom view whose tv_toast shows tts_init_failed,
        // and nothing is spoken.
        ShadowTextToSpeech tts = read(TextToSpeech.ERROR);
        TestApp.idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(listen.getString(R.string.tts_init_failed), text.getText().toString());
        assertTrue(tts.getSpokenTextList().isEmpty());
        assertFalse(ReadAloudService.isRunning);
    }

    @Test
    public void playButtonPausesAndResumesAtTheSameParagraph() {
        ShadowTextToSpeech tts = read(TextToSpeech.SUCCESS);
        // After two utterances, the play button switches to its play icon at once, but the service
        // pauses only when deliver hands it the intent.
        untilSpoken(tts, 2);
        listen.binding.playButton.performClick();
        assertEquals(R.drawable.btn_play_w, res(listen.binding.playButton.getBackground()));
        deliver();
        assertTrue(tts.isStopped());
        assertEquals(PAUSE, ReadAloudService.aloudStatus);
        assertEquals(2, tts.getSpokenTextList().size());

        listen.binding.playButton.performClick();
        assertEquals(R.drawable.btn_stop_w, res(listen.binding.playButton.getBackground()));
        deliver();
        // Resuming repeats paragraph 1 from its start, so the spoken list is 0, 1, 1, 2. After the
        // last paragraph the status is STOP.
        assertEquals(Arrays.asList(PARAS[0], PARAS[1], PARAS[1], PARAS[2]), tts.getSpokenTextList());
        assertEquals(STOP, ReadAloudService.aloudStatus);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void mediaButtonTogglesOrReadsTheLastTextAgain() {
        ShadowTextToSpeech tts = read(TextToSpeech.SUCCESS);
        // The engine reports nothing until the reading is resumed.
        UtteranceProgressListener speaking = tts.getUtteranceProgressListener();
        service.textToSpeech.setOnUtteranceProgressListener(null);
        // A media-button broadcast with the play/pause key toggles the reading: the first press
        // pauses it and the second resumes it.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        MApplication.instance.sendBroadcast(button);
        TestApp.idle();
        deliver();
        assertEquals(PAUSE, ReadAloudService.aloudStatus);
        MApplication.instance.sendBroadcast(button);
        TestApp.idle();
        // The listener is restored before the resume is delivered, so the reading runs to the end.
        // That gives 4 utterances, with paragraph 0 spoken twice.
        service.textToSpeech.setOnUtteranceProgressListener(speaking);
        deliver();
        assertEquals(STOP, ReadAloudService.aloudStatus);
        assertEquals(4, tts.getSpokenTextList().size());

        // With the reading stopped, the button makes the listen screen start a newReadAloud
        // service intent whose content is the paragraphs joined by newlines.
        MApplication.instance.sendBroadcast(button);
        TestApp.idle();
        Intent again = shadowOf(listen).getNextStartedService();
        assertEquals("newReadAloud", again.getAction());
        assertEquals(String.join("\n", PARAS), again.getStringExtra("content"));
    }

    @Test
    public void speedButtonsStepWithinLimitsAndRestartTheReading() {
        // From a stored speed of 99, two presses of speed up stop at 100. The engine rate is then
        // 1000.
        AssetUtils.setReadAloudSpeed(MApplication.instance, 99);
        ShadowTextToSpeech tts = read(TextToSpeech.SUCCESS);
        service.textToSpeech.setOnUtteranceProgressListener(null);
        listen.binding.speedUpButton.performClick();
        listen.binding.speedUpButton.performClick();
        // Two deliveries use up both queued intents, so afterwards no started service is pending.
        deliver();
        deliver();
        assertNull(shadowOf(MApplication.instance).getNextStartedService());
        assertEquals(1000, rate());
        assertEquals(Arrays.asList(PARAS[0], PARAS[0]), tts.getSpokenTextList());
        // The seek bar and its label show the speed of 100 one second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, listen.binding.seekBar.progress, 0);
        assertEquals("100", listen.binding.seekBar.indicatorText);

        // From 2, two presses of speed down stop at 1.
        AssetUtils.setReadAloudSpeed(MApplication.instance, 2);
        listen.binding.speedDownButton.performClick();
        listen.binding.speedDownButton.performClick();
        assertEquals(1, AssetUtils.getReadAloudSpeed(listen));
    }

    @Test
    public void sleepTimerPausesTheReadingWhenItRunsOut() {
        read(TextToSpeech.SUCCESS);
        // The first paragraph goes on speaking.
        service.textToSpeech.setOnUtteranceProgressListener(null);
        // A 2-minute timer: after one minute the reading still plays, and after the second minute
        // the status is PAUSE once deliver has run.
        controller.withIntent(new Intent("updateTimer").putExtra("minute", 2)).startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        deliver();
        assertEquals(PLAY, ReadAloudService.aloudStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        deliver();
        assertEquals(PAUSE, ReadAloudService.aloudStatus);
    }

    @Test
    public void doneStopsTheServiceAndClosesTheScreen() {
        ShadowTextToSpeech tts = read(TextToSpeech.SUCCESS);
        // The action button finishes the screen at once. The service stops the engine and itself
        // only when deliver passes it the intent.
        listen.binding.actionButton.performClick();
        assertTrue(listen.isFinishing());
        deliver();
        assertTrue(tts.isStopped());
        assertFalse(ReadAloudService.isRunning);
        assertEquals(STOP, ReadAloudService.aloudStatus);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
