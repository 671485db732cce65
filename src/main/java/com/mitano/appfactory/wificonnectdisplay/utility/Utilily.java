/*
 * Reads and changes the device's Wi-Fi hotspot through reflective calls to WifiManager's hidden
 * access-point methods, and bundles small helpers for service checks, toasts, the storage root,
 * the locale and string splitting. chageHotSpot stores the requested state, SSID and password in
 * fields, then starts a background thread that reads those fields when it runs. Reflection
 * failures are printed and swallowed, so hotspotCheck reports false and the SSID and password
 * getters fall back to placeholder strings.
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.StringTokenizer;

public class Utilily {

	private Context mContext;
	private WifiManager mWifiManager;
	private static final int mTimOut = 10000;
	private boolean mHotSpotState;
	private String mSSID;
	private String mPassWord;

	public Utilily(Context context) {
		mContext = context;
		mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
	}

	public boolean hotspotCheck() {
		boolean state = false;
		if (mWifiManager != null) {

			try {
				Method m = mWifiManager.getClass().getDeclaredMethod(
						"isWifiApEnabled");
				m.setAccessible(true);
				state = (Boolean) m.invoke(mWifiManager);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return state;
	}

	public String getHotspotSSID() {
		String ssid;
		try {
			// If the reflective call fails, getHotspotInfo returns a fresh WifiConfiguration whose
			// SSID is null, giving "Unknown". If the hidden method returns null, the field access
			// throws and the catch also gives "Unknown".
			ssid = getHotspotInfo().SSID;
			if (ssid == null) {
				ssid = "Unknown";
			}
		} catch (Exception e) {
			ssid = "Unknown";
		}

		return ssid;
	}

	public String getHotspotPW() {
		String password;
		// getHotspotInfo runs twice here, each time as a separate reflective lookup. A null
		// configuration or a null key falls back to the placeholder.
		if (getHotspotInfo() != null) {
			password = getHotspotInfo().preSharedKey;
		} else {
			password = "Unknown1004";
		}
		if (password == null) {
			password = "Unknown1004";
		}
		return password;
	}

	/**
	 * Returns an empty WifiConfiguration when reflection throws, but returns null if the hidden
	 * method itself returns null.
	 */
	private WifiConfiguration getHotspotInfo() {
		WifiConfiguration wifiConfiguration = new WifiConfiguration();
		try {
			Method m = mWifiManager.getClass().getDeclaredMethod(
					"getWifiApConfiguration");
			m.setAccessible(true);
			wifiConfiguration = (WifiConfiguration) m.invoke(mWifiManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wifiConfiguration;
	}

	public void chageHotSpot(boolean state, String SSID, String PW) {
		mHotSpotState = state;
		mSSID = SSID;
		mPassWord = PW;
		chageHotSpotThread();
	}

	private void chageHotSpotThread() {
		
		Thread chageHotSpotThread = new Thread(){
			public void run() {
				try {
					// Station Wi-Fi is switched off and any running access point is stopped before
					// the new configuration is applied.
					mWifiManager.setWifiEnabled(false);
					
					try {
						Method m = mWifiManager.getClass().getDeclaredMethod("setWifiApEnabled",WifiConfiguration.class, boolean.class);
						m.invoke(mWifiManager, null, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
					Boolean result = false;
					WifiConfiguration config = new WifiConfiguration();
					config.SSID = mSSID;

					// A null or empty password leaves preSharedKey unset, so the network is
					// configured as open.
					if (null == mPassWord) {
					} else if (mPassWord.equals("")) {
					} else {
						config.preSharedKey = mPassWord;
					}

					// Finds the position of "WPA2_PSK" in the key-management name table. If the
					// name is absent, the index stays at the array length.
					String[] KeyMgmtStr = WifiConfiguration.KeyMgmt.strings;
					int KeyMgmtIndex = KeyMgmtStr.length;
					for (int i = 0; i < KeyMgmtStr.length; i++) {
						if (KeyMgmtStr[i].equals("WPA2_PSK")) {
							KeyMgmtIndex = i;
							break;
						}
					}
					if (KeyMgmtIndex == -1) {
						KeyMgmtIndex = 4;
					}

					// A null or empty password forces index 0, KeyMgmt.NONE, matching the open
					// network set above.
					if (mPassWord == null) {
						KeyMgmtIndex = 0;
					} else if (mPassWord.equals("")) {
						KeyMgmtIndex = 0;
					}

					config.allowedKeyManagement.set(KeyMgmtIndex);

					String setWifiApConfigurationMethodName = "setWifiApConfiguration";
					Method setWifiApConfigurationMethod = wifiManager
							.getClass().getMethod(
									setWifiApConfigurationMethodName,
									WifiConfiguration.class);
					// The hotspot is only toggled when the hidden setter reports that the new
					// configuration was accepted.
					result = (Boolean) setWifiApConfigurationMethod.invoke(
							wifiManager, config);

					if (result) {
						String setWifiApEnableMethodName = "setWifiApEnabled";
						Method setWifiApEnableMethod = wifiManager.getClass()
								.getMethod(setWifiApEnableMethodName,
										WifiConfiguration.class, boolean.class);
						if (mHotSpotState) {

							result = (Boolean) setWifiApEnableMethod.invoke(
									wifiManager, null, true);
							if (result) {
								// Polls once per second, at most mTimOut/1000 = 10 times, and
								// stops early once hotspotCheck sees the access point enabled.
								for (int count = 1; count * 1000 <= mTimOut; count++) {
									Thread.sleep(1000);
									if (hotspotCheck()) {
										break;
									}
								}
							}

						} else {
							result = (Boolean) setWifiApEnableMethod.invoke(
									wifiManager, null, false);
						}
					}

				} catch (Exception e) {
					// Any reflection or interruption failure ends the thread after printing the
					// trace, and no result reaches the caller.
					e.printStackTrace();
				}
			}
		};
		chageHotSpotThread.start();
		
		
		
	}

	/**
	 * Scans the running services for WifiService by class name. Integer.MAX_VALUE sets no
	 * practical cap on the list.
	 */
	public boolean isServiceRunningCheck() {
		ActivityManager manager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.mitano.appfactory.wificonnectdisplay.WifiService"
					.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Keeps the first path segment of the external storage directory. For example,
	 * "/storage/emulated/0" splits into ["", "storage", "emulated", "0"], giving "/storage"; any
	 * failure yields "/".
	 */
	public String getRootPath() {
		String rootPath = "/";
		try {
			String path[] = Environment.getExternalStorageDirectory()
					.getAbsolutePath().split("/");
			rootPath = "/" + path[1];
		} catch (Exception e) {
			e.printStackTrace();
			rootPath = "/";
		}
		return rootPath;
	}

	/**
	 * Keeps only the language of the current configuration locale and drops the country and
	 * variant.
	 */
	public Locale getLocale() {
		String language = mContext.getResources().getConfiguration().locale
				.getLanguage();
		return new Locale(language);
	}

	/**
	 * '#' and '$' each act as separate delimiters and empty tokens are dropped, so "a#$b$c" gives
	 * ["a", "b", "c"].
	 */
	public String[] stringSplit(String string) {
		String[] result;
		StringTokenizer stringTokenizer = new StringTokenizer(string, "#$");
		result = new String[stringTokenizer.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = stringTokenizer.nextToken();
		}
		return result;
	}

}
