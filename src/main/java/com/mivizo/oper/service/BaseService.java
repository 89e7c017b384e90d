/*
 * Gathers static helpers that activities call for shared UI and storage: a loading dialog, a title
 * dropdown that switches between the tabs and push screens, a bottom share sheet that hands an
 * opportunity's cleaned title and link to SMS, the Tencent QQ SDK or the Weibo SDK, and
 * SharedPreferences writes for hot keywords and location. The share sheet keeps its window and SDK
 * handles in static fields, and each button creates the handle that shareToQQ or shareToWeibo then
 * reads. loadHotKeywords fetches through KeywordService and stores the names with saveHotKeywords.
 * Several helpers cast the Context to Activity, so they need an activity context.
 */
package com.mivizo.oper.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.activity.PushActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.entity.jsonentity.HotKeywordMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.util.BaseApplicationUtil;
import com.mivizo.oper.util.PhoneUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class BaseService {
	private static BaseService instance = null;
	/**
	 * Latest sheet from showSharePopWindow, which its button listeners dismiss; showTabPopWindow
	 * declares its own local window with the same name.
	 */
	static PopupWindow popupWindow;
	/**
	 * Assigned by the QQ button just before shareToQQ uses it.
	 */
	static Tencent tencent;
    /**
     * Created and registered by the Weibo button; shareToWeibo sends through it, so it must be set
     * before that call.
     */
    static IWeiboShareAPI weiboShareApi;
	
	/**
	 * Builds but does not show the dialog; the caller shows and dismisses it, and the back key can
	 * cancel it.
	 */
	public static Dialog createLoadingDialog(Context context) {
		Dialog loadingDialog = new Dialog(context, R.style.loading);
		loadingDialog.setContentView(R.layout.loadinglayout);
		loadingDialog.setCancelable(true);
		return loadingDialog;
	}

	/**
	 * 对外发布，以便获取此类实例，用于获取用户接口服务
	 * 
	 * @return BaseService
	 */
	public static BaseService getInstance() {
		if (null == instance) {
			instance = new BaseService();
		}
		return instance;
	}

    /**
     * Weibo text is a fixed prefix, then the title with the highlight span's open and close tags
     * removed, then the full link with no space between. A title <span style='color:
     * #179cfb'>Sale</span> becomes Sale followed directly by the link.
     */
    private static TextObject buildShareTextObject(UserOpportunityMessage userOpportunityMessage) {
        TextObject textObject = new TextObject();
        textObject.text = "来自【好机会】的机会分享: "+userOpportunityMessage.getOpportunityViewModel().getTitle().replace("<span style='color: #179cfb'>", "").replace("</span>", "")+userOpportunityMessage.getOpportunityViewModel().getLink();
        return textObject;
    }

    /**
     * popupWindow 透明度
     * @param f
     * @param context
     */
    public static void setWindowAlpha(float f, Context context){
        // Reads, changes and writes back the window attributes, because editing the returned
        // params alone does not apply them; 1 is fully opaque. The cast needs an Activity context.
        WindowManager.LayoutParams windowLayoutParams = ((Activity)context).getWindow().getAttributes();
        windowLayoutParams.alpha = f;
        ((Activity)context).getWindow().setAttributes(windowLayoutParams);
    }

    /**
     * 显示网络错误提示
     */
	public static void showNetworkIssueToast(Activity context) {
		// Skips the toast when there is no activity or it is finishing, so a late network callback
		// does not toast over a closing screen.
		if(context!=null && !context.isFinishing()) {
			Toast.makeText(context,
	               R.string.network_issue,Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * 标题菜单弹出框显示
     * @param context
     * @param view
     */
    public static void showTabPopWindow(final Context context, final View view){
        // The dropdown has two entries, pop_main and pop_today; the top activity decides which one
        // is highlighted and which one gets a click listener.
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.main_popwindow, null);
        TextView pop_main = (TextView)layout.findViewById(R.id.pop_main);
        TextView pop_today = (TextView)layout.findViewById(R.id.pop_today);

        // Wrap-content window shown just below view; it is focusable and outside-touchable so a
        // tap elsewhere dismisses it, and it has a transparent oval background.
        final PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(createOvalDrawable(context));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
        // Takes the class name of the top activity in the most recent task; the dismiss listener
        // and the branch below both compare it with TabsActivity.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
        final String className = cinfo.topActivity.getClassName();
        // On dismiss the arrow inside the anchor view goes back to the down icon; the tabs screen
        // and other screens use different image ids.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(className.equals("com.mivizo.oper.activity.TabsActivity")){
                    ImageView titleImg = (ImageView) view.findViewById(R.id.main_title_img);
                    titleImg.setImageResource(R.drawable.down);
                }else{
                    ImageView titleImg = (ImageView) view.findViewById(R.id.push_title_img);
                    titleImg.setImageResource(R.drawable.down);
                }
            }
        });
        // On the tabs screen pop_main is marked current, and only pop_today responds, opening
        // PushActivity with isOpen true.
        if(className.equals("com.mivizo.oper.activity.TabsActivity")){
            pop_main.setTextColor(context.getResources().getColor(R.color.font_login_yellow));
            pop_today.setTextColor(context.getResources().getColor(R.color.white));
            pop_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(context, PushActivity.class);
                    intent.putExtra("isOpen", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                }
            });
        }else{
            // Any other top activity is handled as PushActivity: pop_today is marked current and
            // pop_main leads back to the tabs screen.
            pop_today.setTextColor(context.getResources().getColor(R.color.font_login_yellow));
            pop_main.setTextColor(context.getResources().getColor(R.color.white));
            pop_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The cast needs the context to be a PushActivity. When its isOpen equals true
                    // it only finishes; otherwise it first starts TabsActivity with isOpen true,
                    // then finishes.
                    PushActivity pushActivity = (PushActivity)context;
                    if(pushActivity.isOpen.equals(true)){
                        pushActivity.finish();
                    }else{
                        Intent intent = new Intent(context, TabsActivity.class);
                        intent.putExtra("isOpen", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent);
                        pushActivity.finish();
                    }
                }
            });
        }
    }

	/**
	 * 底部弹出的分享方式选择弹出框
	 * @param context
	 */
	public static void showSharePopWindow(final Context context,View view, final UserOpportunityMessage userOpportunityMessage){
		// Full-width sheet shown at the bottom of view's window with the slide animation style; it
		// replaces the static popupWindow each time.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popwindowlayout,null);
		popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// ARGB black with alpha 0xb0, which is 176 of 255, so about 69% opaque.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popupWindow.setFocusable(true);
		// Whenever the sheet closes the host window's alpha is reset to 1, undoing any dimming set
		// through setWindowAlpha.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1, context);
			}
		});

		final Button btnCancel = (Button)layout.findViewById(R.id.share_cancel);
        final LinearLayout btnQQ = (LinearLayout)layout.findViewById(R.id.share_qq);
		final LinearLayout btnSms= (LinearLayout)layout.findViewById(R.id.share_sms);
		final LinearLayout btnWeibo = (LinearLayout)layout.findViewById(R.id.share_weibo);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// SMS text matches the Weibo text but ends with the short URL instead of the full link;
		// the second argument to sendSms is empty.
		btnSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                PhoneUtils.sendSms(context, "", "来自【好机会】的机会分享: "+userOpportunityMessage.getOpportunityViewModel().getTitle().replace("<span style='color: #179cfb'>", "").replace("</span>", "")+userOpportunityMessage.getOpportunityViewModel().getShortUrl());
				popupWindow.dismiss();
			}
		});

		// A new Tencent instance is made on each tap before shareToQQ reads it; the sheet closes
		// once the share call returns.
		btnQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
				shareToQQ(context, userOpportunityMessage);
				popupWindow.dismiss();
			}
		});

        // Shares only when the Weibo app is installed, otherwise shows a toast; the sheet closes
        // either way.
        btnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiboShareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
                weiboShareApi.registerApp();
                boolean isWeiboInstalled = weiboShareApi.isWeiboAppInstalled();
                if(isWeiboInstalled){
                    shareToWeibo(true, context, userOpportunityMessage);
                }else{
                    Toast.makeText(context,
                            context.getResources().getString(R.string.share_not_install_weibo), Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
	}

    /**
     * 保存热门词
     * @param context
     * @param hotKeywords
     */
    public static void saveHotKeywords(Context context,String hotKeywords) {
        // Overwrites the single hotKeywords key in the private file of the same name; commit
        // writes to disk before returning.
        SharedPreferences sharedPreferences = context.getSharedPreferences("hotKeywords",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hotKeywords", hotKeywords);
        editor.commit();
    }


    /**
     * Fetches with the stored auth token and parses the body as a HotKeywordMessage list. Only on
     * code 200 are the names saved, as a JSON array such as ["a","b"]. A null body leaves the list
     * empty, so a 200 without a body stores []. Other codes save nothing, and any exception is
     * printed while the old value stays.
     */
    public static void loadHotKeywords(Context context) {
        List<HotKeywordMessage> hotKeywordMessages = new ArrayList<HotKeywordMessage>();
        List<String> names = new ArrayList<String>();
        try {
            String token = BaseApplicationUtil.getAuthInfo(context);
            OperApiResponse response = KeywordService.getKeywordService()
                    .fetchHotKeywords(token);
            String keyWordJson = response.getContent();
            if (keyWordJson != null) {
                hotKeywordMessages = JSON.parseArray(keyWordJson,HotKeywordMessage.class);
            }
            if(response.getCode() == 200){
                for (HotKeywordMessage message : hotKeywordMessages) {
                    names.add(message.getName());
                }
                saveHotKeywords(context, JSON.toJSONString(names));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享好友
     */
    private static void shareToQQ(Context context, UserOpportunityMessage userOpportunityMessage) {
        // Bundle holds req_type 1, a fixed title and app name, the span-stripped title as summary
        // and the full link as target URL. tencent must already be set and context must be an
        // Activity; BaseUiListener reports the outcome.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "来自【好机会】的机会分享");
        params.putString("summary",  userOpportunityMessage.getOpportunityViewModel().getTitle().replace("<span style='color: #179cfb'>", "").replace("</span>", ""));
        params.putString("targetUrl", userOpportunityMessage.getOpportunityViewModel().getLink());
        params.putString("appName", "好机会");
        tencent.shareToQQ((Activity)context, params,new BaseUiListener(context));
    }

	/**
	 * 保存地理位置
	 * 
	 * @param context
	 * @param location
	 */
	public static void saveLocation(Context context, String location) {
		// Stores location under the file and key "save_location", replacing any earlier value.
		SharedPreferences sharedPreferences = context.getSharedPreferences("save_location",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("save_location", location);
		editor.commit();
	}

    /**
     * 分享到微博
     *
     * @param hasText   分享的内容是否有文本
     */
    static void shareToWeibo(boolean hasText, Context context, UserOpportunityMessage userOpportunityMessage){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // With hasText false no text object is attached and the message goes out empty.
        if (hasText) {
            weiboMessage.textObject = buildShareTextObject(userOpportunityMessage);
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboShareApi.sendRequest((Activity)context, request);
    }

    /**
     * An oval painted fully transparent, so the dropdown has a background drawable without any
     * visible fill.
     */
    private static Drawable createOvalDrawable(Context context) {
        ShapeDrawable roundRect = new ShapeDrawable(new OvalShape());
        roundRect.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return roundRect;
    }

    /**
     * Turns QQ share callbacks into toasts for success, failure (after logging the UiError) and
     * cancel, using the context it was built with.
     */
    static class BaseUiListener implements IUiListener {

        private Context context;

        BaseUiListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.e("UiError",e.toString());
            Toast.makeText(context,
                    context.getResources().getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(context,
                    context.getResources().getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    }
}
