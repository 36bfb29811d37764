/*
 * Opens the user-protocol screen and checks its title, the page its WebView loads, and how the
 * WebChromeClient's progress callbacks drive the progress bar.
 */
package com.seltemex.baiyaohealth.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.login.activity.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolTest {

    @Test
    public void loadsTheProtocolPageWithAProgressBar() {
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.wv_protocol);
        // The Robolectric shadow records the last URL given to the WebView, so this checks which
        // page was requested without loading anything.
        assertEquals("https://www.sample-pharmacy.example/wxapp/privacy.html", shadowOf(webView).getLastLoadedUrl());

        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.web_progressBar);
        // The test calls the screen's own WebChromeClient directly to feed progress values.
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A progress value of 40, which is under 100, keeps the bar visible and sets the bar to
        // exactly that value.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // At 100 the page has finished loading and the bar is hidden.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
