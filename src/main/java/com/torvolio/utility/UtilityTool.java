/*
 * Static helpers that use Cocos2dxHelper's activity and package name to report device and app
 * details, open a feedback screen or the store page, read the channel meta-data and check
 * connectivity.
 */
package com.torvolio.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;

import com.umeng.fb.FeedbackAgent;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UtilityTool {

	public static String getPlatformVersion() {
		return Build.VERSION.RELEASE;
	}
	public static String getDeviceName() {
		return Cocos2dxHelper.getDeviceModel();
	}
	
	public static String getDeviceLanguage() {
		return Cocos2dxHelper.getCurrentLanguage();
	}
	
	public static String getAppVersion() {
		// Stays an empty string if the package lookup fails; the exception is only printed.
		String version = "";
		try {
	        PackageManager packageManager = Cocos2dxHelper.getActivity().getApplicationContext().getPackageManager();
	        PackageInfo packageInfo = packageManager.getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(), 0);
	        version = packageInfo.versionName;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return version;
	}
	
	public static double getAvailbleRam() {
		Debug.MemoryInfo mi = new Debug.MemoryInfo();
	    Debug.getMemoryInfo(mi);
	    // getTotalPss reports this process's proportional set size in kilobytes, so dividing by
	    // 1024.0 gives megabytes; 51200 KB gives 50.0.
	    return mi.getTotalPss() / 1024.0;
	}
	
	public static void openFeedback() {
		FeedbackAgent fb = new FeedbackAgent(Cocos2dxHelper.getActivity());
		fb.startFeedbackActivity();
	}
	
	public static boolean rateApp() {
		boolean bSuccess = true;
		try {
			Uri uri = Uri.parse("market://details?id=" + Cocos2dxHelper.getCocos2dxPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Cocos2dxHelper.getActivity().getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Only a missing handler for the market URI gives false; any other exception is not
			// caught here.
			bSuccess = false;
		}
		return bSuccess;
	}
	
	public static String getChannel() {
		String channel = "";
		PackageManager packageManager = Cocos2dxHelper.getActivity().getApplicationContext().getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(Cocos2dxHelper.getCocos2dxPackageName(), PackageManager.GET_META_DATA);
			// The channel comes from the UMENG_CHANNEL meta-data entry; a NameNotFoundException
			// leaves the empty default.
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
        }
		return channel;
	}
	
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is why null is
		// checked before isConnected.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Returns true only when an active network is reported and connected.
		return (ni != null && ni.isConnected());
	}
	
}
