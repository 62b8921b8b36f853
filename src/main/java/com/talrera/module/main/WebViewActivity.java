/*
 * Takes a URL and an optional title as intent extras set by start. onCreate applies a non-null
 * title, makes a JavaScript-enabled WebView the whole content, and loads the URL.
 */
package com.talrera.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a web page; links open inside it and back goes back through its pages. */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    public static void toWebView(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        // A null context is ignored and no activity starts.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a clicked link would be handed to the system to open outside
        // this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
