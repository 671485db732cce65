package com.mitano.appfactory.wificonnectdisplay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitano.appfactory.wificonnectdisplay.utility.CustomNotification;

/**
 * Keeps the app in the foreground with the custom notification. The notification's finish button
 * starts it again with the "state" extra "finish", which stops it.
 */
public class WifiService extends Service {
	private CustomNotification mCustomNotification;

	@Override
	public void onCreate() {
		super.onCreate();
		mCustomNotification = new CustomNotification(this, this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "finish".equals(intent.getStringExtra("state"))) {
			stopSelf();
		} else {
			mCustomNotification.startForeground();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
