/*
 * Checks storage permissions, from PERMISSIONS or a caller-supplied list, through ContextCompat.
 * The one-argument form casts its context to Activity, so it needs an Activity. On the first
 * denied permission it requests the whole list with request code 1 and returns false.
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Utils {

	public static final String[] PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };

	/**
	 * Returns false at the first denied permission, and an empty array returns true.
	 */
	public static boolean permitted_method(Context context,
			String[] permissions) {
		boolean permitted = true;
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat
					.checkSelfPermission(context, permission)) {
				permitted = false;
				break;
			} else {
				permitted = true;
			}
		}
		return permitted;
	}

	public static boolean permitted_method(Context context) {
		Activity activity = (Activity) context;
		boolean permitted = false;
		for (String permission : PERMISSIONS) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat
					.checkSelfPermission(context, permission)) {
				ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
				return false;
			}else{
				permitted = true;
			}
		}
		return permitted;
	}

}
