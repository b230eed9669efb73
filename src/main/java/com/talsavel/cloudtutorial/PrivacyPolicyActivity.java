/*
 * Shows the privacy policy web page inside a WebView under a toolbar with an up arrow. onCreate
 * wires the views and calls loadUrl, which configures the view, shows the progress bar and starts
 * loading; MyCustomizedWebClient hides the bar when the page finishes. The toolbar arrow, the
 * hardware back key and onBackPressed all step back through the page history first and leave the
 * screen only when there is none.
 */
package com.talsavel.cloudtutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView privacy_web_view;
    ProgressBar progressBar;
    /**
     * Fixed remote page loaded on every open; nothing else in this class changes it.
     */
    private String strUrl = "http://www.sample-vendor.example/privacy_policy/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progress);
        privacy_web_view = findViewById(R.id.privacy_web_view);
        loadUrl();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Settings are applied before loadUrl so the first page already gets JavaScript, the wide
     * viewport and pinch zoom; built-in zoom stays on while its on-screen buttons are hidden.
     */
    public void loadUrl() {
        try {
            WebSettings webSettings = privacy_web_view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            progressBar.setVisibility(View.VISIBLE);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            privacy_web_view.setOnKeyListener(new backInWB());
            privacy_web_view.setWebViewClient(new MyCustomizedWebClient());
            privacy_web_view.loadUrl(strUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // If the web view was never found the press is ignored entirely, so the activity does
            // not close.
            if (privacy_web_view != null) {
                if (privacy_web_view.canGoBack()) {
                    privacy_web_view.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Handles only the ACTION_DOWN of the back key and consumes it when there is history;
     * returning false otherwise lets the activity's normal back handling run.
     */
    class backInWB implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }

            }

            return false;
        }
    }

    private class MyCustomizedWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page finishes, including pages reached by links; the bar is shown
            // only in loadUrl, so it stays hidden after the first load.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // HTTP authentication requests are ignored
        }
    }
}
