package com.seldara.yedw.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.ViewGroup;

import app.util.android.kit.AssetUtils;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.DetailActivity;
import com.seldara.yedw.activity.ListenActivity;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.fragment.DetailFragment;
import com.seldara.yedw.fragment.FenLeiFragment;
import com.seldara.yedw.fragment.TuiJianFragment;
import com.seldara.yedw.fragment.WoDeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    @Test
    public void screensUseAssetsSizesSpeedAndCache() throws Exception {
        MainActivity main = TestApp.openHome();
        for (BannerBean banner : ((TuiJianFragment) main.fragments.get(0)).banners) {
            assertNotNull(banner.getLocalBitmap());
        }

        main.binding.tabLayout2.performClick();
        TestApp.idle();
        FenLeiFragment fenLei = (FenLeiFragment) main.fragments.get(1);
        DetailFragment stories = (DetailFragment) fenLei.fragments.get(fenLei.binding.viewPager.getCurrentItem());
        stories.binding.secondRecyclerView.getChildAt(0).performClick();
        DetailActivity detail = (DetailActivity) TestApp.next(main);
        detail.binding.tvListen.performClick();
        ListenActivity listen = (ListenActivity) TestApp.next(detail);
        listen.binding.speedUpButton.performClick();
        assertEquals(11, AssetUtils.getReadAloudSpeed(listen));

        File junk = new File(main.getCacheDir(), "img/a.webp");
        junk.getParentFile().mkdirs();
        assertTrue(junk.createNewFile());
        main.binding.tabLayout3.performClick();
        TestApp.idle();
        WoDeFragment woDe = (WoDeFragment) main.fragments.get(2);
        // The screen is adapted to its width, so 1dp is not 1px here.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) woDe.binding.recyclerView.getChildAt(0).getLayoutParams();
        assertEquals(Math.round(23 * main.getResources().getDisplayMetrics().density), params.topMargin);
        woDe.binding.cacheClearLayout.performClick();
        assertFalse(junk.exists());
    }

    @Test
    public void missingAssetsAndSizeFormats() {
        Context context = MApplication.context;
        assertNull(AssetUtils.readAsset(context, "none.json"));
        assertNull(AssetUtils.loadAssetImage("img/none.webp", context));
        AssetUtils.deleteDir(null);
        assertEquals("1023B", AssetUtils.formatSize(1023));
        assertEquals("1.0KB", AssetUtils.formatSize(1024));
        assertEquals("1.5MB", AssetUtils.formatSize(1572864));
    }
}
