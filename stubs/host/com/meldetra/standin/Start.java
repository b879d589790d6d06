/*
 * The start, the host's part only: Robolectric creates App and the launcher WelcomeActivity, and
 * this class follows the screens the app itself opens, printing each screen's visible texts and
 * writing a PNG of it under target/start/. The backend stand-in runs in-process unless the system
 * property bodecoder.server already points at one. With -Dstart.account and -Dstart.password it
 * signs in on the login screen (the account is made on the stand-in first, as a registration
 * would), picks the device type -Dstart.device (a name shown on the device-type screen, default
 * the second one) and starts the app again, which then goes from the splash to the main screen on
 * the stored token.
 * Run: mvn -q test -Dtest=Start
 */
package com.meldetra.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import com.meldetra.activity.login.WelcomeActivity;
import com.meldetra.module.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void run() throws Exception {
		BackendServer server = null;
		if (System.getProperty("bodecoder.server") == null) {
			server = new BackendServer(0, 1).start();
			System.setProperty("bodecoder.server", server.url());
		}
		Network.server = System.getProperty("bodecoder.server");
		try {
			Activity screen = show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
			while ((screen = next(8000)) != null) {
				show(screen);
				String account = System.getProperty("start.account");
				if (screen.getClass().getSimpleName().equals("LoginActivity") && account != null) {
					String password = System.getProperty("start.password", "");
					post(Network.server + "/api/account/register", "username=" + enc(account) + "&password="
							+ enc(password) + "&fullname=" + enc(account) + "&mobile=" + enc(account));
					type(screen, "account_et", account);
					type(screen, "pwd_et", password);
					click(screen, "checkbox_data_privacy");
					click(screen, "login_btn");
				} else if (screen.getClass().getSimpleName().equals("DeviceTypeActivity")) {
					clickText(screen, System.getProperty("start.device", "CHL618"));
					System.clearProperty("start.account");
				} else if (screen.getClass().getSimpleName().equals("OperationTipsActivity")) {
					System.out.println("-- the app is started again --");
					show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
				}
			}
		} finally {
			if (server != null) {
				server.stop();
				System.clearProperty("bodecoder.server");
			}
		}
	}

	/** Prints the screen's texts and writes its PNG; returns the screen. */
	public static Activity show(Activity a) throws IOException {
		System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a));
		File dir = new File("target/start");
		dir.mkdirs();
		View root = a.getWindow().getDecorView();
		int w = a.getResources().getDisplayMetrics().widthPixels;
		int h = a.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(new File(dir, a.getClass().getSimpleName() + ".png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return a;
	}

	/** The visible texts (and hints of empty fields) of a screen, in layout order. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : (v instanceof EditText ? t.getHint() : null);
			if (s != null && s.toString().trim().length() > 0) {
				sb.append(sb.length() > 0 ? " | " : "").append(s.toString().trim().replace('\n', ' '));
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/**
	 * Runs the main looper (and lets the app's network threads answer) until the app starts
	 * another activity, then creates that activity; null when none is started within maxMillis.
	 */
	public static Activity next(long maxMillis) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t < maxMillis; t += 100) {
			Intent i = shadowOf(app).getNextStartedActivity();
			if (i != null && i.getComponent() == null) {
				System.out.println("-- the app asks the system: " + i.getAction());
			} else if (i != null) {
				Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
				return Robolectric.buildActivity(cls, i).setup().get();
			}
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		return null;
	}

	/** Idles the main looper for the given time while the app's threads run. */
	public static void idle(Duration d) throws InterruptedException {
		for (long t = 0; t < d.toMillis(); t += 100) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	public static View view(Activity a, String idName) {
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		return a.findViewById(id);
	}

	public static void type(Activity a, String idName, String text) {
		((TextView) view(a, idName)).setText(text);
	}

	public static void click(Activity a, String idName) {
		view(a, idName).performClick();
	}

	/** Clicks the first clickable view that holds the text. */
	public static boolean clickText(Activity a, String text) {
		return clickText(a.getWindow().getDecorView(), text);
	}

	private static boolean clickText(View v, String text) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (c.isClickable() && texts(c).contains(text)) {
					if (!clickText(c, text)) {
						c.performClick();
					}
					return true;
				}
				if (clickText(c, text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static void post(String url, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		c.getInputStream().readAllBytes();
	}
}
