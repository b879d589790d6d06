package com.meldetra.activity.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.JobTest;
import com.meldetra.activity.record.ReportActivity;
import com.meldetra.activity.record.ReportActivityEightElectrodes;
import com.meldetra.activity.record.ReportActivityFourElectrodes;
import com.meldetra.activity.settings.myinfo.SettingHeightActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Measuring on each scale type from the main screen's testing tab: the app's step machine, the
 * result saved to history, uploaded to the backend and shown in the device's report.
 */
public class MeasuringTest extends JobTest {
	private static final String MAC = "A4:C1:38:12:34:56";
	private final FakeScale.Profile body = new FakeScale.Profile();

	@Before
	public void phone() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void dropLink() throws InterruptedException {
		Device.getInstance().disconnect();
		Device.statusChange = null;
		// Device's polling thread notices the dropped link within a second of real time.
		Thread.sleep(1200);
	}

	@Test
	public void chl818InFamilyMode() throws Exception {
		Activity main = mainScreen("CHL818", FakeScale.CHL818, true);
		List<String> tips = new ArrayList<>();
		((TextView) Start.view(main, "tip_tv")).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
			public void onTextChanged(CharSequence s, int a, int b, int c) { }
			public void afterTextChanged(Editable s) { tips.add(s.toString()); }
		});
		chooseMode(0);
		Activity report = Start.next(40000);
		assertEquals(ReportActivity.class, report.getClass());
		assertTrue(tips.toString(), tips.contains(main.getString(R.string.string_connect_success)));
		assertTrue(Start.texts(report), Start.texts(report).contains("Body score | 82.0 | Body age: 33, younger than you are."));
		assertSavedAndUploaded("CHL-818", "testSummary_list");
	}

	@Test
	public void chl818InGymModeThroughTheDeviceSearch() throws Exception {
		Activity main = mainScreen("CHL818", FakeScale.CHL818, true);
		chooseMode(1);
		Activity search = Start.next(3000);
		Start.idle(Duration.ofSeconds(1));
		assertTrue(Start.texts(search).contains(FakeScale.CHL818 + " | " + MAC));
		((ListView) Start.view(search, "new_devices")).performItemClick(null, 0, 0);
		back(search, main);
		Activity report = Start.next(40000);
		assertEquals(ReportActivity.class, report.getClass());
		assertTrue(Start.texts(report).contains("Body score | 82.0"));
		assertNull("gym mode drops the link after the measurement", Device.bluetoothGatt);
		assertSavedAndUploaded("CHL-818", "testSummary_list");
	}

	@Test
	public void chl618() throws Exception {
		mainScreen("CHL618", FakeScale.CHL618, true);
		Activity report = Start.next(15000);
		assertEquals(ReportActivity.class, report.getClass());
		assertTrue(Start.texts(report), Start.texts(report).contains(
				"Body age | 33 | Younger than your real age. Keep it up! | Weight | 68.4/Ideal: 73.5 | kg | BMI | 23.1"));
		assertSavedAndUploaded("CHL-618", "testSummary_list");
	}

	@Test
	public void se208() throws Exception {
		// Below the standard basal metabolism of the profile's 175 cm, within that of 165 cm.
		body.bmr = 1450;
		mainScreen("SE208", FakeScale.SE208, true);
		Activity report = Start.next(15000);
		assertEquals(ReportActivityEightElectrodes.class, report.getClass());
		assertTrue(Start.texts(report), Start.texts(report).contains("Weight | 68 | .4 | kg | Body age | 33 | Body score | 99 | .6"));
		assertEquals(996.0, assertSavedAndUploaded("SE208", "testSummary_list").getDoubleValue("grade"), 0);
	}

	@Test
	public void shape520FoundOnSearchingAgain() throws Exception {
		Activity main = mainScreen("SHAPE520", FakeScale.SHAPE520, false);
		Start.idle(Duration.ofSeconds(26));
		assertTrue(Start.texts(main), Start.texts(main).contains(main.getString(R.string.string_failed_info)));
		new FakeScale(FakeScale.SHAPE520, MAC, body).install();
		Start.click(main, "try_search_again_btn");
		Activity report = Start.next(15000);
		assertEquals(ReportActivityEightElectrodes.class, report.getClass());
		assertTrue(Start.texts(report), Start.texts(report).contains("Weight | 68 | .4 | kg | Body age | 33 | Body score | 100 | .0"));
		assertSavedAndUploaded("SHAPE-520", "testSummary_list");
	}

	@Test
	public void f7FromItsAdvertisementsThroughTheBodyFatService() throws Exception {
		mainScreen("F7", null, false);
		FakeScale.f7(body).install().measure();
		Activity report = Start.next(15000);
		assertEquals(ReportActivityFourElectrodes.class, report.getClass());
		// BMI of 68.4 kg at the profile's 175 cm
		assertTrue(Start.texts(report), Start.texts(report).contains("Weight | 68.4 | Standard | BMI | 22.3 | Standard"));
		JSONObject record = assertSavedAndUploaded("F7", "fourElectrodeTestSummary_list");
		assertEquals(512, record.getIntValue("impedance"));
		assertEquals(74, record.getIntValue("heartRate"));
	}

	/** A CHL818 bound as the 618 answers the start of the impedance measurement, then weighs. */
	@Test
	public void aStatusThatFailsAStepShowsItsMessage() throws Exception {
		Activity main = mainScreen("CHL618", FakeScale.CHL818, true);
		for (int t = 0; t < 10000 && !Start.view(main, "testing_portable_failed_ll").isShown(); t += 10) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		assertEquals(main.getString(R.string.testing_lunch_bia_fail),
				((TextView) Start.view(main, "testing_portable_failed_tv")).getText().toString());
		assertNull(sp().getString("testSummary_list", null));
	}

	@Test
	public void anIncompleteProfileOpensTheFirstMissingFieldsEditor() throws Exception {
		// No height and no birthday: height comes first.
		post("/api/account/register", "username=ann&password=secret&mobile=13800000001&fullname=Ann&sex=female"
				+ "&strength=1&race=Asian&accountModel=A", null);
		Activity main = signIn("CHL618");
		bind("CHL618", FakeScale.CHL618, false);
		Start.click(main, "testing_iv");
		bluetoothOn(main);
		assertEquals(SettingHeightActivity.class, Start.next(3000).getClass());
	}

	/** Signs in with a complete profile, picks the device type, binds the scale and opens the testing tab. */
	private Activity mainScreen(String type, String scale, boolean on) throws Exception {
		account("ann", "secret", "13800000001");
		Activity main = signIn(type);
		bind(type, scale, on);
		Start.click(main, "testing_iv");
		bluetoothOn(main);
		return main;
	}

	private static Activity signIn(String type) throws Exception {
		Activity main = mainScreen("ann", "secret", type);
		Start.idle(Duration.ofSeconds(2));
		return main;
	}

	/** Binds the scale (none for the F7) as the binding screen stores it, and maybe switches it on. */
	private void bind(String type, String scale, boolean on) {
		if (scale == null) {
			return;
		}
		sp().edit().putString("s_deviceList_" + type, "[{\"macAddress\":\"" + MAC + "\",\"deviceName\":\"" + scale + "\"}]").apply();
		if (on) {
			new FakeScale(scale, MAC, body).install();
		}
	}

	/** The user allows the app's request to turn Bluetooth on. */
	private static void bluetoothOn(Activity main) {
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
	}

	/** Picks a row of the mode dialog: 0 family, 1 gym. */
	private static void chooseMode(int row) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
	}

	/**
	 * A screen finished with a result: its caller gets the result and comes back to the front
	 * (promptly, within the 100 ms after which Device reports START_TEST to the screen in front).
	 */
	private static void back(Activity screen, Activity caller) {
		for (int t = 0; t < 10000 && !screen.isFinishing(); t += 10) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		result(caller, screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
	}

	/** The measurement is in the history on the phone and on the backend; returns the backend's record. */
	private JSONObject assertSavedAndUploaded(String model, String history) throws Exception {
		assertTrue(sp().getString(history, ""), sp().getString(history, "").contains(model + "\""));
		String query = model.equals("F7") ? "/api/data/queryFourPoleBodyFatData" : "/api/data/queryBodyCompositionData";
		JSONArray records = new JSONArray();
		for (int t = 0; t < 10000 && records.isEmpty(); t += 100) {
			Start.idle(Duration.ofMillis(100));
			records = JSON.parseObject(post(query, "deviceModel=" + model, sp().getString("s_authorization", ""))).getJSONArray("datas");
		}
		assertFalse("nothing uploaded", records.isEmpty());
		JSONObject record = records.getJSONObject(0);
		assertEquals("Ann Lee", record.getString("fullname"));
		assertEquals(68.4, record.getDoubleValue("weightKg"), 0);
		return record;
	}
}
