/*
 * Tests the account login screen: a good login reaches the device-type list and fills the
 * per-account preferences, empty fields and a wrong password are refused in turn, and anonymous
 * use skips the account.
 */
package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;

public class LoginActivityTest extends JobTest {

	@Test
	public void loginWithAccountAndPassword() throws Exception {
		account("ann", "pw1234", "13800000001");
		assertEquals(DeviceTypeActivity.class, login("ann", "pw1234").getClass());
		// Preferences live in a file named after the account, here SP_APPDATA_ann, and app().sp
		// points at that file after login.
		assertEquals(app().getSharedPreferences("SP_APPDATA_ann", 0), sp());
		assertEquals("ann", sp().getString("s_account", null));
		assertEquals("Ann Lee", sp().getString("s_fullname", null));
		assertFalse(sp().getString("s_authorization", "").isEmpty());
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity login = launch();
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "login_btn");
		// Empty fields are checked in order, the account first and then the password, each with
		// its own toast.
		assertEquals(login.getString(R.string.login_input_account), toast());
		Start.type(login, "account_et", "ann");
		Start.click(login, "login_btn");
		assertEquals(login.getString(R.string.login_input_password), toast());
		Start.type(login, "pwd_et", "wrong");
		Start.click(login, "login_btn");
		// A wrong password stays on the login screen: no next activity opens within three seconds.
		assertNull(Start.next(3000));
		assertEquals("用户名或密码错误", toast());
	}

	@Test
	public void useWithoutAnAccount() throws Exception {
		Activity login = launch();
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "anon_tv");
		assertEquals(DeviceTypeActivity.class, Start.next(3000).getClass());
		// Anonymous use leaves no token stored.
		assertEquals("", sp().getString("s_authorization", ""));
	}
}
