/*
 * Robolectric tests that drive the search screen through its views and check what it shows and
 * what it stores. Each test resets the app, opens the home screen and clicks the content layout of
 * the first home fragment to reach the SearchActivity held in a. The helpers read chip words, tap
 * a view and then idle the app, and count rows in the search history table, so the assertions can
 * compare the screen with the database. The tests cover the home panel's word rows, searches by
 * icon and by keyboard action with highlighted results and history order, and clearing the input,
 * the history and the screen.
 */
package com.seldara.yedw.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.misc.DatabaseHolder;
import app.util.android.kit.AssetUtils;

import com.alibaba.fastjson.JSON;
import com.seldara.yedw.R;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.adapter.ResultAdapter;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.fragment.TuiJianFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The search screen under test, replaced before each test by openSearch.
     */
    private SearchActivity a;

    @Before
    public void openSearch() {
        TestApp.reset();
        MainActivity main = TestApp.openHome();
        ((TuiJianFragment) main.fragments.get(0)).binding.contentLayout.performClick();
        // The click must have led to the search screen; the cast fails if any other activity
        // opened.
        a = (SearchActivity) TestApp.next(main);
    }

    /** The chips' words without the 《》 around them. */
    private static List<String> words(ViewGroup row) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            String s = ((TextView) row.getChildAt(i)).getText().toString();
            // Fails with the chip's own text as the message if the chip lacks the 《 》 frame. For
            // "《狐狸》", substring(1, length - 1) keeps "狐狸".
            assertTrue(s, s.startsWith("《") && s.endsWith("》"));
            words.add(s.substring(1, s.length() - 1));
        }
        return words;
    }

    /**
     * Each tap waits, clicks and then idles, so the assertions that follow see the screen after
     * the click's work has run.
     */
    private void tap(View v) {
        SystemClock.sleep(10); // the history orders by time: let the clock move between searches
        v.performClick();
        TestApp.idle();
    }

    /**
     * Searches by clicking ivSearch, after typing the text into the input.
     */
    private void iconSearch(String text) {
        a.binding.etSearch.setText(text);
        tap(a.binding.ivSearch);
    }

    /**
     * Counts stored rows through the DAO, so it reflects saved history rather than the chips on
     * screen.
     */
    private long historyCount() {
        return DatabaseHolder.getSession().getSearchHistoryBeanDao().count();
    }

    @Test
    public void homeShowsHintRandomAndHotWordsWithoutEmptyHistory() {
        // Both word lists are read from assets with fastjson, and the input hint must be one of
        // the search_baike entries.
        List<String> hints = JSON.parseArray(AssetUtils.readAsset(a, "search_baike.json"), String.class);
        List<String> hot = JSON.parseArray(AssetUtils.readAsset(a, "hot_baike.json"), String.class);
        assertTrue(hints.contains(a.binding.etSearch.getHint().toString()));
        // The null first entry checks the rows as first drawn. The next two entries press each
        // refresh control and then check the rows again.
        for (View refresh : Arrays.asList(null, a.binding.ivRefreshRandom, a.binding.tvRefreshHot)) {
            if (refresh != null) {
                // Each refresh control is paired with its own row: tvRefreshHot with the hot row,
                // ivRefreshRandom with the random row.
                View before = (refresh == a.binding.tvRefreshHot ? a.binding.flexHotWords
                        : a.binding.flexRandomWords).getChildAt(0);
                tap(refresh);
                assertNull(before.getParent()); // the row was drawn anew
            }
            for (ViewGroup row : Arrays.asList(a.binding.flexRandomWords, a.binding.flexHotWords)) {
                List<String> words = words(row);
                // A set of six means six distinct chips, because a duplicate would shrink it. Both
                // rows, the random one included, must draw from hot_baike.json.
                assertEquals(6, new HashSet<>(words).size());
                assertTrue(hot.containsAll(words));
            }
        }
        // After a fresh install there is no history, so its block stays GONE while the home panel
        // is visible.
        assertEquals(View.GONE, a.binding.layoutHistory.getVisibility());
        assertEquals(View.VISIBLE, a.binding.layoutSearchHome.getVisibility());
    }

    @Test
    public void searchesRecordHistoryAndShowHighlightedMatches() {
        // Input of spaces only is rejected with a toast, and no history row is stored.
        iconSearch("  ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(0, historyCount());

        a.binding.etSearch.setText("兔子");
        // A search through the keyboard's search action shows results, but the next assertion
        // expects it to add no history row.
        a.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idle();
        assertEquals(0, historyCount());
        assertEquals(View.GONE, a.binding.layoutSearchHome.getVisibility());
        // The expected count is recomputed from every stored story. A story counts if its title or
        // its content contains the term, so the adapter must match exactly this filter.
        int expected = 0;
        for (StoryBean s : DatabaseHolder.getSession().getStoryBeanDao().loadAll()) {
            if (s.getTitle().contains("兔子") || s.getContent().contains("兔子")) expected++;
        }
        assertEquals(expected, a.resultAdapter.getItemCount());
        ResultAdapter.ResultViewHolder holder =
                (ResultAdapter.ResultViewHolder) a.binding.rvResult.findViewHolderForAdapterPosition(0);
        Spanned content = (Spanned) holder.contentView.getText();
        ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        // split with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces. For
        // example, "a兔子b兔子" splits into 3 pieces, so 2 spans are expected.
        assertEquals(content.toString().split("兔子", -1).length - 1, spans.length);
        for (ForegroundColorSpan span : spans) {
            // Every highlight span uses the same fixed colour and covers exactly the term.
            assertEquals(0xFF1DD787, span.getForegroundColor());
            assertEquals("兔子", content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString());
        }

        // A term with no match swaps the result list for the empty layout, and the next search
        // that has matches brings the list back.
        iconSearch("没有的词");
        assertEquals(View.VISIBLE, a.binding.layoutEmpty.getVisibility());
        assertEquals(View.GONE, a.binding.refreshLayout.getVisibility());
        iconSearch("狐狸");
        assertEquals(View.VISIBLE, a.binding.refreshLayout.getVisibility());
        // Tapping a random-word chip searches for its word, and the story with that title comes
        // first in the results.
        String random = words(a.binding.flexRandomWords).get(0);
        tap(a.binding.flexRandomWords.getChildAt(0));
        assertEquals(random, a.resultAdapter.stories.get(0).getTitle());
        // Tapping a hot chip puts its word into the input.
        String hot = words(a.binding.flexHotWords).get(0);
        tap(a.binding.flexHotWords.getChildAt(0));
        assertEquals(hot, a.binding.etSearch.getText().toString());
        // indexOf finds the 狐狸 chip wherever it sits. If it returned -1, getChildAt would return
        // null and the tap would fail.
        tap(a.binding.flexHistory.getChildAt(words(a.binding.flexHistory).indexOf("狐狸")));
        // The expected history below goes through a LinkedHashSet, so if the hot or random word
        // equals another term, only its first place is kept.
        assertEquals("狐狸", a.binding.etSearch.getText().toString());
        // Newest first, each term once: 狐狸 was searched again last.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(Arrays.asList("狐狸", hot, random, "没有的词"))),
                words(a.binding.flexHistory));

        // The view holder is fetched again because the last search bound the results anew.
        holder = (ResultAdapter.ResultViewHolder) a.binding.rvResult.findViewHolderForAdapterPosition(0);
        Spanned title = (Spanned) holder.titleView.getText();
        // The first title span must end at index 2 and read 狐狸, which pins its start to 0, so the
        // title begins with the term.
        assertEquals("狐狸", title.subSequence(title.getSpanStart(
                title.getSpans(0, title.length(), ForegroundColorSpan.class)[0]), 2).toString());
        // Clicking a row opens DetailActivity, and assertSame checks that the "data" extra is the
        // very StoryBean object shown in the first row.
        holder.itemLayout.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(a.resultAdapter.stories.get(0), intent.getParcelableExtra("data"));

        // A found story without content shows its title and no content from an earlier row.
        StoryBean bare = new StoryBean();
        // Only a title is set, so the search can find this story by its title alone.
        bare.setTitle("没有内容的狐狸");
        DatabaseHolder.getSession().getStoryBeanDao().insert(bare);
        iconSearch("没有内容的狐狸");
        holder = (ResultAdapter.ResultViewHolder) a.binding.rvResult.findViewHolderForAdapterPosition(0);
        assertEquals("没有内容的狐狸", holder.titleView.getText().toString());
        assertEquals("", holder.contentView.getText().toString());
    }

    @Test
    public void clearingInputAndHistoryAndClosing() {
        // One search leaves exactly one history row, and the cancel path below must keep it.
        iconSearch("乌鸦");
        // Clearing the input returns to the home panel and hides the results.
        tap(a.binding.ivClear);
        assertEquals("", a.binding.etSearch.getText().toString());
        assertEquals(View.VISIBLE, a.binding.layoutSearchHome.getVisibility());
        assertEquals(View.GONE, a.binding.layoutResult.getVisibility());

        // The first dialog is cancelled: it closes and the row count stays at 1.
        tap(a.binding.tvClearHistory);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请问是否删除所有搜索历史？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        TextView cancel = dialog.findViewById(R.id.disagree);
        assertEquals("取消", cancel.getText().toString());
        tap(cancel);
        assertFalse(dialog.isShowing());
        assertEquals(1, historyCount());

        // A second dialog is confirmed: the table empties and the history block hides.
        tap(a.binding.tvClearHistory);
        dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.agree);
        assertEquals("确认", confirm.getText().toString());
        tap(confirm);
        assertFalse(dialog.isShowing());
        assertEquals(0, historyCount());
        assertEquals(View.GONE, a.binding.layoutHistory.getVisibility());

        // The back icon finishes the activity.
        tap(a.binding.ivBack);
        assertTrue(a.isFinishing());
    }
}
