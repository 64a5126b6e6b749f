/*
 * Each test starts from a fresh install at the home screen and taps through to the detail or
 * collection screen. Helpers wait for RecyclerView rows, start the activity just launched and
 * fetch collection pages from the pager adapter. Gestures go to the window's decor view through
 * touch and slide, which share a static clock, so real hit testing picks the view that gets them.
 * What the screens saved is read back through the DAO.
 */
package com.seldara.yedw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.DatabaseHolder;

import com.seldara.yedw.activity.CollectActivity;
import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.adapter.CollectAdapter;
import com.seldara.yedw.adapter.ViewpagerAdapter;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.fragment.CollectFragment;
import com.seldara.yedw.fragment.DetailFragment;
import com.seldara.yedw.fragment.FenLeiFragment;
import com.seldara.yedw.fragment.TuiJianFragment;
import com.seldara.yedw.fragment.WoDeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The story detail screen and the collection screen, reached from the home screen's pages. */
@RunWith(RobolectricTestRunner.class)
public class StoryScreensTest {
    MainActivity main;
    /**
     * Fetched again in freshInstall, because reset closes the previous test's database.
     */
    StoryBeanDao dao;

    @Before
    public void freshInstall() {
        TestApp.reset();
        main = TestApp.openHome();
        dao = DatabaseHolder.getSession().getStoryBeanDao();
    }

    static View row(RecyclerView list, int i) {
        // Rows may appear only after later looper work, so this idles for up to five seconds; if
        // the row never appears, waitFor gives up silently and null comes back.
        TestApp.waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** Taps the first row of the category page. */
    DetailActivity firstStory() {
        FenLeiFragment fenLei = (FenLeiFragment) main.fragments.get(1);
        // Index 1 of the home fragments is the category page, whose first child page holds the
        // story list tapped here.
        row(((DetailFragment) fenLei.fragments.get(0)).binding.secondRecyclerView, 0).performClick();
        return (DetailActivity) TestApp.next(main);
    }

    /** Taps a row of the mine page: the collect row, or a type row. */
    CollectActivity openCollect(View mineRow) {
        mineRow.performClick();
        return (CollectActivity) TestApp.next(main);
    }

    static CollectFragment page(CollectActivity c, int i) {
        // Asks the adapter for the fragment at position i, whichever page the pager currently
        // shows.
        return (CollectFragment) ((ViewpagerAdapter) c.binding.viewPager.getAdapter()).getItem(i);
    }

    @Test
    public void bannerOpensStoryAndClosesWithoutOne() {
        TuiJianFragment tuiJian = (TuiJianFragment) main.fragments.get(0);
        // ViewPager2 hosts its pages in an inner RecyclerView, its first child, whose rows are the
        // banner pages.
        RecyclerView banner = (RecyclerView) tuiJian.binding.banner.getViewPager2().getChildAt(0);
        row(banner, 0).performClick();
        DetailActivity d = (DetailActivity) TestApp.next(main);
        String title = d.story.getTitle();
        assertEquals("《" + title + "》", d.binding.tvTitle.getText().toString());
        assertEquals(dao.load(title).getContent(), d.binding.tvContent.getText().toString());
        // The cover starts as the loading placeholder and is replaced once Glide delivers the
        // image.
        TestApp.waitFor(() -> shadowOf(d.binding.ivCover.getDrawable()).getCreatedFromResId() != R.drawable.image_loading);
        assertNotEquals(R.drawable.image_loading, shadowOf(d.binding.ivCover.getDrawable()).getCreatedFromResId());

        // With every banner story deleted, the detail screen finds no story and finishes at once.
        for (BannerBean b : tuiJian.banners) {
            dao.deleteByKey(b.getTitle());
        }
        row(banner, 0).performClick();
        assertTrue(TestApp.next(main).isFinishing());
    }

    @Test
    public void favouriteIsSavedAndShownOnMinePageAndCollection() {
        DetailActivity d = firstStory();
        String title = d.story.getTitle();
        assertEquals(R.drawable.ic_collect_off, shadowOf(d.binding.ivCollect.getDrawable()).getCreatedFromResId());
        long before = System.currentTimeMillis();
        d.binding.ivCollect.performClick();
        assertEquals(R.drawable.ic_collect_on, shadowOf(d.binding.ivCollect.getDrawable()).getCreatedFromResId());
        assertTrue(dao.load(title).getCollect());
        // The saved time is taken at the tap, so it is no earlier than the clock read just before
        // it.
        assertTrue(dao.load(title).getTime() >= before);
        d.binding.ivBack.performClick();

        // Back on the home screen, the mine page counts the 睡前小读 favourite.
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        ReflectionHelpers.callInstanceMethod(main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, ""));
        View typeRow = row(((WoDeFragment) main.fragments.get(2)).binding.recyclerView, 0);
        TestApp.waitFor(() -> "1".contentEquals(((TextView) typeRow.findViewById(R.id.tv_count)).getText()));
        assertEquals("1", ((TextView) typeRow.findViewById(R.id.tv_count)).getText().toString());

        // Its type row opens the collection on that type's page, which lists the story.
        CollectActivity c = openCollect(typeRow);
        // Type row 0 opens collection page 1, and row 1 opens page 2 below: mine rows map to pages
        // shifted one past the first tab.
        assertEquals(1, c.binding.viewPager.getCurrentItem());
        assertEquals(title, page(c, 1).stories.get(0).getTitle());

        d = firstStory();
        // Tapping again clears the flag in the database and restores the off icon.
        d.binding.ivCollect.performClick();
        assertEquals(R.drawable.ic_collect_off, shadowOf(d.binding.ivCollect.getDrawable()).getCreatedFromResId());
        assertFalse(dao.load(d.story.getTitle()).getCollect());
    }

