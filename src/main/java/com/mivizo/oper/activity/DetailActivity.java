/*
 * Loads the "content_url" extra, such as the link CollectionActivity passes, into the WebView. The
 * back_login view finishes the screen.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.mivizo.oper.R;

/**
 * Shows an opportunity's page, the link passed as "content_url".
 */
public class DetailActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        WebView webView = (WebView) findViewById(R.id.detail_webview);
        webView.loadUrl(getIntent().getStringExtra("content_url"));
        findViewById(R.id.back_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
