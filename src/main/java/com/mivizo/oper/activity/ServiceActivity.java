package com.mivizo.oper.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Holds the views that ServiceActivity$$ViewInjector binds.
 */
public class ServiceActivity extends Activity {
    RelativeLayout back;
    WebView service_content;
}
