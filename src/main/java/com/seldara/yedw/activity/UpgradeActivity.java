/*
 * Shows an upgrade prompt as a dialog-styled activity, filled from the upgrade info and download
 * task kept by Bugly's Beta module. The start button starts the download. updateButton sets its
 * label from the task status, both after a click and from a download listener that initData
 * registers and onDestroy removes. upgradeType comes from the intent and decides whether a cancel
 * button is shown. The back key is always swallowed, so under a forced update neither back nor a
 * cancel button closes the screen.
 */
package com.seldara.yedw.activity;

import app.core.registry.StateCallback;
import app.util.android.kit.AssetUtils;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldara.yedw.R;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.databinding.DialogUpgradeBinding;
import com.seldara.yedw.weight.ScrollTextView;
import com.lihang.ShadowLayout;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends BaseActivity<StateCallback> {

    public DialogUpgradeBinding binding;
    /**
     * A value of 2 means a forced update, and it defaults to 2 when the intent lacks the extra. It
     * is set in initVariables and read in initData, so initVariables must run first.
     */
    public int upgradeType;

    @Override
    public void initListeners() {                                                                              //界面事件绑定
    }

    @Override
    public void initData() {                                                                                   //资源载入
        // A forced update hides cancel and gives the start button the bg_btn_force background.
        if (upgradeType == 2) {                                                                                 //强制更新
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnStart.setBackground(getResources().getDrawable(R.drawable.bg_btn_force));
        }

        // Sets the first label from the current task status, before any click.
        updateButton(Beta.getStrategyTask());
        // For each field below, the text from the layout stays as a prefix and the value is
        // appended after it.
        binding.tvProgress.setText(binding.tvProgress.getText().toString()
                + AssetUtils.formatSize(Beta.getStrategyTask().getSavedLength()));
        binding.tvTitle.setText(binding.tvTitle.getText().toString()
                + Beta.getUpgradeInfo().title);
        binding.tvVersion.setText(binding.tvVersion.getText().toString()
                + Beta.getUpgradeInfo().versionName);
        binding.tvSize.setText(binding.tvSize.getText().toString()
                + AssetUtils.formatSize(Beta.getUpgradeInfo().fileSize));
        binding.tvTime.setText(binding.tvTime.getText().toString()
                + Beta.getUpgradeInfo().publishTime);
        // The feature text replaces the view's text instead of being appended.
        binding.tvContent.setText(Beta.getUpgradeInfo().newFeature);

        binding.btnStart.setOnClickListener(new View.OnClickListener() {                                        //下载或安装点击事件
            @Override
            public void onClick(View v) {
                // The label follows the status of the task returned here; for example, DOWNLOADING
                // shows "暂停".
                DownloadTask task = Beta.startDownload();
                updateButton(task);
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {                                       //取消或退出点击事件（非强制更新）
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                finish();                                                                                       //UpgradeActivity销毁
            }
        });

        Beta.registerDownloadListener(new DownloadListener() {                                                  //下载监听
            @Override
            public void onReceive(DownloadTask task) {
                // While downloading, the button shows the formatted byte count saved so far. It
                // reads the strategy task, not the task passed in.
                binding.btnStart.setText(""
                        + AssetUtils.formatSize(Beta.getStrategyTask().getSavedLength()));
            }

            @Override
            public void onCompleted(DownloadTask task) {
                // COMPLETE maps to "安装" before startDownload is called again.
                updateButton(task);
                Beta.startDownload();
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extra) {
                updateButton(task);
                // FAILED maps the button to "开始下载", and the progress line becomes "failed".
                binding.tvProgress.setText("failed");
            }
        });

    }

    /**
     * Maps each download status to a label. Paused, failed, deleted and initial tasks share "开始下载"
     * or "继续下载" as listed. Any other status leaves the label as it is.
     */
    public final void updateButton(DownloadTask task) {                                                    //更新下载按钮显示字样
        switch (task.getStatus()) {
            case DownloadTask.PAUSED:
                binding.btnStart.setText("继续下载");
                break;
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
            case DownloadTask.INIT:
                binding.btnStart.setText("开始下载");
                break;
            case DownloadTask.COMPLETE:
                binding.btnStart.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                binding.btnStart.setText("暂停");
                break;
            default:
                break;
        }
    }
    
    @Override
    public void initVariables() {                                                                              //变量、数据处理
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Sets the window to 80% of the display width, cut to an int. For example, 1080 px gives
        // 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(params);

        upgradeType = getIntent().getIntExtra("upgradeType", 2);
    }

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

    @Override
    public void bindView() {                                                                                   //绑定目标视图
        // The theme is set before inflation, so the inflated views use the UpgradeDialog style.
        setTheme(R.style.UpgradeDialog);
        View rootView = getLayoutInflater().inflate(R.layout.dialog_upgrade, null, false);
        int id;
        missing:
        {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel == null) {
                break missing;
            }
            id = R.id.content;
            ScrollTextView tvContent = (ScrollTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missing;
            }
            // dialog_upgrade's root must be a FrameLayout. It is passed twice to the binding
            // constructor.
            FrameLayout rootLayout = (FrameLayout) rootView;
            id = R.id.shadow_layout;
            ShadowLayout shadowLayout = (ShadowLayout) rootView.findViewById(id);
            if (shadowLayout == null) {
                break missing;
            }
            id = R.id.tv_size;
            TextView tvSize = (TextView) rootView.findViewById(id);
            if (tvSize == null) {
                break missing;
            }
            id = R.id.start;
            Button btnStart = (Button) rootView.findViewById(id);
            if (btnStart == null) {
                break missing;
            }
            id = R.id.time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missing;
            }
            id = R.id.title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.tv_progress;
            TextView tvProgress = (TextView) rootView.findViewById(id);
            if (tvProgress == null) {
                break missing;
            }
            id = R.id.tv_version;
            TextView tvVersion = (TextView) rootView.findViewById(id);
            if (tvVersion == null) {
                break missing;
            }
            binding = new DialogUpgradeBinding(rootLayout, btnCancel, tvContent, rootLayout, shadowLayout, tvSize,
                    btnStart, tvTime, tvTitle, tvProgress, tvVersion);
            setContentView(rootLayout);
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData, so it no longer updates this activity's
        // views.
        Beta.unregisterDownloadListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
