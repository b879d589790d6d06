package com.meldetra.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.meldetra.app.App;
import com.meldetra.module.net.Network;

import java.io.File;

/**
 * Fetches the newer app package that the update check (type 26) announced and offers to install
 * it. updateFlag tells the screens that a newer version exists: the settings and about pages then
 * show a badge, and the record page's roll text adds updateStr after Prompt.
 */
public class UpdateService {
	private static final String[] PROMPT = { "欢迎使用，请定期测量身体成分。",
			"Welcome! Measure your body composition regularly.",
			"Bem-vindo! Meça sua composição corporal regularmente." };
	private static final String[] UPDATE = { "有新版本可用", "New version",
			"A nova versão está disponível" };

	public static boolean updateFlag = false;
	/** Roll text of the record page. */
	public static String Prompt = text(PROMPT);
	/** Added to the roll text while a newer version exists. */
	public static String updateStr = text(UPDATE);

	private Activity mAct;
	private Thread download = null;
	private File apkFile = null;
	private boolean downloaded = false;

	public UpdateService(Activity activity) {
		mAct = activity;
	}

	/** Marks the new version and downloads it from url into the app folder of external storage. */
	public void updateThread(final String url) {
		updateFlag = true;
		Prompt = text(PROMPT);
		updateStr = text(UPDATE);
		String name = Uri.parse(url).getLastPathSegment();
		apkFile = new File(Environment.getExternalStorageDirectory() + Config.saveFileName,
				(name == null || name.length() == 0) ? "update.apk" : name);
		download = new Thread() {
			public void run() {
				downloaded = Network.download(url, apkFile);
			}
		};
		download.start();
	}

	/** Waits for the download of updateThread, then opens the installer for the package. */
	public void installWhenDownloaded() {
		if (download == null) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					download.join();
				} catch (InterruptedException e) {
					return;
				}
				if (downloaded) {
					mAct.runOnUiThread(new Runnable() {
						public void run() {
							install();
						}
					});
				}
			}
		}.start();
	}

	private void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mAct.startActivity(intent);
		} catch (RuntimeException e) {
			// No installer, or file URIs refused (Android 7+): the package stays for a manual install.
			Toast.makeText(mAct, updateStr + ": " + apkFile, Toast.LENGTH_LONG).show();
		}
	}

	/** The entry {Chinese, English, Portuguese} in the language of App.language. */
	private static String text(String[] t) {
		return t[App.language == 1 ? 0 : (App.language == 3 ? 2 : 1)];
	}
}
