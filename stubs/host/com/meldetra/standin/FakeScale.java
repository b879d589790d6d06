/*
 * Stand-in for the body-composition scales, which can't be had here: a fake Bluetooth LE scale for
 * Robolectric, built on its Bluetooth shadows. A named scale (CHL818, CHL618, SE208, SHAPE520)
 * shows up in the app's LE scans under its name and MAC, accepts the GATT connection that Device
 * makes, offers service ffb0 with characteristic ffb2 (write + notify, descriptor 2902) and answers
 * each command the app writes with frames 04 LEN_hi LEN_lo payload STATUS SUM, sent as 20-byte
 * notifications, in the order of its type (818 weighs in on its own after the body data; the
 * portable types go straight from BIA to the result). The F7 is never connected: measure() feeds
 * its advertisement records to the running scans. Device info and results come from a Profile.
 * Use: new FakeScale(FakeScale.CHL818, "A4:C1:38:00:81:80", profile).install(); every answer is
 * posted on the main looper with a delay, so tests advance it (ShadowLooper.idleFor).
 */
package com.meldetra.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

public class FakeScale {
	public static final String CHL818 = "Bodecoder_CHL818";
	public static final String CHL618 = "Bodecoder_CHL618";
	public static final String SE208 = "BDR_SE208";
	public static final String SHAPE520 = "SHAPE_520";
	/** The only address TestingActivityFourElectrodes reads advertisements from. */
	public static final String F7_MAC = "33:44:55:66:77:88";

	static final UUID SERVICE = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
	static final UUID CHARACTERISTIC = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private static final String TAG = "FakeScale";
	private static final byte[] NONE = new byte[0];
	/** Delays in ms: link up after connectGatt, answer after a write, result after the BIA start. */
	private static final long CONNECT_MS = 300, ANSWER_MS = 100, BIA_MS = 5000;

	/** The body the scale measures. */
	public static class Profile {
		public double weightKg = 68.4, fatPercent = 21.5, waterPercent = 56.2, musclePercent = 41.3;
		public double visceralFat = 8.0, bmi = 23.1, boneKg = 2.9, score = 82.0;
		/** Balance ratios: upper/lower limbs, left/right, lower limbs. */
		public double upperBalance = 1.021, bodyBalance = 0.987, lowerBalance = 1.004;
		public int bmr = 1512, physicalAge = 33;
		/** F7 only. */
		public int heartRate = 74, impedanceOhm = 512;
	}

	private final String name;
	private final String mac;
	private final Profile profile;
	private final Handler main = new Handler(Looper.getMainLooper());
	/** Token of every posted frame, so exit and set time can drop a running measurement. */
	private final Object pending = new Object();
	private final BluetoothGattCharacteristic characteristic;
	private final BluetoothGattService service;
	private BluetoothDevice device;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private boolean notifying;

	/** name: one of the four names (null for the F7, which advertises no name); mac: upper case. */
	public FakeScale(String name, String mac, Profile profile) {
		this.name = name;
		this.mac = mac;
		this.profile = profile;
		service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(characteristic);
	}

	public static FakeScale f7(Profile profile) {
		return new FakeScale(null, F7_MAC, profile);
	}

	/**
	 * Switches the scale on: a named scale is then found by every LE scan (also one already
	 * running) and accepts connections. Call with the phone's Bluetooth on (Robolectric starts with
	 * it off: shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)).
	 */
	public FakeScale install() {
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
		ShadowBluetoothDevice shadow = shadowOf(device);
		shadow.setName(name);
		if (name != null) {
			shadow.setGattConnectionInterceptor(this::accept);
			byte[] local = name.getBytes();
			byte[] record = new byte[5 + local.length];
			record[0] = 2;
			record[1] = 0x01;	// flags: LE general discoverable, no BR/EDR
			record[2] = 0x06;
			record[3] = (byte) (local.length + 1);
			record[4] = 0x09;	// complete local name
			System.arraycopy(local, 0, record, 5, local.length);
			ScanResult result = scanResult(record);
			shadowOf(scanner()).addScanResult(result);
			advertise(result, 0);
		}
		return this;
	}

	/** F7 (after install): someone steps on; measuring records for 3 s, then the finished one twice. */
	public void measure() {
		for (int i = 0; i < 5; i++) {
			advertise(scanResult(f7Record(i < 3 ? 2 : 3)), i * 1000L);
		}
	}

