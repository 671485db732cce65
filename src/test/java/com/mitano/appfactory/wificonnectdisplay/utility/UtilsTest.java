/*
 * Checks that the two-argument Utils.permitted_method reports true only once every permission in
 * Utils.PERMISSIONS is granted.
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void permittedOnlyWhenAllAreGranted() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Granting WRITE_EXTERNAL_STORAGE alone is not enough, so PERMISSIONS must hold at least
		// one more entry.
		assertFalse(Utils.permitted_method(app, Utils.PERMISSIONS));

		shadowOf(app).grantPermissions(Utils.PERMISSIONS);
		assertTrue(Utils.permitted_method(app, Utils.PERMISSIONS));
	}
}