    @Test
    public void listenOpensListenScreenWithTheStory() {
        DetailActivity d = firstStory();
        d.binding.tvListen.performClick();
        Intent listen = shadowOf(d).getNextStartedActivity();
        assertEquals("com.seldara.yedw.activity.ListenActivity", listen.getComponent().getClassName());
        // The story travels as the parcelable extra under the key data.
        assertEquals(d.story.getTitle(), listen.<StoryBean>getParcelableExtra("data").getTitle());
    }

    @Test
    public void shareOffersAnImageOfTheShareLayout() {
        DetailActivity d = firstStory();
        TestApp.idle();
        // The media store cannot take the image (a full disk): no chooser, the story shows again.
        shadowOf(d.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    // Writes are accepted but closing fails, so the failure surfaces only when the
                    // image is finished.
                    @Override
                    public void close() throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        d.binding.tvShare.performClick();
        // A failed save starts nothing and puts the screen back, with the story content shown and
        // the share layout hidden again.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(View.VISIBLE, d.binding.contentLayout.getVisibility());
        assertEquals(View.INVISIBLE, d.binding.shareScrollView.getVisibility());
        // The first image stored through MediaStore; the stream stands in for the media provider.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Registered under id 2, the next row the images table is expected to hand out after the
        // failed attempt.
        shadowOf(d.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), image);
        d.binding.tvShare.performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent, which carries the saved image's URI as its
        // stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Bytes reached the registered stream, so an image was actually written.
        assertTrue(image.size() > 0);
        assertEquals(View.VISIBLE, d.binding.contentLayout.getVisibility());
        assertEquals(View.INVISIBLE, d.binding.shareScrollView.getVisibility());
    }

    @Test
    public void relatedStoryOpensOverThisOneAndBackCloses() {
        DetailActivity d = firstStory();
        d.binding.tvRelated.performClick();
        DetailActivity related = (DetailActivity) TestApp.next(d);
        // The related label names the story it opens, which differs from this one but has the same
        // type.
        assertEquals("相关故事：《" + related.story.getTitle() + "》", d.binding.tvRelated.getText().toString());
        assertNotEquals(d.story.getTitle(), related.story.getTitle());
        assertEquals(d.story.getStorytype(), related.story.getStorytype());
        // The first detail screen stays open under the related one, and back on the related one
        // finishes only that screen.
        assertFalse(d.isFinishing());
        related.binding.ivBack.performClick();
        assertTrue(related.isFinishing());
    }

