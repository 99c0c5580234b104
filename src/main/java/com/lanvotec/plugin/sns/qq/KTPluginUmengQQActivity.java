/*
 * Runs one QQ request per launch through the Umeng social SDK: onCreate reads the action extra and
 * starts authorization, a user-info fetch or a share. Results go back through KTPluginExecutor as
 * either a success value or a KTPluginError. The target is the static
 * KTPluginUmengQQ.sSSOCallback, or a callback passed to doAuthorize. The info and share paths
 * check OauthHelper.isAuthenticated first and authorize on demand, and they set the static
 * callback to null after dispatching through it. The QQ login returns through onActivityResult to
 * the registered SSO handler, which drives the auth listeners, and the SDK listeners finish the
 * activity once a result is out.
 */
package com.lanvotec.plugin.sns.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.util.KTLog;
import com.lanvotec.util.SysUtils;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.util.Map;

/**
 * Activity that runs QQ authorization, user info requests and sharing
 * through the Umeng social SDK.
 */
public class KTPluginUmengQQActivity extends Activity {

	/**
	 * Key passed to UMServiceFactory in onCreate to obtain the shared social service.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
	
	public static final String KEY_TARGET = "target";
	public static final String KEY_APPID = "appid";
	/**
	 * Intent extra whose value, one of the KEY_ACTION_* strings, picks the flow onCreate starts.
	 */
	public static final String KEY_ACTION = "action";
	
	// auth
	public static final String KEY_ACTION_AUTH = "action.auth";
	
	// getInfo
	public static final String KEY_ACTION_GETINFO = "action.getinfo";
	
	// getFriends
	public static final String KEY_ACTION_GETFRIENDS = "action.getfriends";
	
	// share to QQ
	public static final String KEY_ACTION_SHARE = "action.share";
	

	/**
	 * Created in onCreate before any flow runs; auth, info and share all configure and call
	 * through it.
	 */
	private UMSocialService socialService;
	
	private Context context;

	/**
	 * Read in onCreate from the QQ_APPID and QQ_APPKEY metadata and used for every UMQQSsoHandler
	 * built here.
	 */
	private String appId, appKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		final Bundle b = getIntent().getExtras();
		String action = b.getString(KEY_ACTION);

		// The service must exist before the dispatch below, since every flow uses it at once.
		socialService = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
		
		appId = SysUtils.getMetaData(this, "QQ_APPID");
		appKey = SysUtils.getMetaData(this, "QQ_APPKEY");
		
