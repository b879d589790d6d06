package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;

import java.time.Duration;

public class PhoneLoginActivityTest extends JobTest {

	@Test
	public void phoneLoginWithAnSmsCode() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity phone = phoneLogin();
		Start.type(phone, "rst_phone_number", "13800000001");
		Start.click(phone, "rst_send_code");
		Start.idle(Duration.ofSeconds(3));
		assertEquals(phone.getString(R.string.verification_code_sended), toast());
		Start.type(phone, "rst_verify_code", server.smsCodeFor("13800000001"));
		Start.click(phone, "rst_login");
		assertEquals(DeviceTypeActivity.class, Start.next(3000).getClass());
		assertEquals("ann", sp().getString("s_account", null));
	}

	@Test
	public void phoneLoginRefusesEmptyFieldsAndAWrongCode() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity phone = phoneLogin();
		Start.click(phone, "rst_send_code");
		// The number is checked when a code is sent; the code itself is checked on login.
		assertEquals(phone.getString(R.string.phone_edit_hint), toast());
		Start.type(phone, "rst_phone_number", "13800000001");
		Start.click(phone, "rst_login");
		assertEquals(phone.getString(R.string.verification_code_edit_hint), toast());
		Start.type(phone, "rst_verify_code", "x");
		Start.click(phone, "rst_login");
		// A wrong code keeps the screen: no next activity opens within three seconds.
		assertNull(Start.next(3000));
		assertEquals("验证码错误", toast());
	}

	private static Activity phoneLogin() throws Exception {
		Start.click(launch(), "verification_code_login_tv");
		return Start.next(3000);
	}
}
