/*
 * Tests managing two bound SE208 scales. It adds a second one from the list, renames it (an empty
 * name keeps the old one), and deletes both. After each step it checks the screens and the device
 * list stored in preferences, which ends as an empty JSON array.
 */
package com.meldetra.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meldetra.JobTest;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.FakeScale;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class DeviceManagementActivityTest extends JobTest {
	/**
	 * The two addresses differ only in the last byte, so each list row can be told apart by its
	 * address.
	 */
	static final String A = "A4:C1:38:00:20:80", B = "A4:C1:38:00:20:81";

	@Test
	public void manageBoundScales() throws Exception {
		scale(FakeScale.SE208, A);
		Activity main = bind(newUser("SE208"), A);
		Start.click(main, "me_iv");
		Start.click(main, "device_management_sv");
		Start.clickText(Start.next(3000), "SE208");
		Activity list = Start.next(3000);
		// The second fake scale must be in place before the add button starts a scan for it.
		scale(FakeScale.SE208, B);
		Start.click(list, "right_tv");
		list = bind(Start.next(3000), B);
		// Rows are listed in the order they were bound: A first, then B.
		assertTrue(Start.texts(list).contains("BDR_SE208 | " + A + " | BDR_SE208 | " + B));

		Start.clickText(list, B);
		Activity details = Start.next(3000);
		// Confirming an empty name leaves the default name in place.
		rename(details, "");
		assertTrue(Start.texts(details).contains("Name: BDR_SE208"));
		rename(details, "Gym scale");
		assertTrue(Start.texts(details).contains("Name: Gym scale | Edit device name | MAC address: " + B));
		// The rename is written to the stored JSON device list, not only to the screen.
		assertTrue(sp().getString("s_deviceList_SE208", "").contains("{\"deviceName\":\"Gym scale\",\"macAddress\":\"" + B));

		Start.click(details, "delete_device_btn");
		list = Start.next(3000);
		assertFalse(Start.texts(list).contains(B));
		Start.clickText(list, A);
		Start.click(Start.next(3000), "delete_device_btn");
		list = Start.next(3000);
		// Once the last device is deleted, the empty-list prompt appears and the stored list
		// becomes "[]".
		assertTrue(Start.view(list, "prompt_message_ll").isShown());
		assertEquals("[]", sp().getString("s_deviceList_SE208", null));
	}

	/**
	 * Opens the edit dialog, puts the name into the EditText that is the first child of the
	 * dialog's custom panel, and confirms.
	 */
	private static void rename(Activity details, String name) {
		Start.click(details, "device_info_edit_bt");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the confirmation's effects are applied before the caller reads
		// the screen.
		ShadowLooper.idleMainLooper();
	}
}
