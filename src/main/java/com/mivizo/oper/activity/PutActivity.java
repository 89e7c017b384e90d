package com.mivizo.oper.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;

/**
 * Holds the views that PutActivity$$ViewInjector binds.
 */
public class PutActivity extends Activity {
    ListView listView;
    Button back;
}
