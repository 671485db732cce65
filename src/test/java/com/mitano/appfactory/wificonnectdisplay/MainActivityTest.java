/*
 * Robolectric tests drive MainActivity against the shadowed WifiManager and ActivityManager. On
 * launch the activity must request Utils.PERMISSIONS with request code 1, start WifiService only
 * when it is not listed as running, and copy the stored hotspot SSID and key into the fields. The
 * click tests type values, click the toggle and read back the configuration written to
 * WifiManager. They expect WPA2-PSK for a non-empty password and open key management for an empty
 * one.
 */
package com.mitano.appfactory.wificonnectdisplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.mitano.appfactory.wificonnectdisplay.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	@Test
	public void launchAsksPermissionsStartsServiceAndShowsHotspot() {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "Cafe";
		config.preSharedKey = "secret123";
		// The configuration is stored before launch so the fields can be checked against known
		// values read back through Utilily.
		wifiManager.setWifiApConfiguration(config);

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(Utils.PERMISSIONS, request.requestedPermissions);
		assertEquals(WifiService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals("Cafe", text(activity, R.id.ssid));
		assertEquals("secret123", text(activity, R.id.password));
	}

	@Test
	public void launchStartsNoSecondService() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(context, WifiService.class);
		// Listing WifiService as already running makes the launch skip startService, so no started
		// service is recorded.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));

		assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedService());
	}

	@Test
	public void hotspotClickStoresTypedConfiguration() throws Exception {
		WifiConfiguration config = change("Home", "pass1234");
		assertEquals("Home", config.SSID);
		assertEquals("pass1234", config.preSharedKey);
		assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK));
		// The change is also expected to leave Wi-Fi reported as disabled.
		assertFalse(wifiManager.isWifiEnabled());
	}

	@Test
	public void emptyPasswordGivesOpenNetwork() throws Exception {
		WifiConfiguration config = change("Open", "");
		assertNull(config.preSharedKey);
		assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertFalse(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK));
	}

	/**
	 * Polls up to 500 times at 10 ms each, about five seconds, and relies on no access point
	 * configuration being stored before the click. If nothing arrives in time it returns null, and
	 * the callers then fail on the null configuration.
	 */
	private WifiConfiguration change(String ssid, String password) throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((EditText) activity.findViewById(R.id.ssid)).setText(ssid);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.hotspot).performClick();
		// the change runs on a thread of its own
		for (int i = 0; i < 500 && wifiManager.getWifiApConfiguration() == null; i++) {
			Thread.sleep(10);
		}
		return wifiManager.getWifiApConfiguration();
	}

	private static String text(MainActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}
}
