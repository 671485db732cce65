/*
 * Builds the service's ongoing notification and moves WifiService into or out of the foreground
 * with it. startForeground first calls stopForeground, then fills a custom RemoteViews layout with
 * the title and subtitle strings. One clickable view is wired to a PendingIntent that starts
 * WifiService with state "finish", and another to one that opens MainActivity with state
 * "foreground". Every call posts under the same notification ID, so repeated calls target the same
 * notification.
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mitano.appfactory.wificonnectdisplay.MainActivity;
import com.mitano.appfactory.wificonnectdisplay.R;
import com.mitano.appfactory.wificonnectdisplay.WifiService;

public class CustomNotification {
	private static final int mNotificationID = 7776;
	private static final int mPendingIntentID = 3505;
	private static final int mPendingIntentID1 = 3501;
	private String NotificationStateFinish = "finish";
	private String NotificationStateForeground = "foreground";
	private WifiService mWifiService;
	private Context mContext;

	public CustomNotification(Context context, WifiService wifiService) {
		mContext = context;
		mWifiService = wifiService;
	}

	@SuppressLint("NewApi")
	public void stopForeground() {
		// Passing false leaves foreground state but keeps the current notification posted, and
		// startForeground then posts the new one under the same ID.
		mWifiService.stopForeground(false);
	}

	// 获取自定义状态栏
	@SuppressLint("NewApi")
	public void startForeground() {

		String title = mContext.getResources().getString(
				R.string.notification_title);
		String subTitle = mContext.getResources().getString(
				R.string.notification_text);
		stopForeground();
		CharSequence ticketText = title;
		long time = System.currentTimeMillis();

		int icon = R.drawable.ic_launcher_36;
		Notification notification = new Notification(icon, ticketText, time);
		Intent notificaitonIntent = new Intent(mContext, WifiService.class);
		notificaitonIntent.putExtra("state", NotificationStateFinish);
		Intent notificaitonIntent1 = new Intent(mContext, MainActivity.class);
		notificaitonIntent1.putExtra("state", NotificationStateForeground);
		// FLAG_UPDATE_CURRENT refreshes the "state" extra of any matching existing PendingIntent
		// instead of keeping its old extras.
		PendingIntent contentIntent = PendingIntent.getService(mContext,
				mPendingIntentID, notificaitonIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent contentIntent1 = PendingIntent.getActivity(mContext,
				mPendingIntentID1, notificaitonIntent1,
				PendingIntent.FLAG_UPDATE_CURRENT);

		RemoteViews remoteView = new RemoteViews(mContext.getPackageName(),
				R.layout.custom_notification);
		remoteView.setTextViewText(R.id.title, title);
		remoteView.setTextViewText(R.id.text, subTitle);
		int resId = R.drawable.ic_launcher_52;
		remoteView.setImageViewResource(R.id.notification_icon, resId);
		remoteView.setOnClickPendingIntent(R.id.notification_finish,
				contentIntent);
		remoteView.setOnClickPendingIntent(R.id.volarm_custom_notification,
				contentIntent1);
		// Assigning contentView directly makes the custom layout the whole collapsed notification
		// body.
		notification.contentView = remoteView;

		mWifiService.startForeground(mNotificationID, notification);
	}

}
