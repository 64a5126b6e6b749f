/*
 * Robolectric tests of the story and search-history tables: seeding on first launch, what later
 * launches keep or reset, replacing rows by title, and the schema upgrade. relaunch resets the
 * app, runs the welcome screen, which must start MainActivity, and returns the story DAO of the
 * new session. The upgrade tests write rows with raw SQL into DatabaseHolder's database, call
 * UpgradeOpenHelper.onUpgrade from version 1 to 2 directly, and read the results back through the
 * DAOs.
 */
package com.seldara.yedw.data;

import static com.seldara.yedw.dao.StoryBeanDao.Properties.Show;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import app.misc.DatabaseHolder;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.activity.SearchActivity;
import com.seldara.yedw.activity.WelcomeActivity;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.DaoSession;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.fragment.TuiJianFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    /** A later launch, in a new process: the welcome screen goes straight on to the home screen. */
    private static StoryBeanDao relaunch() {
        TestApp.reset();
        // setup takes the welcome screen through create, start and resume. idle lets pending
        // main-thread work finish before the next started activity is checked.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestApp.idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        return DatabaseHolder.getSession().getStoryBeanDao();
    }

    @Test
    public void firstLaunchSeedsStoriesThatLaterLaunchesKeep() {
        TestApp.openHome();
        StoryBeanDao dao = DatabaseHolder.getSession().getStoryBeanDao();
        // Twelve stories are seeded. The first is marked collected and shown, and after a relaunch
        // the count is still 12 and both flags are kept.
        assertEquals(12, dao.count());
        StoryBean story = dao.loadAll().get(0);
        story.setCollect(true);
        story.setShow(true);
        dao.update(story);

        dao = relaunch();
        assertEquals(12, dao.count());
        // Stories are loaded by title, which is their key.
        story = dao.load(story.getTitle());
        assertTrue(story.getCollect() && story.getShow());

        // A new day clears every Show flag and leaves the favourites.
        MApplication.context.getSharedPreferences("app", 0).edit()
                .putLong("today_times", System.currentTimeMillis() - 86400000L).commit();
        // today_times is set one day back, so the next launch treats the day as new. Every Show
        // flag is cleared, Collect stays, and today_times moves to within the last minute.
        dao = relaunch();
        assertEquals(0, dao.queryBuilder().where(Show.eq(true)).count());
        assertTrue(dao.load(story.getTitle()).getCollect());
        assertTrue(MApplication.context.getSharedPreferences("app", 0).getLong("today_times", 0)
                > System.currentTimeMillis() - 60000);
    }

    @Test
    public void savingAKnownTitleReplacesItsRow() {
        MainActivity main = TestApp.openHome();
        // DetailFragment has picked the stories of the first category and saved them again.
        DaoSession session = DatabaseHolder.getSession();
        assertEquals(12, session.getStoryBeanDao().count());
        // Some stories already have Show set by the time the home screen is open.
        assertTrue(session.getStoryBeanDao().queryBuilder().where(Show.eq(true)).count() > 0);

        ((TuiJianFragment) main.fragments.get(0)).binding.contentLayout.performClick();
        SearchActivity search = (SearchActivity) TestApp.next(main);
        // The same hot chip clicked twice leaves one history row and one history chip, so a
        // repeated term replaces its row rather than adding a second one.
        search.binding.flexHotWords.getChildAt(0).performClick();
        search.binding.flexHotWords.getChildAt(0).performClick();
        assertEquals(1, session.getSearchHistoryBeanDao().count());
        assertEquals(1, search.binding.flexHistory.getChildCount());
    }

    @Test
    public void upgradeKeepsTheRowsOfBothTables() {
        TestApp.openHome();
        DaoSession session = DatabaseHolder.getSession();
        SQLiteDatabase db = DatabaseHolder.instance.database;
        // Raw SQL adds a history row for 狐狸 with time 5 and marks every story collected, and then
        // the upgrade runs on the open database.
        db.execSQL("INSERT INTO SEARCH_HISTORY_BEAN VALUES ('狐狸', 5)");
        db.execSQL("UPDATE STORY_BEAN SET COLLECT = 1");
        // onUpgrade runs on the live database, so the DAOs of the existing session read the
        // migrated tables.
        new DatabaseHolder.UpgradeOpenHelper(MApplication.context, "qrcode_db", null).onUpgrade(db, 1, 2);
        assertEquals(12, session.getStoryBeanDao().queryBuilder()
                .where(StoryBeanDao.Properties.Collect.eq(true)).count());
        assertEquals(5, session.getSearchHistoryBeanDao().load("狐狸").getTime());
    }

    @Test
    public void upgradeFillsANewColumnAndCreatesANewTable() {
        DaoSession session = DatabaseHolder.getSession();
        SQLiteDatabase db = DatabaseHolder.instance.database;
        // The schema before: no SHOW column and no history table.
        db.execSQL("DROP TABLE STORY_BEAN");
        db.execSQL("DROP TABLE SEARCH_HISTORY_BEAN");
        // The old STORY_BEAN has every column except SHOW. Its one row has collect 1 and time 7.
        db.execSQL("CREATE TABLE STORY_BEAN (TITLE TEXT PRIMARY KEY NOT NULL, CONTENT TEXT,"
                + " STORYTYPE INTEGER NOT NULL, COLLECT INTEGER NOT NULL, TIME INTEGER NOT NULL)");
        db.execSQL("INSERT INTO STORY_BEAN VALUES ('狐狸', '...', 4, 1, 7)");
        // After the upgrade the row keeps Collect and Time, Show reads false, and an empty
        // SEARCH_HISTORY_BEAN exists.
        new DatabaseHolder.UpgradeOpenHelper(MApplication.context, "qrcode_db", null).onUpgrade(db, 1, 2);
        StoryBean story = session.getStoryBeanDao().load("狐狸");
        assertTrue(story.getCollect() && !story.getShow());
        assertEquals(7, story.getTime());
        assertEquals(0, session.getSearchHistoryBeanDao().count());
    }
}
