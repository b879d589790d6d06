/*
 * Tests each row of the "me" tab for a new user. me() creates the account, uploads any given
 * weights as one record per day, signs in and opens the tab. open() clicks a row and returns the
 * screen it starts. Checks that the app makes on its own are read with toast(). Answers that
 * depend on the backend are waited for with awaitToast(), which polls until a new toast appears.
 */
package com.meldetra.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.JobTest;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.UpdateService;
import com.meldetra.activity.login.LoginActivity;
import com.meldetra.app.App;
import com.meldetra.app.params.SharedParams;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.Network;
import com.meldetra.module.view.circle.CircleTextView;
import com.meldetra.standin.BackendServer;
import com.meldetra.standin.Start;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J32–J40: the rows of the "me" panel, each from the app's start. */
public class SettingsActivityTest extends JobTest {

	/**
	 * These static flags outlive each test's activities, so they are set back to false after every
	 * test.
	 */
	@After
	public void resetStatics() {
		UpdateService.updateFlag = false;
		SharedParams.registeredFLag = false;
	}

	@Test
	public void myInfoIsShownFromTheServerEditedAndSavedBack() throws Exception {
		Activity info = open(me("CHL618"), "my_info_sv");
		assertTrue(Start.texts(info).contains("Ann Lee | Sex | Male | Height | 175 | Date of birth | 1990-06-01"));

		Activity ed = open(info, "name_sv");
		// An empty name is refused with the hint toast, and a non-empty one finishes the editor.
		Start.type(ed, "name_et", "");
		Start.click(ed, "right_tv");
		assertEquals(ed.getString(R.string.name_edit_hint), toast());
		Start.type(ed, "name_et", "Bo Chen");
		Start.click(ed, "right_tv");
		assertTrue(ed.isFinishing());

		ed = open(info, "sex_sv");
		Start.click(ed, "female_ll");
		Start.click(ed, "right_tv");

		ed = open(info, "height_sv");
		// Heights of 99 and 221 are each refused, and the editor stays open; 182 is then accepted.
		for (String wrong : new String[]{"99", "221"}) {
			Start.type(ed, "height_et", wrong);
			Start.click(ed, "right_tv");
			assertEquals(ed.getString(R.string.height_input_error), toast());
			assertFalse(ed.isFinishing());
		}
		Start.type(ed, "height_et", "182");
		Start.click(ed, "right_tv");

		ed = open(info, "birth_sv");
		Start.click(ed, "year_tv");
		((ListView) Start.view(ed, "year_lv")).performItemClick(null, 20, 0);
		((ListView) Start.view(ed, "month_lv")).performItemClick(null, 2, 0);
		((ListView) Start.view(ed, "day_lv")).performItemClick(null, 6, 0);
		// The regex takes the four-digit year in front of " | 03 | 07" and builds yyyy-03-07. If
		// nothing matches, replaceAll returns the whole text, and the comparison further down
		// fails.
		String birth = Start.texts(ed).replaceAll(".*(\\d{4}) \\| 03 \\| 07.*", "$1-03-07");
		Start.click(ed, "right_tv");

		ed = open(info, "strength_sv");
		Start.click(ed, "stre_ll");
		Start.click(ed, "right_tv");
		ed = open(info, "race_sv");
		Start.click(ed, "europ_sv");
		Start.click(ed, "right_tv");
		ed = open(info, "phone_sv");
		// A phone number with a dash is refused with the hint toast; the eleven-digit number is
		// accepted.
		Start.type(ed, "phone_et", "139-0000");
		Start.click(ed, "right_tv");
		assertEquals(ed.getString(R.string.phone_edit_hint), toast());
		assertFalse(ed.isFinishing());
		Start.type(ed, "phone_et", "13900000001");
		Start.click(ed, "right_tv");
		ed = open(info, "address_sv");
		Start.type(ed, "address_et", "1 Main St");
		Start.click(ed, "right_tv");

		// The info screen is resumed so it reads the edited values again before the whole text is
		// compared.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
		assertEquals("Settings | My info | Name | Bo Chen | Sex | Female | Height | 182 | Date of birth | " + birth
				+ " | Activity level | Strenuous | Race | European | Phone | 13900000001 | Address | 1 Main St | Save", Start.texts(info));
		// Saving sends the profile to the backend. Strength is read back as "3" for the Strenuous
		// row, and sex as "female".
		Start.click(info, "save_my_info_btn");
		assertEquals(info.getString(R.string.save_success), awaitToast());
		JSONObject p = profile();
		assertEquals("Bo Chen|female|182|" + birth + "|3|European|13900000001", String.join("|", p.getString("fullname"),
				p.getString("sex"), p.getString("height"), p.getString("birthday"), p.getString("strength"),
				p.getString("race"), p.getString("mobile")));
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
		Activity main = me("CHL618");
		Activity pwd = open(main, "change_pwd_sv");
		// Missing and mismatched new passwords are refused on the phone. A wrong old password
		// needs the backend's answer, so that case waits for the toast.
		change(pwd, "pw1", "", "");
		assertEquals(pwd.getString(R.string.epwd_new_pwd_empty), toast());
		change(pwd, "pw1", "pw2", "pw3");
		assertEquals(pwd.getString(R.string.epwd_new_pwd_dif), toast());
		change(pwd, "wrong", "pw2", "pw2");
		assertEquals(pwd.getString(R.string.epwd_old_pwd_error), awaitToast());
		change(pwd, "pw1", "pw2", "pw2");
		assertEquals(pwd.getString(R.string.epwd_chang_ok), awaitToast());
		assertTrue(pwd.isFinishing());
		// the new password now signs in
		Start.click(main, "exit_btn");
		Activity login = Start.next(8000);
		Start.type(login, "account_et", "ann");
		Start.type(login, "pwd_et", "pw2");
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "login_btn");
		assertEquals(MainActivity.class, Start.next(8000).getClass());
	}

	@Test
	public void bindAnAccountOnceOnly() throws Exception {
		Activity main = me("CHL618");
		Activity bind = open(main, "bind_sv");
		// A wrong password is refused by the backend. The correct one binds, and binding the same
		// number again is reported as already bound.
		bind(bind, "13800000000", "wrong");
		assertEquals(bind.getString(R.string.login_account_pwd_error), awaitToast());
		bind(bind, "13800000000", "pw1");
		assertEquals(bind.getString(R.string.bind_ok), awaitToast());
		assertTrue(bind.isFinishing());
		// The bind screen's result is passed to main before the row is opened again.
		result(main, bind);
		bind = open(main, "bind_sv");
		bind(bind, "13800000000", "pw1");
		assertEquals(bind.getString(R.string.bind_num_had_bind), awaitToast());
	}

	@Test
	public void languageReachesScreensAndReportsAndSurvivesARestart() throws Exception {
		// Starts with one measurement of 70.0 kg, so that a report exists to check in the new
		// language.
		Activity main = language(me("SE208", 70.0), "pt_sv");
		assertTrue(Start.texts(main).startsWith("Ajustes | Meus dados | Alterar senha"));
		main = language(main, "cn_sv");
		assertTrue(Start.texts(main).startsWith("设置 | 我的信息 | 修改密码"));

		App.language = 2;		// a new process: the app loads its settings again
		app().onCreate();
		// onCreate reloads the saved language, Chinese (1), over the 2 set just before.
		assertEquals(1, App.language);
		main = launch();
		Start.idle(Duration.ofSeconds(8));
		assertTrue(Start.texts(main).startsWith("首页"));
		((ListView) Start.view(main, "data_lv")).performItemClick(null, 0, 0);
		String report = Start.texts(Start.next(8000));
		// The stored report is shown in Chinese, with the weight split as "70 | .0".
		assertTrue(report, report.contains("体重 | 70 | .0 | kg") && report.contains("警告：身体总水分过低"));
	}

	@Test
	public void weightUnitReachesHistoryAndEightElectrodeReport() throws Exception {
		// There are two records, 74.0 and 72.5 kg, so the history has a change to show.
		Activity main = me("SE208", 74.0, 72.5);
		Activity unit = open(main, "weight_unit_sv");
		Start.click(unit, "weight_unit_lb_ll");
		Start.click(unit, "right_tv");
		Start.click(main, "home_iv");
		// 72.5 kg × 2.2046 ≈ 159.8 lb, and (72.5 − 74.0) × 2.2046 ≈ −3.3 lb.
		assertEquals("159.8 lb", circle(main));
		assertEquals("-3.3", ((TextView) Start.view(main, "compare_tv")).getText().toString());
		((ListView) Start.view(main, "data_lv")).performItemClick(null, 0, 0);
		assertTrue(Start.texts(Start.next(8000)).contains("Weight | 159 | .8 | lb"));
	}

	@Test
	public void questionnaireWantsEveryAnswerAndShowsThemAgain() throws Exception {
		Activity main = me("CHL618");
		Activity ques = open(main, "questionnaire_sv");
		// Each string gives the option letters ticked for one question; "bf" ticks both b and f.
		String[] picks = {"b", "c", "d", "a", "bf", "hlq"};
		for (int q = 0; q < 5; q++) {
			tick(ques, q, picks[q]);
		}
		Start.click(ques, "submit_tv");
		// Submitting with only five of six questions answered is refused.
		assertEquals(ques.getString(R.string.ques_finish_all), toast());
		tick(ques, 5, picks[5]);
		Start.click(ques, "submit_tv");
		assertTrue(ques.isFinishing());

		ques = open(main, "questionnaire_sv");
		for (int q = 0; q < picks.length; q++) {
			// ticked() reads the letters in alphabetical order, so each pick must be written in
			// that order to match.
			assertEquals(picks[q], ticked(ques, q));
		}
	}

	@Test
	public void announcementsPage() throws Exception {
		Activity page = open(me("CHL618"), "announcement_sv");
		assertEquals("Settings | Announcements | No announcements.", Start.texts(page));
		Start.click(page, "left_ll");
		assertTrue(page.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionFetchesAnUpdateAndThePrivacyNotice() throws Exception {
		Activity main = me("CHL618");
		Activity about = open(main, "about_sv");
		// The first backend reports no newer release.
		assertTrue(Start.texts(about).contains("Version | This is the latest version"));
		Start.click(about, "data_privacy_notice_about_tv");
		Activity privacy = Start.next(8000);
		assertEquals(AboutDataPrivacyActivity.class, privacy.getClass());
		Start.click(privacy, "agree_button");
		assertTrue(privacy.isFinishing());

		// BackendServer(0, 2) is started, and Network.server is pointed at it, before the update
		// is asked for.
		BackendServer newer = new BackendServer(0, 2).start();	// a newer release comes out
		Network.server = newer.url();
		try {
			Start.click(about, "version_update");
			File apk = new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder.apk");
			// Polls up to 100 × 100 ms, about 10 s, for the downloaded package to appear.
			for (int i = 0; i < 100 && !apk.exists(); i++) {
				Start.idle(Duration.ofMillis(100));
			}
			assertEquals("Bodecoder package, version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
			// After the download, the about screen reports a new version.
			assertTrue(Start.texts(open(main, "about_sv")).contains("Version | New version"));
		} finally {
			newer.stop();
		}
	}

	@Test
	public void logOutThenBackTwiceLeavesTheApp() throws Exception {
		Activity main = me("CHL618");
		Start.click(main, "exit_btn");
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class, Start.next(8000).getClass());
		// Starting the app again lands on login, so logging out cleared the session.
		assertEquals(LoginActivity.class, launch().getClass());		// no session at the next start

		main = login("ann", "pw1");
		// The first BACK only shows the toast and keeps the screen. A second BACK finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals(main.getString(R.string.main_click_again), toast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	// --- helpers -------------------------------------------------------------------------------

	/**
	 * A new user (with a measurement of each given weight already on the server): account, login,
	 * device type, skip the tips; the main screen on its "me" tab.
	 */
	private Activity me(String deviceType, double... weights) throws Exception {
		account("ann", "pw1", "13800000000");
		// Each iteration signs in again for a token, then uploads one record. Body fat, sex, age
		// and height are fixed, and the weight is taken from the list in order.
		for (int day = 1; day <= weights.length; day++) {
			String token = JSON.parseObject(post("/api/account/login", "username=ann&password=pw1", null))
					.getJSONObject("data").getString("authorization");
			post("/api/data/uploadBodyCompositionData", "{\"deviceModel\":\"" + deviceType
					+ "\",\"testTime\":\"2024-05-0" + day + " 08:00:00\",\"weightKg\":" + weights[day - 1] + ",\"bodyFatRate\":20.5,\"sex\":\"male\",\"age\":33,\"heightCm\":175}", token);
		}
		Activity main = mainScreen("ann", "pw1", deviceType);
		// Eight seconds of idling let the main screen load its data before the tab is clicked.
		Start.idle(Duration.ofSeconds(8));
		Start.click(main, "me_iv");
		return main;
	}

	private static Activity open(Activity from, String row) throws Exception {
		// Waits up to 8000 for the screen that the row starts.
		Start.click(from, row);
		return Start.next(8000);
	}

	/** Picks a language; returns the main screen that the app starts again in it. */
	private static Activity language(Activity main, String choice) throws Exception {
		Activity lang = open(main, "language_sv");
		Start.click(lang, choice);
		Start.click(lang, "right_tv");
		// The language screen's result goes to main, which finishes. The main screen it starts
		// again is returned.
		result(main, lang);
		assertTrue(main.isFinishing());
		return Start.next(8000);
	}


	/** Waits for the toast of a server answer. */
	private static String awaitToast() throws Exception {
		// Counts toasts first, then polls up to 100 × 100 ms for a new one. If none comes, it
		// returns the latest older toast.
		int shown = ShadowToast.shownToastCount();
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
			Start.idle(Duration.ofMillis(100));
		}
		return toast();
	}

	private static void change(Activity pwd, String old, String neu, String again) {
		Start.type(pwd, "old_pwd_et", old);
		Start.type(pwd, "new_pwd_et", neu);
		Start.type(pwd, "renew_pwd_et", again);
		Start.click(pwd, "change_btn");
	}

	private static void bind(Activity bind, String account, String password) {
		Start.type(bind, "mobilephone_et", account);
		Start.type(bind, "pwd_et", password);
		Start.click(bind, "bind_btn");
	}

	/** The weight in the history's circle, as drawn: whole part, fraction and unit. */
	private static String circle(Activity main) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String f : new String[]{"dataBig", "dataLittle", "dataUnit"}) {
			// These fields are private, so reflection reads the drawn parts. For example "159" +
			// ".8" + " lb" gives "159.8 lb".
			Field field = CircleTextView.class.getDeclaredField(f);
			field.setAccessible(true);
			sb.append(f.equals("dataUnit") ? " " : "").append(field.get(Start.view(main, "circle_ctv")));
		}
		return sb.toString();
	}

	/** Option box c of question q, with every row of the list laid out. */
	private static CheckBox box(Activity ques, int q, char c) {
		ListView list = (ListView) Start.view(ques, "ques_lv");
		// The list is laid out 720 wide and 30000 tall, so every row exists as a child and child q
		// is question q.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 30000);
		// The view id is the letter plus "_cb", for example "b_cb".
		return list.getChildAt(q).findViewById(ques.getResources().getIdentifier(c + "_cb", "id", ques.getPackageName()));
	}

	private static void tick(Activity ques, int q, String letters) {
		for (char c : letters.toCharArray()) {
			// box() is called again for the click, which lays the list out afresh.
			assertTrue(box(ques, q, c).isShown());
			box(ques, q, c).performClick();
		}
	}

	private static String ticked(Activity ques, int q) {
		StringBuilder sb = new StringBuilder();
		// Checks the letters a through u, 21 boxes per question.
		for (char c = 'a'; c <= 'u'; c++) {
			sb.append(box(ques, q, c).isChecked() ? String.valueOf(c) : "");
		}
		return sb.toString();
	}

	/** The profile the backend now holds for the signed-in account. */
	private JSONObject profile() throws Exception {
		// Reads the profile using the authorization saved in preferences and returns the "data"
		// object.
		return JSON.parseObject(post("/api/account/getUserInfo", "", sp().getString("s_authorization", ""))).getJSONObject("data");
	}
}
