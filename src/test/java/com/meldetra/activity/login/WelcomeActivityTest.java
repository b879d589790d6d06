package com.meldetra.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.JobTest;
import com.meldetra.standin.Start;

import org.junit.Test;

public class WelcomeActivityTest extends JobTest {

	@Test
	public void splashWithoutTokenOpensTheLoginScreen() throws Exception {
		Activity next = launch();
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(Start.view(next, "account_et").isShown());
		assertTrue(Start.view(next, "pwd_et").isShown());
	}
}
