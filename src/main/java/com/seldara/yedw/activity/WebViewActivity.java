/*
 * Shows one web page, named by the url and title extras, in a WebView with JavaScript and DOM
 * storage on. Links followed in the page load in the same view. The back arrow and back key step
 * through page history before closing the activity. Pulling down reloads the intent's url, and the
 * spinner stops once loading reaches 100.
 */
package com.seldara.yedw.activity;

import app.core.registry.StateCallback;
import app.util.android.kit.AssetUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldara.yedw.R;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<StateCallback> {
    public ActivityWebviewBinding binding;
    /**
     * Read from the intent extras in initVariables. Both stay null when the intent has no extras.
     */
    public String url;
    public String title;

    @Override
    public void initListeners() {                                                                          //界面事件绑定
        // Goes back a page while history allows, and closes the activity only when there is no
        // earlier page.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {                                                                               //资源载入
        binding.tvTitle.setText(title);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same WebView. Returning true tells the WebView
                // the load was handled here, so nothing else opens the link.
                binding.webView.loadUrl(url);
                return true;
            }
        });
        // Scrollbars are drawn over the content at the edge instead of taking layout space.
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setHorizontalScrollBarEnabled(false);                                            //取消网页横向滚动条
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner is stopped only when a pull-to-refresh is active and the page has
                // fully loaded.
                if (newProgress == 100 && binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = binding.webView.getSettings();                                         //网页设置
        webSettings.setJavaScriptEnabled(true);                                                              //设置支持JS
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom is allowed, but the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true); // 可以缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With overview mode on, a wide page starts zoomed out to fit the screen width.
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);   //开启dom storage

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This reloads the url from the intent, which may differ from the page on screen
                // after links were followed.
                binding.webView.loadUrl(url);                                                          // 刷新网页
            }
        });
    }

    @Override
    public void initVariables() {                                                                          //变量、数据处理
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Override
    public void initStatusBar() {                                                                          //状态栏设置
        AssetUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

    @Override
    public void bindView() {                                                                               //绑定目标视图
        View rootView = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        int id;
        missing:
        {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missing;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.tv_web_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missing;
            }
            id = R.id.web_view;
            WebView webView = (WebView) rootView.findViewById(id);
            if (webView == null) {
                break missing;
            }
            // activity_webview's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) rootView;
            binding = new ActivityWebviewBinding(root, ivBack, progressBar, tvTitle, swipeRefresh, webView);
            setContentView(root);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in page history while it can. Otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack(); // 后退
            return true;        // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
