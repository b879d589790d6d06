/*
 * Drives the main screen after logging in with SE208 history on the backend: its sync fills the
 * profile and the list, the bottom tabs swap panels, the testing tab asks for Bluetooth, and the
 * device-type popup switches the type.
 */
package com.meldetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;

import com.meldetra.HistoryJobTest;
import com.meldetra.standin.Start;

import org.junit.Test;

public class MainActivityTest extends HistoryJobTest {

	@Test
	public void tabsDeviceTypePopupAndSync() throws Exception {
		records(208, 70.4, 69.9);
		Activity main = main("SE208", 2);
		// the sync 26 → 18 → 25 → 15 stored the profile and the history of the SE208
		assertEquals("Ann Lee", sp().getString("s_name", null));
		assertEquals("175", sp().getString("s_height", null));
		// Two rows, matching the two weights passed to records() above.
		assertEquals(2, ((ListView) Start.view(main, "data_lv")).getCount());

		Start.click(main, "me_iv");
		assertEquals(View.VISIBLE, Start.view(main, "me_ll").getVisibility());
		assertEquals(View.GONE, Start.view(main, "home_ll").getVisibility());
		assertTrue(Start.view(main, "trendline_sv") != null);
		Start.click(main, "testing_iv");
		// Robolectric starts with Bluetooth off, so the testing tab's first effect is a request to
		// the system to enable it.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
		Start.click(main, "home_iv");
		assertEquals(View.VISIBLE, Start.view(main, "home_ll").getVisibility());

		pick(main, 0, 0);	// CHL818: nothing measured with it
		assertEquals(818, sp().getInt("s_deviceType", 0));
		// With no CHL818 records, the data panel is hidden rather than showing an empty list.
		assertEquals(View.GONE, Start.view(main, "data_ll").getVisibility());
	}
}
