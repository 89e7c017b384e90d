/*
 * Shows the login screen and fills its inputs from stored credentials. It attaches the shared
 * click listener class to each clickable view and prepares the QQ and Weibo SDK objects used by
 * loginWithQq and loginWithWeibo. The helper tasks and listeners read and write its
 * package-private fields directly: validateInput fills username and password, and the login tasks
 * set apiResponse and userMessage. The save methods persist results to two SharedPreferences
 * files. onActivityResult forwards SDK results back to the listeners.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.OperApiResponse;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public class LoginActivity extends Activity {

    Intent intent;
    /**
     * Set in onCreate and not cleared here, so getInstance returns the most recently created
     * screen.
     */
    private static LoginActivity instance = null;

    String registrationId;
    String username = null;
    String password = null;

    /**
     * Filled once in onCreate with the model, OS release and SDK level. LoginOtherTask sends it as
     * text.
     */
    StringBuilder deviceInfo = new StringBuilder();

    public static void setInstance(LoginActivity _instance) {
        instance = _instance;
    }

    EditText userInput;
    EditText passwordInput;
    Button loginButton;
    TextView txtViewRegister;
    TextView textForgetPassword;

    LinearLayout qq;
    LinearLayout weibo;
    private Tencent mTencent;
    private String APP_ID;
    UserMessage userMessage;


    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    AuthInfo mAuthInfo;

    /**
     * 微博認證用的
     */
    Oauth2AccessToken mAccessToken;

    SsoHandler mSsoHandler;


    /**
     * Written by either login task in the background and read in its onPostExecute, so it holds
     * the latest request's result.
     */
    OperApiResponse apiResponse;
    Dialog progressDialog;
    private Context context;

    /**
     * Returns null when decoding throws, for example on malformed input, because the exception is
     * swallowed.
     */
    public static String decodeBase64(String str) {
        String result = null;
        try {
            byte[] bt = Base64.decode(str, Base64.DEFAULT);
            result = new String(bt);
        } catch (Exception e) {

        }

        return result;
    }

    public static LoginActivity getInstance() {
        return instance;
    }

    final void saveAuthToken(String id) {
        SharedPreferences sp = getSharedPreferences("login_user", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Example: id "u1" becomes "u1:" and then "Basic " plus its Base64 text. The empty part
        // after the colon keeps onCreate from prefilling the fields.
        String authString = id + ":";
        authString = "Basic " + new String(Base64.encode(authString.getBytes(), Base64.DEFAULT));
        editor.putString("auth_info", authString);
        editor.commit();
    }

    final boolean validateInput() {
        boolean valid = false;
        // The username is stored before any check, but the password only when the name is
        // non-empty, so a failed check can leave the password from an earlier attempt.
        username = userInput.getText().toString();
        if (username.isEmpty()) {
            if (passwordInput.getText().toString().isEmpty())
                Toast.makeText(this, getResources().getString(R.string.input_user_pwd), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, getResources().getString(R.string.input_user), Toast.LENGTH_SHORT).show();
        } else {
            password = passwordInput.getText().toString();
            if (password.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.input_pwd), Toast.LENGTH_SHORT).show();
            } else
                valid = true;
        }

        return valid;
    }

    final void saveCredentials() {
        SharedPreferences sp = getSharedPreferences("login_user", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Shares the auth_info key with saveAuthToken, so the latest login of either kind replaces
        // the other.
        String authString = username + ":" + password;
        authString = "Basic " + new String(Base64.encode(authString.getBytes(), Base64.DEFAULT));
        editor.putString("auth_info", authString);
        editor.commit();
    }


    public void loginWithQq() {
        // If a session is already valid, the click does nothing. Otherwise the result reaches
        // BaseUiListener directly or through onActivityResult.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new LoginActivity$BaseUiListener(this));
        }
    }

    void saveUserMessage(String user) {
        SharedPreferences sp = getSharedPreferences("userMessage", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userMessage", user);
        editor.commit();
    }

    public void loginWithWeibo() {
        // mAccessToken starts empty in onCreate, so only a token kept from an earlier
        // authorization on this activity skips the SSO flow.
        if (!mAccessToken.isSessionValid()) {
            mSsoHandler = new SsoHandler(LoginActivity.this, mAuthInfo);
            mSsoHandler.authorize(new LoginActivity$AuthDialogListener(this));
        } else {
            new LoginActivity$LoginOtherTask(this, mAccessToken.getUid()).execute();
        }

    }

    /**
     * 登录开放平台(qq/微博)回调必须
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mSsoHandler exists only after a Weibo authorization has started, so Weibo results are
        // forwarded only then.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new LoginActivity$BaseUiListener(this));
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LoginActivity", "onCreate");
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        registrationId = JPushInterface.getRegistrationID(this);

        Log.e("registrationId", registrationId);

        deviceInfo.append("设备型号：").append(android.os.Build.MODEL)
                .append("    系统版本：").append(android.os.Build.VERSION.RELEASE)
                .append("    SDK版本：").append(Build.VERSION.SDK_INT);

        context = this.getApplicationContext();

        setInstance(LoginActivity.this);
        SharedPreferences sp = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
        String authToken = sp.getString("auth_info", "");

        // Example: "Basic " plus Base64 of "name:pw" splits into "Basic" and the encoded text,
        // which decodes to "name:pw" and prefills both inputs. Any other number of colon-separated
        // parts leaves the inputs empty.
        if (authToken != null && !authToken.equalsIgnoreCase("")) {
            String[] authParts = authToken.split(" ");
            String auth = decodeBase64(authParts[1]);
            String[] up = auth.split(":");
            if (up.length == 2) {
                userInput.setText(up[0]);
                passwordInput.setText(up[1]);
            }
        }
        // The listener switches on the view id, so a new clickable view also needs a case there.
        loginButton.setOnClickListener(new LoginActivity$ButtonOnclickListener(this));
        txtViewRegister.setOnClickListener(new LoginActivity$ButtonOnclickListener(this));
        textForgetPassword.setOnClickListener(new LoginActivity$ButtonOnclickListener(this));
        qq.setOnClickListener(new LoginActivity$ButtonOnclickListener(this));
        weibo.setOnClickListener(new LoginActivity$ButtonOnclickListener(this));

        APP_ID = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext());

        // 创建微博实例
        mAccessToken = new Oauth2AccessToken();
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read," +
                "direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");
        App.getInstance().getActivities().add(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("LoginActivity", "onResume");
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.i("LoginActivity", "onStop");
    }
}
