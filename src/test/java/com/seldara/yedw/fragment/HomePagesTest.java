/*
 * Robolectric tests of the three home fragments and the screens they open. They cover the banner
 * and search entry of the first fragment, the category tabs and story lists of the second, and the
 * counts, collections, about screen and cache clearing of the third. Each test resets the app and
 * opens MainActivity into main. started checks the class of the next activity main started and
 * returns its "data" extra, which the tests compare with the clicked story or type. waitForImage
 * waits through TestApp.waitFor until an ImageView has a drawable.
 */
package com.seldara.yedw.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.DatabaseHolder;

import com.alibaba.fastjson.JSON;
import com.seldara.yedw.R;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.*;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.StoryBeanDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * The home screen, opened fresh for each test. The later-visit test replaces it with a
     * relaunched instance.
     */
    MainActivity main;

    @Before
    public void freshInstall() {
        TestApp.reset();
        main = TestApp.openHome();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asserts the last started activity and returns its "data" extra. */
    Object started(Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so successive calls check the
        // starts in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Returns null when the intent carries no extras at all.
        return intent.getExtras() == null ? null : intent.getExtras().get("data");
    }

    static StoryBeanDao dao() {
        return DatabaseHolder.getSession().getStoryBeanDao();
    }

    static void waitForImage(ImageView view) {
        TestApp.waitFor(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void recommendedBannerShowsSixHotTitlesAndOpensTheirStories() {
        TuiJianFragment page = (TuiJianFragment) main.fragments.get(0);
        List<String> hot = JSON.parseArray(app.util.android.kit.AssetUtils.readAsset(main, "hot_baike.json"), String.class);
        HashSet<String> titles = new HashSet<>();
        // The titles go into a set, so six distinct titles are required, all of them from
        // hot_baike.json.
        page.banners.forEach(b -> titles.add(b.getTitle()));
        assertEquals(6, titles.size());
        assertTrue(hot.containsAll(titles));
        // The title label shows the current banner's title framed in 《 》.
        assertEquals("《" + page.banners.get(0).getTitle() + "》", page.binding.title.getText().toString());

        // Page 3 of the looping banner is its third title.
        page.binding.banner.setCurrentItem(3);
        TestApp.idle();
        // The looping banner is offset by one page: item 3 maps to banners index 2.
        String title = page.banners.get(2).getTitle();
        assertEquals("《" + title + "》", page.binding.title.getText().toString());
        // The ViewPager2's first child is its internal RecyclerView, whose layout manager finds
        // the page view at adapter position 3.
        RecyclerView pages = (RecyclerView) page.binding.banner.getViewPager2().getChildAt(0);
        ImageView image = (ImageView) pages.getLayoutManager().findViewByPosition(3);
        waitForImage(image);
        image.performClick();
        // Clicking the loaded image opens DetailActivity with that banner's story.
        assertEquals(title, ((StoryBean) started(DetailActivity.class)).getTitle());

        // The content layout opens the search screen. Here started only checks the class.
        page.binding.contentLayout.performClick();
        started(SearchActivity.class);
    }

    @Test
    public void categoryTabsFollowThePagerAndRowsOpenTheirStories() {
        // The second tab shows FenLeiFragment, and idle lets the switch finish.
        main.binding.tabLayout2.performClick();
        TestApp.idle();
        FenLeiFragment page = (FenLeiFragment) main.fragments.get(1);
        RecyclerView tabs = page.binding.recyclerView;
        // Tab order differs from type order: tab i lists stories whose storytype is types[i], so
        // the fourth tab lists type 1. Each tab page holds 3 stories.
        String[] names = {"睡前小读", "童话世界", "精选寓言", "成语故事"};
        int[] types = {2, 3, 4, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(tabs.getChildAt(i), R.id.topic_title));
            DetailFragment list = (DetailFragment) page.pagerAdapter.getItem(i);
            assertEquals(3, list.stories.size());
            for (StoryBean story : list.stories) {
                assertEquals(types[i], story.getStorytype());
            }
        }
        // Clicking tab 2 moves the pager to page 2, and moving the pager to page 1 moves the
        // indicator back, so the tabs and the pager follow each other.
        tabs.getChildAt(2).performClick();
        TestApp.idle();
        assertEquals(2, page.binding.viewPager.getCurrentItem());
        assertSelectedTab(tabs, 2);
        page.binding.viewPager.setCurrentItem(1);
        TestApp.idle();
        assertSelectedTab(tabs, 1);

        DetailFragment list = (DetailFragment) page.pagerAdapter.getItem(1);
        View row = list.binding.recyclerView.getChildAt(0);
        StoryBean story = list.stories.get(0);
        assertEquals("《" + story.getTitle() + "》", text(row, R.id.book_title));
        // The row shows the content with every pair of full-width indent spaces removed.
        assertEquals(story.getContent().replace("　　", ""), text(row, R.id.book_content));
        waitForImage(row.findViewById(R.id.iv_cover));
        row.performClick();
        assertEquals(story.getTitle(), ((StoryBean) started(DetailActivity.class)).getTitle());
        // The fragment's tabLayout view also opens the search screen.
        page.binding.tabLayout.performClick();
        started(SearchActivity.class);
    }

    /**
     * Only the selected tab's indicator is VISIBLE. The others are INVISIBLE rather than GONE.
     */
    static void assertSelectedTab(RecyclerView tabs, int selected) {
        for (int i = 0; i < 4; i++) {
            int visibility = tabs.getChildAt(i).findViewById(R.id.indicator_view).getVisibility();
            assertEquals(i == selected ? View.VISIBLE : View.INVISIBLE, visibility);
        }
    }

    @Test
    public void laterVisitListsTheShownStoriesAndAFreshTypePicksAtMostFifty() {
        // One story of type 2 leaves the day's set; type 1 gets 60 more stories, none shown yet.
        StoryBean hidden = dao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(2)).list().get(0);
        hidden.setShow(false);
        // insertOrReplace writes the changed flag back under the same title.
        dao().insertOrReplace(hidden);
        for (StoryBean story : dao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(1)).list()) {
            story.setShow(false);
            dao().insertOrReplace(story);
        }
        // Sixty new type-1 stories are added with their default flags, giving more than fifty
        // candidates.
        for (int i = 0; i < 60; i++) {
            StoryBean story = new StoryBean();
            story.setTitle("t" + i);
            story.setContent("c");
            story.setStorytype(1);
            dao().insert(story);
        }
        // A relaunch through WelcomeActivity rebuilds the home fragments from the changed table.
        main = (MainActivity) TestApp.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        FenLeiFragment page = (FenLeiFragment) main.fragments.get(1);
        DetailFragment sleep = (DetailFragment) page.pagerAdapter.getItem(0);
        // Type 2 keeps its two remaining shown stories without picking again. Type 1 picks 50 of
        // its candidates and stores Show on exactly those 50.
        assertEquals(2, sleep.stories.size());
        DetailFragment idioms = (DetailFragment) page.pagerAdapter.getItem(3);
        assertEquals(50, idioms.stories.size());
        assertEquals(50, dao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(1),
                StoryBeanDao.Properties.Show.eq(true)).count());
    }

    @Test
    public void minePageCountsCollectedStoriesAndOpensCollections() {
        // The third tab holds WoDeFragment, and its type rows start with counts of 0.
        main.binding.tabLayout3.performClick();
        TestApp.idle();
        WoDeFragment page = (WoDeFragment) main.fragments.get(2);
        RecyclerView types = page.binding.recyclerView;
        View fairy = types.getChildAt(1);
        assertEquals("童话世界", text(fairy, R.id.tv_name));
        assertEquals("0", text(fairy, R.id.tv_count));
        ImageView icon = fairy.findViewById(R.id.iv_icon);
        // The icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_thsj, shadowOf(icon.getDrawable()).getCreatedFromResId());

        StoryBean story = dao().queryBuilder().where(StoryBeanDao.Properties.Storytype.eq(3)).list().get(0);
        story.setCollect(true);
        dao().insertOrReplace(story);
        // Capping the fragment at STARTED and then raising it to RESUMED runs its pause and
        // resume. After that, row 1 shows the newly collected story as 1 and row 0 stays at 0.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        TestApp.idle();
        assertEquals("1", text(types.getChildAt(1), R.id.tv_count));
        assertEquals("0", text(types.getChildAt(0), R.id.tv_count));

        types.getChildAt(1).performClick();
        // A type row passes its story type as the data extra, 3 for row 1, and the collect layout
        // passes 0.
        assertEquals(3, started(CollectActivity.class));
        page.binding.collectLayout.performClick();
        assertEquals(0, started(CollectActivity.class));
        // The page's view made anew lists the four types once.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(4, page.adapter.getItemCount());
    }

    @Test
    public void aboutScreenShowsNameAndVersionAndCloses() {
        main.binding.tabLayout3.performClick();
        ((WoDeFragment) main.fragments.get(2)).binding.aboutLayout.performClick();
        // The about screen is taken as the next activity that main started.
        Activity about = TestApp.next(main);
        View root = about.getWindow().getDecorView();
        assertEquals("睡前故事", text(root, R.id.tv_name));
        assertEquals("版本 1.0", text(root, R.id.tv_version));
        root.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void cacheRowClearsTheCacheBehindAProgressDialogEachTime() throws Exception {
        main.binding.tabLayout3.performClick();
        WoDeFragment page = (WoDeFragment) main.fragments.get(2);
        // Two rounds show that clearing works again after the first dialog has closed.
        for (int round = 0; round < 2; round++) {
            // A fresh file in the cache directory must be gone right after the click, while the
            // dialog is still showing.
            File file = new File(main.getCacheDir(), "x");
            assertTrue(file.createNewFile());
            page.binding.cacheClearLayout.performClick();
            assertFalse(file.exists());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("清理中", text(dialog.getWindow().getDecorView(), R.id.tv_info));
            // The dialog is still up at 1999 ms and closes at 2000 ms, after which the done toast
            // shows.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1999));
            assertTrue(dialog.isShowing());
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1));
            assertFalse(dialog.isShowing());
            assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        }
    }
}
