package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.module.net.Network;
import com.meldetra.standin.BackendServer;
import com.meldetra.standin.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	private BackendServer server;

	@Before
	public void up() throws Exception {
		server = new BackendServer(0, 1).start();
		Network.server = server.url();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void splashWithoutTokenOpensTheLoginScreen() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Activity next = Start.next(8000);
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(Start.view(next, "account_et").isShown());
		assertTrue(Start.view(next, "pwd_et").isShown());
	}
}
