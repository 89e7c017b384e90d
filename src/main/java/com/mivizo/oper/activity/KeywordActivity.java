/*
 * Shows the screen where the user picks keywords, either from a grid of hot keywords or by typing,
 * and submits them. onCreate binds the views, reads the stored user JSON and, for a user without
 * keywords, hides the back button and starts LoadMyKeyWords. It then calls setupViews, which fills
 * both grids and attaches listeners. The chosen names live in addKeywordMessage, which grid taps,
 * the $OnClick listener and the $AddKeyWords task read or change. Non-private fields are accessed
 * directly by those helper classes.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.adapter.HotKeyWordsAdapter;
import com.mivizo.oper.adapter.MyHotKeyWordsAdapter;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.AddKeywordMessage;
import com.mivizo.oper.entity.jsonentity.KeywordMessage;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaiDuHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关键字界面
 */

public class KeywordActivity extends Activity {

    GridView hotKeywordGridView;

    Button confirmButton;

    EditText keywordInput;

    RelativeLayout addKeywordButton;

    LinearLayout myHotKeyLayout;

    GridView myHotKeyGridView;

    RelativeLayout backLayout;

    LinearLayout hotLayout;

    private Context context;

    private HotKeyWordsAdapter hotKeyWordsAdapter;

    MyHotKeyWordsAdapter myHotKeyWordsAdapter;

    /**
     * A copy of App's hot keywords that backs the hot grid adapter.
     */
    private List<String> hotKeywords = new ArrayList<>();

    Intent intent;

    /**
     * The last server reply, written by both the load task and the submit task.
     */
    OperApiResponse response;

    Dialog dialog;

    /**
     * Counts non-200 load replies and is never reset, so retries stop after three requests for the
     * life of the activity.
     */
    int keywordRetries;

    AddKeywordMessage addKeywordMessage = new AddKeywordMessage();

    KeywordMessage keywordMessage = new KeywordMessage();

    /**
     * Null when no user JSON is saved. In that case the submit task updates only the in-memory
     * user.
     */
    String userMessageJson;

    UserMessage userMessage;

    private BaiDuHelper baiDuHelper = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("KeywordActivity", "onCreate");
        setContentView(R.layout.activity_keyword);

        ButterKnife.inject(this);

        // Transparent selectors hide the default press highlight, since the item click handler
        // sets item backgrounds itself.
        hotKeywordGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        myHotKeyGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        userMessageJson = getSharedPreferences("userMessage", Context.MODE_PRIVATE).getString("userMessage", null);

        // A user without keywords can't go back and gets the keyword lists from the server.
        if (!App.getInstance().getCurrentUser().getHasKeywords()) {

            backLayout.setVisibility(View.GONE);
            new KeywordActivity$LoadMyKeyWords(this).execute();

        }

        if (!App.getInstance().getHotKeywords().isEmpty()) {
            hotLayout.setVisibility(View.VISIBLE);
        }

        setupViews();


        App.getInstance().getActivities().add(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.i("KeywordActivity", "onPause");
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("KeywordActivity", "onResume");
    }

    // 初始化视图
    final void setupViews() {

        // Runs from onCreate and again after a successful load. Each call creates new adapters and
        // listeners.
        context = getApplicationContext();

        confirmButton.setOnClickListener(new KeywordActivity$OnClick(this));
        addKeywordButton.setOnClickListener(new KeywordActivity$OnClick(this));
        backLayout.setOnClickListener(new KeywordActivity$OnClick(this));


        // Clearing first keeps the second call from duplicating hot keywords.
        hotKeywords.clear();
        hotKeywords.addAll(App.getInstance().getHotKeywords());


        if (App.getInstance().getCurrentUser().getHasKeywords()) {
            // 用户已经选择过关键字
            addKeywordMessage.getNames().addAll(App.getInstance().getKeywordHistory());
        }

        if (addKeywordMessage.getNames().size() != 0) {
            myHotKeyLayout.setVisibility(View.VISIBLE);
        }

        hotKeyWordsAdapter = new HotKeyWordsAdapter(this, hotKeywords);

        myHotKeyWordsAdapter = new MyHotKeyWordsAdapter(this, addKeywordMessage, myHotKeyLayout);

        hotKeywordGridView.setAdapter(hotKeyWordsAdapter);
        myHotKeyGridView.setAdapter(myHotKeyWordsAdapter);

        hotKeywordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String keyword;
                // Walks every adapter position. Only the tapped item gets the selected background,
                // and the other cells on screen are reset.
                for (int i = 0; i < parent.getCount(); i++) {

                    //将GridView中的所有item都设置成-非选中状态
                    View v = parent.getChildAt(i - parent.getFirstVisiblePosition());

                    keyword = parent.getAdapter().getItem(i).toString();

                    if (position == i) {
                        //当前选中的Item改变背景颜色
                        v.setBackgroundResource(R.drawable.shape_btn);

                        // A keyword that is already chosen gets highlighted but is not added
                        // twice.
                        if (!addKeywordMessage.getNames().contains(keyword)) {

                            addKeywordMessage.getNames().add(keyword);
                            myHotKeyLayout.setVisibility(View.VISIBLE);

                            myHotKeyWordsAdapter.notifyDataSetChanged();
                        }

                    } else if (v != null) {
                        //将没选中的item设置成初始状态
                        v.setBackgroundResource(R.drawable.shape_btn_select);
                    }
                }
            }
        });

    }

    // 检测：用户是否填写了关键字
    final boolean checkKeywordInput() {
        // Only empty text is refused, so "  " counts as input and returns true.
        boolean canSave = false;
        String keywordText = keywordInput.getText().toString();
        if (keywordText.isEmpty()) {
            Toast.makeText(this, this.getResources().getString(R.string.txt_keyword_input), Toast.LENGTH_SHORT).show();
        } else {
            canSave = true;
        }
        return canSave;
    }

    void saveUserMessage(String userMessageJson) {
        SharedPreferences sharedPreferences = getSharedPreferences("userMessage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userMessage", userMessageJson);
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }
}
