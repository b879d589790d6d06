/*
 * Tests where the splash leads: without a token, to the login screen; after an earlier login, to
 * the device-type list; and once a type has been picked, straight to the main screen.
 */
package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.standin.Start;

import org.junit.Test;

public class WelcomeActivityTest extends JobTest {

	@Test
	public void splashWithoutTokenOpensTheLoginScreen() throws Exception {
		Activity next = launch();
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(Start.view(next, "account_et").isShown());
		assertTrue(Start.view(next, "pwd_et").isShown());
	}

	@Test
	public void splashWithTheTokenOfAnEarlierLoginOpensDeviceTypeThenMain() throws Exception {
		account("ann", "pw1234", "13800000001");
		login("ann", "pw1234");
		Activity types = launch();
		assertEquals(DeviceTypeActivity.class, types.getClass());
		Start.clickText(types, "CHL618");
		// Picking CHL618 is what lets the next launch skip the device-type list.
		Start.next(3000);
		assertEquals(MainActivity.class, launch().getClass());
	}
}
