/*
 * Robolectric tests build and start WifiService once per test, then inflate the last foreground
 * notification's content view into a plain FrameLayout so its views can be read and clicked. They
 * cover the posted notification, the finish button that restarts the service with a stopping
 * intent, and a body click that opens MainActivity with the state extra "foreground".
 */
package com.mitano.appfactory.wificonnectdisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiService service = Robolectric.buildService(WifiService.class).create().startCommand(0, 1).get();
	/**
	 * The tests rely on clicks on these inflated views sending their pending intents, which the
	 * shadow application records as started components.
	 */
	private final View view = shadowOf(service).getLastForegroundNotification().contentView
			.apply(app, new FrameLayout(app));

	@Test
	public void startPostsForegroundNotification() {
		assertEquals(7776, shadowOf(service).getLastForegroundNotificationId());
		assertEquals(app.getString(R.string.notification_title), text(R.id.title));
		assertEquals(app.getString(R.string.notification_text), text(R.id.text));
	}

	@Test
	public void finishButtonStopsService() {
		view.findViewById(R.id.notification_finish).performClick();
		Intent finish = shadowOf(app).getNextStartedService();
		assertEquals(WifiService.class.getName(), finish.getComponent().getClassName());

		// The recorded intent is not delivered by itself, so it is passed to onStartCommand by
		// hand.
		service.onStartCommand(finish, 0, 2);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void notificationBodyOpensMainActivity() {
		view.performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("foreground", open.getStringExtra("state"));
	}

	private String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
