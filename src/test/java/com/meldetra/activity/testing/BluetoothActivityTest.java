/*
 * Tests binding a CHL618 found by the Bluetooth search. It checks the return to the main screen,
 * the toast, and the one-entry device list stored in preferences.
 */
package com.meldetra.activity.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.MainActivity;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.Test;

public class BluetoothActivityTest extends JobTest {
	static final String MAC = "A4:C1:38:00:61:80";

	@Test
	public void bindAScale() throws Exception {
		scale(FakeScale.CHL618, MAC);
		Activity bluetooth = search(newUser("CHL618"), MAC);
		// A search row shows the scale type and its address.
		assertTrue(Start.texts(bluetooth).contains(FakeScale.CHL618 + " | " + MAC));
		Start.clickText(bluetooth, MAC);
		assertEquals(MainActivity.class, Start.next(5000).getClass());
		assertEquals("Device bound", toast());
		// Binding stores a JSON array with exactly one entry, holding a generated name and the
		// address.
		assertEquals("[{\"deviceName\":\"Bodecoder_CHL618\",\"macAddress\":\"" + MAC + "\"}]",
				sp().getString("s_deviceList_CHL618", null));
	}
}
