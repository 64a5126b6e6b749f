/*
 * Runs the launch flow. Unless the activity was only brought to the front, it inflates its layout
 * and requests the database session on a background thread. It then either calls prepareStories
 * straight away or first shows the privacy dialog. prepareStories seeds the story table from a
 * bundled JSON asset when the table is empty. When the reset time saved in the "app" preferences
 * is not within the current local day, it clears the Show flag of the stories. Last, it posts
 * WelcomeNavigateRunnable onto the layout's message queue.
 */
package com.seldara.yedw.activity;

import app.misc.DatabaseHolder;
import app.ui.privacy.PrivacyDialog;
import app.ui.handler.PrivacyHolder;
import app.ui.handler.WelcomeNavigateRunnable;
import app.core.registry.StateCallback;
import app.aloud.util.ThreadConstants;
import app.util.android.kit.AssetUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.seldara.yedw.MApplication;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.databinding.ActivityWelcomeBinding;

import java.util.Calendar;
import java.util.List;

/**
 * Launch screen. It handles the privacy check, seeds and resets the stories, then hands off to
 * WelcomeNavigateRunnable.
 */
public class WelcomeActivity extends BaseActivity<StateCallback> {
    public static final int NO_FLAG = 0;
    public ActivityWelcomeBinding binding;

    @Override
    public void initView() {
        //任务被带到前台时直接关闭启动界面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing before the layout is inflated leaves binding null, so none of the later
            // steps may run on this path.
            finish();
            return;
        }

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The session is first requested off the main thread here; prepareStories requests it
        // again on the thread that calls it.
        AsyncTask.execute(DatabaseHolder::getSession);

        //隐私协议是否被接受
        if (AssetUtils.isPrivacyAgreed(this)) {
            prepareStories();
        } else {
            // Without consent nothing further is started here; the PrivacyHolder listener receives
            // this activity and the dialog.
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.listener = new PrivacyHolder(this, privacyDialog);
            privacyDialog.show();
        }
    }

    //准备文章集合
    public final void prepareStories() {
        // Needs binding from initView, because the last step posts onto binding.container. The
        // whole table is read only to test whether it is empty. When it is, the parsed asset beans
        // are inserted in one transaction.
        List<StoryBean> list = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder().list();
        if (list.isEmpty()) {
            String contentStory = AssetUtils.readAsset(this, "baike.json");
            list = JSON.parseArray(contentStory, StoryBean.class);
            DatabaseHolder.getSession().getStoryBeanDao().insertInTx(list);
        }

        // today_times holds the wall-clock time of the last Show reset. It is 0 when never set,
        // which is earlier than any midnight, so the first run always resets.
        SharedPreferences appPre = MApplication.context.getSharedPreferences("app", MODE_PRIVATE);
        long refreshTime = appPre.getLong("today_times", 0);
        int refreshFlag = ThreadConstants.defaultValue;
        // The four fields are zeroed so that today becomes local midnight of the current day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        // Example: with midnight at T, a reset saved at T + 3,600,000 (1 am) lies in [T, T +
        // 86,400,000), so nothing is reset; one saved yesterday at 11 pm is below T and triggers
        // the reset. The product 86,400,000 fits in an int before it is widened for the addition.
        boolean todayTimes = refreshTime >= today && refreshTime < today + 24 * 60 * 60 * 1000;

        if (!todayTimes) {
            Context appContext = MApplication.context;
            long pre = System.currentTimeMillis();
            SharedPreferences preferences = appContext.getSharedPreferences("app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The new time is saved before the flags are cleared, so a later launch on the same
            // day skips this block.
            editor.putLong("today_times", pre);
            editor.apply();

            // Only stories whose Show is true are loaded, and each is written back on its own with
            // Show set to false.
            List<StoryBean> result = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder()
                    .where(StoryBeanDao.Properties.Show.eq(true))
                    .list();
            if (!result.isEmpty()) {
                for (StoryBean story : result) {
                    story.setShow(false);
                    DatabaseHolder.getSession().getStoryBeanDao().insertOrReplace(story);
                }
            }
        }

        WelcomeNavigateRunnable startRunnable = new WelcomeNavigateRunnable(this);
        // A zero delay still queues the runnable on the main looper, so navigation runs after the
        // current callback returns rather than inside it.
        binding.container.postDelayed(startRunnable, 0);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

}
