/*
 * Robolectric tests of the AssetUtils helpers and of a layout margin that must be converted from
 * dp. One test opens the third home tab and compares the first type row's top margin with 23
 * scaled by the display density. The other calls the helpers with missing files and a null
 * directory, and checks the labels that formatSize produces.
 */
package com.seldara.yedw.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.ViewGroup;

import app.util.android.kit.AssetUtils;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.fragment.WoDeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    @Test
    public void typeRowMarginsAreGivenInDp() {
        MainActivity main = TestApp.openHome();
        main.binding.tabLayout3.performClick();
        TestApp.idle();
        WoDeFragment woDe = (WoDeFragment) main.fragments.get(2);
        // The screen is adapted to its width, so 1dp is not 1px here.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) woDe.binding.recyclerView.getChildAt(0).getLayoutParams();
        // The expected value is 23 times the density, rounded. At density 2.0 it is 46px; at 1.5
        // it is 34.5, which rounds to 35.
        assertEquals(Math.round(23 * main.getResources().getDisplayMetrics().density), params.topMargin);
    }

    @Test
    public void missingAssetsAndSizeFormats() {
        Context context = MApplication.context;
        // Missing assets give null rather than throwing, and deleteDir accepts null.
        assertNull(AssetUtils.readAsset(context, "none.json"));
        assertNull(AssetUtils.loadAssetImage("img/none.webp", context));
        AssetUtils.deleteDir(null);
        // 1023 bytes stay in B and 1024 becomes 1.0KB. 1572864 is 1.5 × 1024 × 1024, so it reads
        // 1.5MB.
        assertEquals("1023B", AssetUtils.formatSize(1023));
        assertEquals("1.0KB", AssetUtils.formatSize(1024));
        assertEquals("1.5MB", AssetUtils.formatSize(1572864));
    }
}
