package com.meldetra;

import android.app.Activity;
import android.content.SharedPreferences;

import com.meldetra.activity.login.WelcomeActivity;
import com.meldetra.app.App;
import com.meldetra.module.net.Network;
import com.meldetra.standin.BackendServer;
import com.meldetra.standin.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/account/register").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		c.getInputStream().readAllBytes();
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
}
