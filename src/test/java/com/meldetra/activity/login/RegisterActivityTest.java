/*
 * Tests the registration form reached from login's orange_tv link. Pressing register on an empty
 * draft gives one toast per missing field, in the order of checks, and fill() sets that field
 * before the next press; an account that already exists is refused. fill() also serves the WeChat
 * and QQ registration test.
 */
package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.meldetra.JobTest;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;

public class RegisterActivityTest extends JobTest {

	@Test
	public void registerChecksTheDraftInOrderThenMakesTheAccount() throws Exception {
		Activity reg = register();
		// The first three rows' labels appear in order in the screen's joined texts; if this
		// fails, the message prints all the texts.
		assertTrue(Start.texts(reg), Start.texts(reg).contains("Password | Enter the password again | Name"));
		int[] checks = {R.string.reg_input_password, R.string.reg_input_repassword, R.string.birth_input_ymd,
				R.string.name_edit_hint, R.string.height_edit_hint, R.string.phone_edit_hint,
				R.string.race_select_race, R.string.sex_select_sex, R.string.strength_select_strength};
		for (int i = 0; i < checks.length; i++) {
			Start.click(reg, "register_btn");
			assertEquals(reg.getString(checks[i]), toast());
			// Once the password and its confirmation are filled and before birth is checked, a
			// mismatched confirmation is tried: it gets its own error and is then set back to the
			// password.
			if (i == 2) {
				edit(reg, "confirm_password_sv", "confirm_password_et", "other");
				Start.click(reg, "register_btn");
				assertEquals(reg.getString(R.string.reg_password_input_error), toast());
				edit(reg, "confirm_password_sv", "confirm_password_et", "pw1234");
			}
			// Filling field i lets the next press move on to check i+1; after i = 8 every field is
			// set.
			fill(reg, i, "pw1234", "13800000001");
		}
		Start.click(reg, "register_btn");
		assertEquals(DeviceTypeActivity.class, Start.next(3000).getClass());
		assertEquals("13800000001", sp().getString("s_account", null));
		// A relaunch now skips the login screen and opens the device-type list.
		assertEquals(DeviceTypeActivity.class, launch().getClass());
	}

	@Test
	public void registerRefusesAnAccountTaken() throws Exception {
		account("13800000001", "pw1234", "13800000001");
		Activity reg = register();
		for (int i = 0; i < 9; i++) {
			fill(reg, i, "pw9999", "13800000001");
		}
		Start.click(reg, "register_btn");
		// Registering an account that is already taken stays on the form.
		assertNull(Start.next(3000));
		assertEquals(reg.getString(R.string.reg_account_exist), toast());
	}

	private static Activity register() throws Exception {
		Activity login = launch();
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "orange_tv");
		return Start.next(3000);
	}

	/** Fills field i of a registration draft, in the order register() checks them, through its editor. */
	static void fill(Activity reg, int i, String password, String phone) throws Exception {
		String[][] rows = {{"password_sv", "password_et", password}, {"confirm_password_sv", "confirm_password_et", password},
				{"birth_sv"}, {"name_sv", "name_et", "Ann Lee"}, {"height_sv", "height_et", "168"},
				{"phone_sv", "phone_et", phone}, {"race_sv", "asia_sv"}, {"sex_sv", "female_ll"}, {"strength_sv", "mid_ll"}};
		String[] row = rows[i];
		// Three-cell rows are text fields, two-cell rows open a chooser and click the named
		// option, and the single-cell birth row picks a year, a month and a day from three lists.
		if (row.length == 3) {
			edit(reg, row[0], row[1], row[2]);
			return;
		}
		Start.click(reg, row[0]);
		Activity editor = Start.next(3000);
		if (row.length == 2) {
			Start.click(editor, row[1]);
		} else {
			String[] lists = {"year_lv", "month_lv", "day_lv"};
			int[] picks = {20, 5, 14};
			for (int k = 0; k < 3; k++) {
				((ListView) Start.view(editor, lists[k])).performItemClick(null, picks[k], 0);
			}
		}
		Start.click(editor, "right_tv");
		assertTrue(editor.isFinishing());
	}

	private static void edit(Activity reg, String row, String field, String value) throws Exception {
		Start.click(reg, row);
		Activity editor = Start.next(3000);
		Start.type(editor, field, value);
		Start.click(editor, "right_tv");
		assertTrue(editor.isFinishing());
	}
}
