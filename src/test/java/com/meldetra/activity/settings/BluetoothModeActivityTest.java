/*
 * Tests switching a CHL818 scale to gym mode from the settings tab. It checks that the choice is
 * stored, that it is ticked when the mode screen reopens, and that testing then goes through the
 * device search screen.
 */
package com.meldetra.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.testing.SearchDeviceActivity;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.Test;

public class BluetoothModeActivityTest extends JobTest {
	static final String MAC = "A4:C1:38:00:81:80";

	@Test
	public void gymModeForThe818() throws Exception {
		scale(FakeScale.CHL818, MAC);
		Activity main = bind(newUser("CHL818"), MAC);
		Start.click(main, "me_iv");
		Start.click(main, "bluetooth_sv");
		Activity mode = Start.next(3000);
		// Before any change, the personal mode is the one ticked.
		assertTrue(Start.view(mode, "personage_tick_tv").isShown());
		Start.click(mode, "gym_ll");
		Start.click(mode, "right_tv");
		assertTrue(mode.isFinishing());
		// The preference stores the label string itself, not an index.
		assertEquals("健身房", sp().getString("s_bluetooth_connect_mode", null));

		Start.click(main, "bluetooth_sv");
		mode = Start.next(3000);
		assertTrue(Start.view(mode, "gym_tick_tv").isShown());
		assertFalse(Start.view(mode, "personage_tick_tv").isShown());
		awaitProfile();
		Start.click(main, "testing_iv");
		allowBluetooth(main);
		// In gym mode, the testing tab opens the device search screen instead of measuring
		// straight away.
		assertEquals(SearchDeviceActivity.class, Start.next(3000).getClass());
	}
}
