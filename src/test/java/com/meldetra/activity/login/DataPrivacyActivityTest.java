/*
 * Checks that the privacy notice can be read and agreed from two places: on login, pressing login
 * without the box ticked opens it, and agreeing ticks the box; later, About in the Me tab opens
 * the settings copy. agree() waits for the notice, presses agree and hands its RESULT_OK back
 * through result().
 */
package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.meldetra.JobTest;
import com.meldetra.activity.settings.AboutDataPrivacyActivity;
import com.meldetra.standin.Start;

import org.junit.Test;

public class DataPrivacyActivityTest extends JobTest {

	@Test
	public void privacyNoticeReadAndAgreedFromLoginAndFromAbout() throws Exception {
		account("ann", "pw1234", "13800000001");
		Activity login = launch();
		CheckBox box = (CheckBox) Start.view(login, "checkbox_data_privacy");
		// Pressing login with the box unticked opens the notice instead of logging in.
		Start.click(login, "login_btn");
		assertEquals(DataPrivacyActivity.class, agree(login).getClass());
		// The tick comes from the answer that result() delivers, so this check must follow
		// agree().
		assertTrue(box.isChecked());

		Start.type(login, "account_et", "ann");
		Start.type(login, "pwd_et", "pw1234");
		Start.click(login, "login_btn");
		Start.clickText(Start.next(3000), "CHL618");
		Start.click(Start.next(3000), "right_tv");
		Activity main = Start.next(3000);
		Start.click(main, "me_iv");
		Start.click(main, "about_sv");
		Activity about = Start.next(3000);
		Start.click(about, "data_privacy_notice_about_tv");
		assertEquals(AboutDataPrivacyActivity.class, agree(about).getClass());
	}

	/** Reads the notice the screen opens, agrees, and hands the answer back; returns the notice. */
	private static Activity agree(Activity from) throws Exception {
		Activity notice = Start.next(3000);
		assertTrue(Start.view(notice, "data_privacy_wedview").isShown());
		Start.click(notice, "agree_button");
		assertTrue(notice.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
		// Robolectric does not pass a finished activity's result on by itself; without this step
		// the caller never sees the answer.
		result(from, notice);
		return notice;
	}
}
