/*
 * On creation the activity requests permissions through Utils and starts WifiService unless
 * Utilily reports it running; it then fills the toggle and both fields from Utilily's reading of
 * the current hotspot and wires the click handler.
 */
package com.mitano.appfactory.wificonnectdisplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.mitano.appfactory.wificonnectdisplay.utility.Utilily;
import com.mitano.appfactory.wificonnectdisplay.utility.Utils;

/**
 * Shows the hotspot's state, SSID and password; a click on the toggle applies the typed values.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Utils.permitted_method(this);

		final Utilily utilily = new Utilily(this);
		if (!utilily.isServiceRunningCheck()) {
			startService(new Intent(this, WifiService.class));
		}

		final ToggleButton hotspot = findViewById(R.id.hotspot);
		final EditText ssid = findViewById(R.id.ssid);
		final EditText password = findViewById(R.id.password);
		hotspot.setChecked(utilily.hotspotCheck());
		ssid.setText(utilily.getHotspotSSID());
		password.setText(utilily.getHotspotPW());
		hotspot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time this runs the ToggleButton has already flipped, so isChecked() gives
				// the requested state; both fields are read at click time, not at creation.
				utilily.chageHotSpot(hotspot.isChecked(), ssid.getText()
						.toString(), password.getText().toString());
			}
		});
	}
}
