/*
 * Opens a WebView on the address handed over in the starting intent. startBrowserActivity stores
 * the address under a private extra key, and onCreate reads it back and loads it.
 */
package com.ixsalix.huixinxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsalix.huixinxuan.base.BaseActivity;

/**
 * Shows a web page; the links it follows open in the same view.
 */
public class BrowserActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    public static void startBrowserActivity(BaseActivity activity, String url) {
        activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The address arrives only through startBrowserActivity; an intent started any other way
        // has no extra, and getStringExtra then returns null.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