	private BluetoothLeScanner scanner() {
		return BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
	}

	private ScanResult scanResult(byte[] record) {
		return new ScanResult(device, ScanRecord.parseFromBytes(record), -58, SystemClock.elapsedRealtimeNanos());
	}

	/** Hands one advertisement to the scans running when it is sent. */
	private void advertise(ScanResult result, long delayMs) {
		main.postDelayed(() -> {
			for (ScanCallback callback : shadowOf(scanner()).getScanCallbacks()) {
				callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
			}
		}, delayMs);
	}

	/** F7 record: flags, then manufacturer data 0x1A20 with state, heart rate, weight, impedance. */
	private byte[] f7Record(int state) {
		byte[] r = new byte[25];
		r[0] = 2;
		r[1] = 0x01;
		r[2] = 0x06;
		r[3] = 21;
		r[4] = (byte) 0xFF;
		r[5] = 0x20;
		r[6] = 0x1A;
		String[] octets = mac.split(":");
		for (int i = 0; i < 6; i++) {
			r[7 + i] = (byte) Integer.parseInt(octets[i], 16);
		}
		r[16] = (byte) state;
		put(r, 18, (int) Math.round(profile.weightKg * 100), 2);
		if (state == 3) {
			r[17] = (byte) profile.heartRate;
			put(r, 20, profile.impedanceOhm, 4);
		}
		return r;
	}

	/** A new GATT client of this scale (from connectGatt): the link comes up a little later. */
	private void accept(BluetoothGatt g) {
		ShadowBluetoothGatt shadow = shadowOf(g);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(characteristic);
		main.removeCallbacksAndMessages(pending);
		gatt = g;
		app = shadow.getGattCallback();
		notifying = false;
		shadow.setGattCallback(new Link(app));
		main.postDelayed(() -> shadow.notifyConnection(mac), CONNECT_MS);
	}

	/**
	 * Sits between the shadow and the app's callback: sees the app's writes, and delivers link and
	 * discovery events later on the main looper as the stack does (none after close()).
	 */
	private class Link extends BluetoothGattCallback {
		private final BluetoothGattCallback app;

		Link(BluetoothGattCallback app) {
			this.app = app;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			main.post(() -> {
				if (!shadowOf(g).isClosed()) app.onConnectionStateChange(g, status, newState);
			});
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			main.post(() -> {
				if (!shadowOf(g).isClosed()) app.onServicesDiscovered(g, status);
			});
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			if (g == gatt && CLIENT_CONFIG.equals(descriptor.getUuid())) {
				notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			}
			app.onDescriptorWrite(g, descriptor, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			byte[] command = c.getValue().clone();
			app.onCharacteristicWrite(g, c, status);
			if (g == gatt) {
				answer(command);
			}
		}
	}

	/** One command 01 LEN_hi LEN_lo subcommand params SUM; a malformed one is not answered. */
	private void answer(byte[] cmd) {
		if (cmd.length < 5 || cmd[0] != 0x01 || cmd.length != ((cmd[1] & 0xFF) << 8 | cmd[2] & 0xFF) + 4
				|| cmd[cmd.length - 1] != sum(cmd, cmd.length - 1)) {
			Log.w(TAG, "malformed command " + Arrays.toString(cmd));
			return;
		}
		switch (cmd[3]) {
			case 0x31:	// device info
				send(0x01, deviceInfo(), ANSWER_MS);
				break;
			case 0x12:	// body data; the 818 then weighs the subject
				send(0x01, NONE, ANSWER_MS);
				if (CHL818.equals(name)) {
					int w = (int) Math.round(profile.weightKg * 10);
					send(0x11, NONE, 1000);	// taring
					send(0x12, NONE, 2500);	// tare done
					send(0x10, u16(w * 2 / 5), 3000);	// live weights
					send(0x10, u16(w * 4 / 5), 3500);
					send(0x10, u16(w), 4000);
					send(0x03, u16(w), 5000);	// weight
					send(0x13, u16(w), 6500);	// weight, subject on the electrodes
				}
				break;
			case 0x2C:	// connect poles
				send(0x01, NONE, ANSWER_MS);
				break;
			case 0x05:	// BIA
				send(0x16, NONE, ANSWER_MS);
				send(0x14, result(), ANSWER_MS + BIA_MS);
				break;
			case 0x11:	// exit (LEN 1) or set time (LEN 8): ends any measurement
				main.removeCallbacksAndMessages(pending);
				break;
			default:
				Log.w(TAG, "unknown command " + Arrays.toString(cmd));
		}
	}

