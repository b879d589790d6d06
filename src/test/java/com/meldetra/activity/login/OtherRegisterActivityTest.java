package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.mobile.chl.bodecoder.wxapi.WXEntryActivity;
import com.meldetra.standin.Start;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** WeChat and QQ login, shown by the login screen in Chinese; a first login registers here. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class OtherRegisterActivityTest extends JobTest {
	private Activity login;

	@Test
	public void weChatLoginRegistersANewUserThenSignsIn() throws Exception {
		registerThenSignInAgain("wechat_iv");
	}

	@Test
	public void qqLoginRegistersANewUserThenSignsIn() throws Exception {
		registerThenSignInAgain("qq_iv");
	}

	/**
	 * A first login with an unknown openid opens the registration, which makes the account under the
	 * openid (back from it stays on the login screen); on a new install the same login then signs in.
	 */
	private void registerThenSignInAgain(String button) throws Exception {
		Activity reg = signIn(button);
		assertEquals(OtherRegisterActivity.class, reg.getClass());
		Start.click(reg, "left_ll");	// back: the login screen shows again and stays
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
		assertNull(Start.next(3000));
		reg = signIn(button);
		String openid = sp().getString("s_openid", "");
		for (int i = 0; i < 9; i++) {
			RegisterActivityTest.fill(reg, i, "pw1234", "13800000001");
		}
		Start.click(reg, "register_btn");
		assertEquals(DeviceTypeActivity.class, Start.next(3000).getClass());
		assertFalse(sp().getString("s_authorization", "").isEmpty());
		sp().edit().clear().commit();
		app().resp = null;
		assertEquals(DeviceTypeActivity.class, signIn(button).getClass());
		assertEquals(openid, sp().getString("s_account", null));
	}

	/** Starts the app and signs in with WeChat or QQ on its login screen; returns the next screen. */
	private Activity signIn(String button) throws Exception {
		login = launch();
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, button);
		Activity next = Start.next(3000);
		if (next instanceof WXEntryActivity) {
			assertTrue(next.isFinishing());
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
			next = Start.next(3000);
		}
		return next;
	}
}
