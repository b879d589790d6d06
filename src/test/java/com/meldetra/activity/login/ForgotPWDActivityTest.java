package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;

import java.time.Duration;

public class ForgotPWDActivityTest extends JobTest {

	@Test
	public void forgotPasswordShowsIt() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity forgot = find("ann", "13800000001");
		assertTrue(Start.view(forgot, "pwd_et").isShown());
		// The password that account() registered appears among the screen's texts.
		assertTrue(Start.texts(forgot).contains("pw1234"));
	}

	@Test
	public void forgotPasswordRefusesAnotherMobileOrAnUnknownAccount() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity forgot = find("ann", "13800000002");
		// A mobile that does not match the account gives its own message, fgt_fail_m.
		assertEquals(forgot.getString(R.string.fgt_fail_m), toast());
		Start.type(forgot, "account_et", "bob");
		Start.click(forgot, "find_btn");
		Start.idle(Duration.ofSeconds(3));
		// An unknown account gives a different message, fgt_fail_n, while the mobile field still
		// holds the second number.
		assertEquals(forgot.getString(R.string.fgt_fail_n), toast());
	}

	/** Opens the forgot-password screen from login and asks for the account's password. */
	private static Activity find(String account, String mobile) throws Exception {
		Activity login = launch();
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "forgot_pwd_tv");
		Activity forgot = Start.next(3000);
		Start.type(forgot, "account_et", account);
		Start.type(forgot, "mobilephone_et", mobile);
		Start.click(forgot, "find_btn");
		Start.idle(Duration.ofSeconds(3));
		return forgot;
	}
}
