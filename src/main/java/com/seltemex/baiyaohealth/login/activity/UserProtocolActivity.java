/*
 * Shows the user agreement in a WebView under a title bar, with a progress bar that tracks page
 * loading. initViews sets the title and configures JavaScript, wide viewport, single-column layout
 * and zoom. It then installs a plain WebViewClient and the inner ProtocolChromeClient and loads a
 * fixed page. initData does nothing.
 */
package com.seltemex.baiyaohealth.login.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;

public class UserProtocolActivity extends BaseTitleBarActivity {
    @BindView(R.id.wv_protocol)
    WebView wvProtocol;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setTitleText("用户协议");
        WebSettings webSettings = wvProtocol.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // A default WebViewClient keeps link navigation inside this WebView.
        wvProtocol.setWebViewClient(new WebViewClient());
        wvProtocol.setWebChromeClient(new ProtocolChromeClient());
        wvProtocol.loadUrl("https://www.sample-pharmacy.example/wxapp/privacy.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_protocol_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Declared as an inner, non-static class so it can reach the activity's bound wvProtocol and
     * webProgressBar.
     */
    public class ProtocolChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only logs the current URL; the received title is not used.
            Log.d("CustWebClient", wvProtocol.getUrl());
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            webProgressBar.setProgress(newProgress);
            // At 100 the bar is hidden. Any lower value shows it again, so the bar reappears when
            // a new load starts.
            if (newProgress == 100) {
                webProgressBar.setVisibility(View.GONE);
            } else {
                webProgressBar.setVisibility(View.VISIBLE);
                webProgressBar.setProgress(newProgress);
            }
        }
    }

}
