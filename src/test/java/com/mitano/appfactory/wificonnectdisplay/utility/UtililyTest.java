/*
 * Robolectric tests check Utilily's fallback hotspot values when no access point configuration is
 * stored, plus its split, locale and root path helpers.
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtililyTest {
	private final Utilily utilily = new Utilily(RuntimeEnvironment.getApplication());

	@Test
	public void noConfigurationGivesFallbacks() {
		assertEquals("Unknown", utilily.getHotspotSSID());
		assertEquals("Unknown1004", utilily.getHotspotPW());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void documentedExamples() {
		// Both "#$" and "##" act as a single break here, so the result holds no empty pieces.
		assertArrayEquals(new String[] { "a", "b", "c" }, utilily.stringSplit("a#$b##c"));
		// With the en-US qualifier only the language survives and the country is dropped.
		assertEquals(new Locale("en"), utilily.getLocale());
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
		// For /storage/emulated/0 only the first path segment, /storage, comes back.
		assertEquals("/storage", utilily.getRootPath());
	}
}
