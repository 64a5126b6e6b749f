package com.seldara.yedw;

import static org.junit.Assert.assertEquals;

import com.seldara.yedw.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    @Test
    public void agreeingToPrivacyOpensTheHomeTabs() {
        MainActivity main = TestApp.openHome();
        assertEquals(3, main.pagerAdapter.getCount());
    }
}
