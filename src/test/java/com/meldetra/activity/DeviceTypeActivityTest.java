/*
 * Walks a new account from login through the device-type list, the operation tips and their skip,
 * checking that the chosen type is stored and that the main screen opens.
 */
package com.meldetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.meldetra.JobTest;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTypeActivityTest extends JobTest {

	@Test
	public void chooseTheDeviceTypeReadTheTipsAndSkip() throws Exception {
		account("ann", "secret1", "13800000000");
		Activity types = login("ann", "secret1");
		assertEquals(DeviceTypeActivity.class, types.getClass());
		ArrayList<View> name = new ArrayList<>();
		types.getWindow().getDecorView().findViewsWithText(name, "CHL818", View.FIND_VIEWS_WITH_TEXT);
		// A positive width shows that the CHL818 entry was laid out, not only present in the view
		// tree.
		assertTrue(name.get(0).getWidth() > 0);
		Start.clickText(types, "CHL818");
		Activity tips = Start.next(3000);
		assertEquals(OperationTipsActivity.class, tips.getClass());
		assertTrue(Start.texts(tips).contains(tips.getString(R.string.operation_tips_info_818_1)));
		// The pick is stored as the number 818 under s_deviceType; 0 is only the default here, so
		// a missing key fails the check.
		assertEquals(818, sp().getInt("s_deviceType", 0));
		Start.click(tips, "right_tv");
		assertEquals(MainActivity.class, Start.next(3000).getClass());
	}
}
