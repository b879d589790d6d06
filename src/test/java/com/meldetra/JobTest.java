package com.meldetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import com.meldetra.activity.login.WelcomeActivity;
import com.meldetra.app.App;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.module.net.Network;
import com.meldetra.standin.BackendServer;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Base of the job tests: the backend stand-in runs in-process for each test, and the app is driven
 * from its start through its own screens (see Start for the screen helpers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = new BackendServer(0, 1).start();
		Network.server = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
		App.language = 2;
		// Device keeps its link in statics: drop one a test left open.
		Device.getInstance().disconnect();
	}

	protected static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences sp() {
		return app().sp;
	}

	/** Starts the app from its launcher and returns the screen the splash opens. */
	protected static Activity launch() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		return Start.next(8000);
	}

	/** An account on the backend with a complete profile, as a registration leaves it. */
	protected void account(String username, String password, String mobile) throws Exception {
		String form = "username=" + username + "&password=" + password + "&mobile=" + mobile
				+ "&fullname=" + URLEncoder.encode("Ann Lee", StandardCharsets.UTF_8)
				+ "&sex=male&height=175&birthday=1990-06-01&strength=1&race=Asian&accountModel=A";
		post("/api/account/register", form, null);
	}

	/** A POST to the backend stand-in, with the token when there is one; returns the reply body. */
	protected String post(String path, String body, String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (token != null) {
			c.setRequestProperty("Authorization", token);
		}
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Logs in on the login screen the app shows at its start; returns the next screen. */
	protected static Activity login(String username, String password) throws Exception {
		Activity login = launch();
		Start.type(login, "account_et", username);
		Start.type(login, "pwd_et", password);
		Start.click(login, "checkbox_data_privacy");
		Start.click(login, "login_btn");
		return Start.next(8000);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in, picks the device type on the screen the app opens and skips the binding tips; returns the main screen. */
	protected static Activity mainScreen(String username, String password, String deviceType) throws Exception {
		Start.clickText(login(username, password), deviceType);
		Start.click(Start.next(8000), "right_tv");
		return Start.next(8000);
	}

	/** Hands the result of a finished screen to the screen that started it, as the system does. */
	protected static void result(Activity caller, Activity done) {
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** A new user: account made, logged in, the type picked on the screen the app opens; returns the operation tips. */
	protected Activity newUser(String deviceType) throws Exception {
		account("ann", "secret1", "13800000000");
		Start.clickText(login("ann", "secret1"), deviceType);
		return Start.next(3000);
	}

	/** Lets the main screen's sync from the server store the profile (type 18) before a measurement. */
	protected static void awaitProfile() throws InterruptedException {
		for (int t = 0; t < 80 && !sp().contains("s_race"); t++) {
			Start.idle(Duration.ofMillis(100));
		}
	}

	/** Switches a scale stand-in on near the phone, whose Bluetooth is on (Robolectric starts with it off). */
	protected static FakeScale scale(String name, String mac) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return new FakeScale(name, mac, new FakeScale.Profile()).install();
	}

	/**
	 * Answers the screen's request to turn Bluetooth on, as the system does when it is on. Waits
	 * 1.2 s of real time first: Device skips the next link's discovery while the polling thread of
	 * an earlier link still runs (it checks once a second).
	 */
	protected static void allowBluetooth(Activity a) throws InterruptedException {
		Thread.sleep(1200);
		ShadowActivity.IntentForResult r;
		do {
			r = shadowOf(a).getNextStartedActivityForResult();
		} while (!BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(r.intent.getAction()));
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
	}

	/** On the operation tips: pair and allow Bluetooth; returns the binding screen once its scan lists the scale. */
	protected static Activity search(Activity tips, String mac) throws Exception {
		Start.click(tips, "pair_button");
		Activity bluetooth = Start.next(3000);
		allowBluetooth(bluetooth);
		for (int t = 0; t < 50 && !Start.texts(bluetooth).contains(mac); t++) {
			Start.idle(Duration.ofMillis(100));
		}
		return bluetooth;
	}

	/** Binds the scale from the operation tips; returns the screen the app opens then. */
	protected static Activity bind(Activity tips, String mac) throws Exception {
		Start.clickText(search(tips, mac), mac);
		return Start.next(5000);
	}
}