	/** Posts one frame; it goes out as 20-byte notifications if the app enabled them by then. */
	private void send(int status, byte[] payload, long delayMs) {
		byte[] frame = new byte[payload.length + 5];
		frame[0] = 0x04;
		frame[1] = (byte) (payload.length >> 8);
		frame[2] = (byte) payload.length;
		System.arraycopy(payload, 0, frame, 3, payload.length);
		frame[frame.length - 2] = (byte) status;
		frame[frame.length - 1] = sum(frame, frame.length - 1);
		main.postAtTime(() -> {
			if (gatt == null || !notifying || !shadowOf(gatt).isConnected()) return;
			for (int i = 0; i < frame.length; i += 20) {
				byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
				characteristic.setValue(chunk);
				app.onCharacteristicChanged(gatt, characteristic, chunk);
			}
		}, pending, SystemClock.uptimeMillis() + delayMs);
	}

	/** Clock, device number (from the MAC), model, hardware and firmware version; 0xFF pads. */
	private byte[] deviceInfo() {
		byte[] p = new byte[40];
		Arrays.fill(p, (byte) 0xFF);
		Calendar now = Calendar.getInstance();
		p[0] = (byte) (now.get(Calendar.YEAR) - 1900);
		p[1] = (byte) (now.get(Calendar.MONTH) + 1);
		p[2] = (byte) now.get(Calendar.DAY_OF_MONTH);
		p[3] = (byte) now.get(Calendar.HOUR_OF_DAY);
		p[4] = (byte) now.get(Calendar.MINUTE);
		p[5] = (byte) now.get(Calendar.SECOND);
		put(p, 6, Integer.parseInt(mac.replace(":", "").substring(6), 16), 4);
		ascii(p, 10, name.replace("Bodecoder_", "").replace("BDR_", "").replace("_", ""), 10);
		ascii(p, 20, "HW1.2", 8);
		ascii(p, 28, "V2.0.3", 12);
		return p;
	}

	/** Result payload: unsigned 16-bit big-endian values at the offsets ResolveMachineData reads. */
	private byte[] result() {
		Profile b = profile;
		byte[] p = new byte[64];
		put(p, 14, (int) Math.round(b.fatPercent * 10), 2);
		put(p, 16, (int) Math.round(b.waterPercent * 10), 2);
		put(p, 18, (int) Math.round(b.musclePercent * 10), 2);
		put(p, 20, (int) Math.round(b.visceralFat * 10), 2);
		put(p, 22, (int) Math.round(b.bmi * 10), 2);
		put(p, 24, b.bmr, 2);
		put(p, 26, (int) Math.round(b.boneKg * 10), 2);
		put(p, 28, (int) Math.round(b.weightKg * 10), 2);
		put(p, 32, (int) Math.round(b.score * 10), 2);
		put(p, 34, b.physicalAge * 10, 2);
		put(p, 57, (int) Math.round(b.upperBalance * 1000), 2);
		put(p, 59, (int) Math.round(b.bodyBalance * 1000), 2);
		put(p, 61, (int) Math.round(b.lowerBalance * 1000), 2);
		return p;
	}

	private static byte[] u16(int value) {
		byte[] b = new byte[2];
		put(b, 0, value, 2);
		return b;
	}

	/** Big-endian. */
	private static void put(byte[] b, int offset, int value, int size) {
		for (int i = 0; i < size; i++) {
			b[offset + i] = (byte) (value >> (8 * (size - 1 - i)));
		}
	}

	private static void ascii(byte[] b, int offset, String text, int max) {
		byte[] t = text.getBytes();
		System.arraycopy(t, 0, b, offset, Math.min(t.length, max));
	}

	/** Low byte of the sum of the first n bytes. */
	private static byte sum(byte[] b, int n) {
		int s = 0;
		for (int i = 0; i < n; i++) {
			s += b[i] & 0xFF;
		}
		return (byte) s;
	}
}
