/*
 * Follows the consent dialog's links into WebViewActivity and checks each page's title and loaded
 * URL. In-page navigation is simulated through the shadow WebView's history, so the back key and
 * the back button can be checked walking it before the activity finishes. A pull to refresh is
 * triggered through the layout's own listener.
 */
package com.seldara.yedw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldara.yedw.activity.WebViewActivity;
import com.seldara.yedw.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    static final String SERVICE = "https://docs.example/service.html";

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    /** Taps the privacy dialog's link at the given character and returns the page it opens. */
    static WebViewActivity openLink(int at) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        ((Spanned) message.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(message);
        return (WebViewActivity) TestApp.next(welcome);
    }

    static void back(WebViewActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void linksOpenPagesThatWalkBackThenCloseAndReloadOnPull() {
        WebViewActivity privacy = openLink(50);
        assertEquals("隐私协议", privacy.binding.tvTitle.getText().toString());
        assertEquals("https://docs.example/private.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        // With no in-page history, the back button closes the page at once.
        privacy.binding.ivBack.performClick();
        assertTrue(privacy.isFinishing());

        WebViewActivity web = openLink(43);
        WebView page = web.binding.webView;
        ShadowWebView shadow = shadowOf(page);
        assertEquals("服务协议", web.binding.tvTitle.getText().toString());
        assertEquals(SERVICE, shadow.getLastLoadedUrl());
        // The user follows two links inside the page.
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Entries are pushed by hand so going back has a history to walk: the service page, then
        // a, then b.
        shadow.pushEntryToHistory(SERVICE);
        for (String url : new String[] {"https://docs.example/a.html", "https://docs.example/b.html"}) {
            // Called as the WebView would call it on a link tap, before the matching entry is
            // pushed.
            page.getWebViewClient().shouldOverrideUrlLoading(page, url);
            shadow.pushEntryToHistory(url);
        }

        SwipeRefreshLayout pull = web.binding.swipeRefresh;
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestApp.idle();
        assertEquals(SERVICE, shadow.getLastLoadedUrl());
        // The last URL handed to loadUrl is still the service page, and the spinner is switched
        // off.
        assertFalse(pull.isRefreshing());

        back(web);
        assertEquals("https://docs.example/a.html", page.getOriginalUrl());
        web.binding.ivBack.performClick();
        // Like the back key, the back button steps back through history while there is any: b to
        // a, then a to the service page.
        assertEquals(SERVICE, page.getOriginalUrl());
        assertFalse(web.isFinishing());
        back(web);
        // With only the first entry left, the back key finishes the activity.
        assertTrue(web.isFinishing());
    }
}