		// An action matching none of these three keys starts nothing and leaves the activity open.
		if(KEY_ACTION_AUTH.equals(action)){
			doAuthorize(KTPluginUmengQQ.sSSOCallback);
		
		}else if (KEY_ACTION_GETINFO.equals(action)){
			handleGetInfo();
		
		}else if (KEY_ACTION_SHARE.equals(action)){
			shareWithAuth(b);
		
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	

	/**
	 * Authorize user. If success, the callback receives a KTSNSAccount,
	 * otherwise a KTPluginError failure is dispatched.
	 */
	private void doAuthorize(final KTPluginExecutor.Callback callback) {
		// The result goes only to the given callback; the static sSSOCallback is not cleared here.
		KTLog.d("KTPluginUmengQQActivity", "doAuthorize...");

		// open UMengShare QQ authorize
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
		socialService.getConfig().setSsoHandler(qqSsoHandler);
		socialService.getConfig().closeToast();
		
		// QQ returns through onActivityResult, and the handler registered above turns that into
		// one of these listener calls.
		socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
			
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}
			
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				KTLog.e("KTPluginUmengQQActivity", "authorize fail. plaform is " + platform.name(), e);
				KTPluginExecutor.dispatchExecutionFailure(callback, 
						new KTPluginError(11006, 
								"authorize fail. plaform is " + platform.name(), 
								"", "", KTPluginUmengQQActivity.this));
				finish();
			}
			
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				Log.d("KTPluginUmengQQActivity", "" + value);
				// A bundle counts as success only if uid is non-empty; token and expiry are taken
				// as they are, even if missing.
				if(value != null && !TextUtils.isEmpty(value.getString("uid"))){
			    	String uid = value.getString("uid");
					String token = value.getString("access_token");
					String exitTime = value.getString("expires_in");
					KTSNSAccount account = new KTSNSAccount();
					account.setUserId(uid);
					account.setAccessToken(token);
					String snsId = KTPluginUmengQQ.getSnsId(context);
					account.setSnsId(snsId);
					// If expires_in is absent, String.valueOf on the null String stores the text
					// "null".
					account.setTokenExitTime(String.valueOf(exitTime));
					// The account is saved under the snsId before success is dispatched, so the
					// callback sees it already stored.
					KTSNSUtils.saveAccount(context, account, snsId);
					KTPluginExecutor.dispatchExecutionSuccess(callback, account);
				}else{
					KTLog.e("KTPluginUmengQQActivity", "authorize fail. data null or uid null. plaform is " + platform.name());
					KTPluginExecutor.dispatchExecutionFailure(callback, 
							new KTPluginError(11006, "authorize fail. plaform is " + platform.name(), 
									"data null or uid null", "", KTPluginUmengQQActivity.this));
				}
				// Finishes on both branches, after the callback has been dispatched.
				finish();
			}
			
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				// A cancel dispatches code 11005 with empty texts, while errors and empty results
				// use 11006.
				KTPluginExecutor.dispatchExecutionFailure(callback, 
						new KTPluginError(11005, 
								"", "", "", KTPluginUmengQQActivity.this));
				finish();
			}
			
		});
		
	}
	
	/**
	 * Request user info
	 */
	private void handleGetInfo() {
		// If already authorized, the info is fetched at once; otherwise authorization runs first
		// and the fetch happens from its success callback.
		if(OauthHelper.isAuthenticated(this, SHARE_MEDIA.QQ)) {
			fetchPlatformInfo(KTPluginUmengQQ.sSSOCallback);
			// fetchPlatformInfo has already captured the callback as its parameter, so clearing
			// the static field here does not stop delivery.
			KTPluginUmengQQ.sSSOCallback = null;
		} else {
			KTLog.d("KTPluginUmengQQActivity", "not auth, authing...");
			doAuthorize(new KTPluginExecutor.Callback() {
				
				@Override
				public void onExecutionSuccess(Object result) {
					if(result != null && result instanceof KTSNSAccount)
					{
						KTSNSAccount account = (KTSNSAccount) result;
						// An account with a null user id dispatches nothing and leaves the static
						// callback set.
						if(account.getUserId() != null)
						{
							fetchPlatformInfo(KTPluginUmengQQ.sSSOCallback);
							KTPluginUmengQQ.sSSOCallback = null;
						}
					}
				}
				
				@Override
				public void onExecutionFailure(KTPluginError error) {
					// Auth failures are passed on unchanged to the static callback, not wrapped.
					KTPluginExecutor.dispatchExecutionFailure(KTPluginUmengQQ.sSSOCallback, error);
					KTPluginUmengQQ.sSSOCallback = null;
				}
			});
		}
	}
	
	private void fetchPlatformInfo(final KTPluginExecutor.Callback callback){
		socialService.getPlatformInfo(this, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				KTLog.d("KTPluginUmengQQActivity", "" + info);
				// Success needs both HTTP-style status 200 and a non-null map; any other status is
				// reported as code 10001 with the status in the message.
				if(status == 200 && info != null){
					KTPluginExecutor.dispatchExecutionSuccess(callback, toSnsUser(info));
				}else{
					KTLog.e("KTPluginUmengQQActivity", "get UserInfo fail. error code: " + status);
					KTPluginExecutor.dispatchExecutionFailure(callback, 
							new KTPluginError(10001, "code: " + status, "", "", KTPluginUmengQQActivity.this));
				}
				finish();
			}
		});
	}

	/**
	 * Builds a user from the info map, checking the type of each field; a missing or wrongly typed
	 * field is logged and left unset, while city is always empty.
	 */
	private KTSNSUser toSnsUser(Map<String, Object> info) {
		KTSNSUser user = new KTSNSUser();
		user.setSnsType(KTPluginUmengQQ.getSnsId(context));
		
		Object avatarUrlObj = info.get("profile_image_url");
		if(avatarUrlObj != null && avatarUrlObj instanceof String){
			user.setAvatarUrl((String)avatarUrlObj);
			user.setLargeAvatarUrl((String)avatarUrlObj);
		}
		else
		{
			KTLog.e("KTPluginUmengQQActivity", "Request User Info error: params 'profile_image_url' null | not a String");
		}
		
		Object nicknameObj = info.get("screen_name");
		if(nicknameObj != null && nicknameObj instanceof String){
			user.setNickname((String)nicknameObj);
			user.setScreenName((String)nicknameObj);
		}
		else
		{
			KTLog.e("KTPluginUmengQQActivity", "Request User Info error: params 'screen_name' null | not a String");
		}
		
		user.setCity("");
		
		Object userId = info.get("uid");
		// Cast without a type check; a missing uid leaves the user id null.
		user.setUserId((String)userId);
		
		Object genderObj = info.get("gender");
		if(genderObj != null && genderObj instanceof Integer){
			int gender = (Integer)genderObj;
			// A gender of 0 becomes 1 and any other integer becomes 2; for example, 1 becomes 2.
			user.setGender(gender == 0 ? 1 : 2);
		}
		else
		{
			KTLog.e("KTPluginUmengQQActivity", "Request User Info error: params 'gender' null | not a Integer");
		}
		
		return user;
	}
	
	/**
	 * perform share
	 */
	private void doShare(final Bundle bundle){
		String title = bundle.getString("title");
		String content = bundle.getString("content");
		String targetUrl = bundle.getString("url");
		byte[] image = bundle.getByteArray("image");
		
		// share content
		KTLog.d("KTPluginUmengQQActivity", "qq share...");
		// The target URL is passed to the constructor and also set again below.
		QQShareContent qqShareContent = new QQShareContent(targetUrl);
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		// The image is optional; without it the share carries only text, title and URL.
		if (image != null) {
			qqShareContent.setShareMedia(new UMImage(this, image));
		}
		qqShareContent.setTargetUrl(targetUrl);
		
		// The share media must be set on the service before directShare, which sends whatever the
		// service holds.
		socialService.setShareMedia(qqShareContent);

		// set QQ SSO handler with the app's id and key
		socialService.getConfig().setSsoHandler(new UMQQSsoHandler(this, appId, appKey));

		socialService.getConfig().closeToast();
		socialService.directShare(this, SHARE_MEDIA.QQ,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						if(stCode == 200 && entity != null){
							KTLog.d("KTPluginUmengQQActivity", "Share success " +
									"SHARE_MEDIA: " + platform + " | code: " + stCode + " | content: " + entity.getShareContent());
							// On success the callback receives the share content of the returned
							// entity.
							KTPluginExecutor.dispatchExecutionSuccess(KTPluginUmengQQ.sSSOCallback, entity.getShareContent());
							KTPluginUmengQQ.sSSOCallback = null;
						}
						else
						{
							KTLog.e("KTPluginUmengQQActivity", "Share fail. error code: " + stCode);
							KTPluginExecutor.dispatchExecutionFailure(KTPluginUmengQQ.sSSOCallback, 
									new KTPluginError(10001, "code: " + stCode, "", "", KTPluginUmengQQActivity.this));
							KTPluginUmengQQ.sSSOCallback = null;
						}
						finish();
					}

				});
	}
	
	/**
	 * If app not auth. launch auth to get token then perform share
	 */
	private void shareWithAuth(final Bundle bundle){
		// Unlike doAuthorize, the auth result on this path is neither checked for a uid nor saved
		// as an account.
		if(OauthHelper.isAuthenticated(context, SHARE_MEDIA.QQ)){
			doShare(bundle);
		}else{
			UMSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
			socialService.getConfig().setSsoHandler(qqSsoHandler);
			// Any completed auth proceeds to share; errors and cancels report to the static
			// callback with 11006 or 11005.
			socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
				
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}
				
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					KTLog.e("KTPluginUmengQQActivity", "authorize fail. plaform is " + platform.name(), e);
					KTPluginExecutor.dispatchExecutionFailure(KTPluginUmengQQ.sSSOCallback, 
							new KTPluginError(11006, 
									"authorize fail. plaform is " + platform.name(), 
									"", "", KTPluginUmengQQActivity.this));
					finish();
				}
				
				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// Sharing starts only after authorization completes; the share listener
					// finishes the activity.
					doShare(bundle);
				}
				
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					KTPluginExecutor.dispatchExecutionFailure(KTPluginUmengQQ.sSSOCallback, 
							new KTPluginError(11005, 
									"", "", "", KTPluginUmengQQActivity.this));
					finish();
				}
				
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by the request code of the returning activity, so only results
		// from a registered SSO login are forwarded.
		UMSsoHandler ssoHandler = socialService.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		} else {
			// The handler's listeners finish the activity; without a handler nothing else would.
			finish();
		}
	}
}
