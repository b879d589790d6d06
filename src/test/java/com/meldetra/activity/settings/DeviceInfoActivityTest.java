/*
 * Tests that the device information screen shows the scale's type and firmware once a measurement
 * on a bound CHL618 has finished.
 */
package com.meldetra.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.record.ReportActivity;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.Test;

public class DeviceInfoActivityTest extends JobTest {
	static final String MAC = "A4:C1:38:00:61:80";

	@Test
	public void deviceInformationAfterAMeasurement() throws Exception {
		scale(FakeScale.CHL618, MAC);
		Activity main = bind(newUser("CHL618"), MAC);
		awaitProfile();
		Start.click(main, "testing_iv");
		allowBluetooth(main);
		// The measurement has to finish, which means the report has opened, before device
		// information has a firmware value to show.
		assertEquals(ReportActivity.class, Start.next(20000).getClass());
		Start.click(main, "me_iv");
		Start.click(main, "device_sv");
		Activity info = Start.next(3000);
		assertTrue(Start.texts(info).contains("Device information | Type: CHL618 | Firmware: HW1.2"));
		// The CHL618 shows no date-and-time row.
		assertFalse(Start.view(info, "datetime_tv").isShown());
	}
}