    @Test
    public void collectionTabsPagesAndRows() {
        // The 童话世界 row of the mine page opens that type's page, empty so far.
        CollectActivity c = openCollect(row(((WoDeFragment) main.fragments.get(2)).binding.recyclerView, 1));
        // Mine row 1 opens collection page 2. Tab order differs from type numbers: tab 4, for
        // example, shows type 1.
        assertEquals(2, c.binding.viewPager.getCurrentItem());
        String[] tabs = {"今日故事", "睡前小读", "童话世界", "精选寓言", "成语故事"};
        int[] types = {0, 2, 3, 4, 1};
        for (int i = 0; i < 5; i++) {
            TextView tab = row(c.binding.recyclerView, i).findViewById(R.id.topic_title);
            assertEquals(tabs[i], tab.getText().toString());
            assertEquals(types[i], page(c, i).storyType);
        }
        // The hint shows on the empty page and is gone on the first page, which has stories.
        assertEquals(View.VISIBLE, page(c, 2).binding.tvHint.getVisibility());
        assertEquals(View.GONE, page(c, 0).binding.tvHint.getVisibility());

        View screen = c.getWindow().getDecorView();
        // A 280 px leftward drag at y 300 moves the pager from page 2 to 3, and the tab strip's
        // selection follows.
        slide(screen, 300, 300, 20);
        touch(screen, MotionEvent.ACTION_UP, 20, 300);
        assertEquals(3, c.binding.viewPager.getCurrentItem());
        assertEquals(3, c.topAdapter.selectedPosition);

        row(c.binding.recyclerView, 0).performClick();
        assertEquals(0, c.binding.viewPager.getCurrentItem());
        // The indicator updates only after the looper runs: it shows on the tapped tab and hides
        // on the one selected before.
        TestApp.idle();
        assertEquals(View.VISIBLE, row(c.binding.recyclerView, 0).findViewById(R.id.indicator_view).getVisibility());
        assertEquals(View.INVISIBLE, row(c.binding.recyclerView, 3).findViewById(R.id.indicator_view).getVisibility());

        // Tapping the row's inner item view opens the detail screen for that row's story.
        row(page(c, 0).binding.recyclerView, 0).findViewById(R.id.item).performClick();
        DetailActivity d = (DetailActivity) TestApp.next(c);
        assertEquals(page(c, 0).stories.get(0).getTitle(), d.story.getTitle());
    }

    @Test
    public void draggingARowSidewaysHighlightsItUntilLetGo() {
        CollectActivity c = openCollect(((WoDeFragment) main.fragments.get(2)).binding.collectLayout);
        RecyclerView list = page(c, 0).binding.recyclerView;
        int[] at = new int[2];
        row(list, 0).getLocationInWindow(at);
        // Ten pixels below the first row's top, in window coordinates, so the drag starts on that
        // row.
        int y = at[1] + 10;
        View screen = c.getWindow().getDecorView();
        slide(screen, y, 50, 200);
        TestApp.idle();
        // While the finger is down, the dragged row is highlighted. Releasing restores the white
        // background and leaves the pager on page 0, so a row drag does not turn the page.
        assertEquals(Color.parseColor("#FFF9ED"), background(list));
        touch(screen, MotionEvent.ACTION_UP, 200, y);
        TestApp.idle();
        assertEquals(c.getColor(R.color.white0), background(list));
        assertEquals(0, c.binding.viewPager.getCurrentItem());
    }

    /**
     * Shared event clock: each touch advances it 10 ms, so event times keep increasing across
     * calls and tests.
     */
    static long time;

    static void touch(View screen, int action, int x, int y) {
        // Every event has down time 0; only the event time moves.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, time += 10, action, x, y, 0));
    }

    /** Puts a finger down and moves it sideways in small steps. */
    static void slide(View screen, int y, int from, int to) {
        touch(screen, MotionEvent.ACTION_DOWN, from, y);
        // Moves go in steps of 5 px toward to, so from and to must differ by a multiple of 5 or x
        // passes to and the loop never ends. From 300 to 20 this sends moves at 300, 295, …, 25,
        // then a last one at 20.
        for (int x = from; x != to; x += to > from ? 5 : -5) {
            touch(screen, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(screen, MotionEvent.ACTION_MOVE, to, y);
    }

    static int background(RecyclerView list) {
        // Reads the first attached row's background, which must be a ColorDrawable for the cast to
        // hold.
        CollectAdapter.CollectViewHolder h = (CollectAdapter.CollectViewHolder) list.getChildViewHolder(list.getChildAt(0));
        return ((ColorDrawable) h.backgroundLayout.getBackground()).getColor();
    }
}
