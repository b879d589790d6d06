package com.meldetra.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meldetra.bean.NewTestDataPart;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.constants.ConstantLanguages;
import com.meldetra.util.AppLanguageUtils;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application object: state shared by the screens (language, the preferences of the signed-in
 * account, the result being shown, the lists of a sync) and the open activities that exit() closes.
 */
public class App extends Application {
	/** 1 Chinese, 2 English, 3 Portuguese; stored by LanguageActivity. */
	public static int language = 2;
	/** "SP_APPDATA_" while nobody is signed in, "SP_APPDATA_<account>" after loadSP. */
	public SharedPreferences sp = null;
	/** Last WeChat answer, handed from WXEntryActivity to LoginActivity. */
	public SendAuth.Resp resp = null;
	/** Records queued for an upload. */
	public List<NewTestDataPart> testDataPartList = new ArrayList<NewTestDataPart>();
	public List tmpList = new ArrayList();
	/** The eight- or two-electrode result that the report screens show. */
	public NewTestDataPartNew newTestPart = null;
	public NewTestDataPartFourElectrodes newTestDataPartFourElectrodes = null;
	/** Choice handed back by a picker (DimensionalityActivity). */
	public int dimensionIndex = 0;

	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		language = getSharedPreferences("SP_APP_LANGUAGE_DATA", MODE_PRIVATE).getInt("i_language", 0);
		if (language < 1 || language > 3) {
			// Nothing stored yet: follow the system language.
			String sys = Locale.getDefault().getLanguage();
			language = "zh".equals(sys) ? 1 : ("pt".equals(sys) ? 3 : 2);
		}
		onLanguageChange();

		// The login screens store the account name in the base file, then switch to its own file.
		sp = getSharedPreferences("SP_APPDATA_", MODE_PRIVATE);
		String account = sp.getString("s_username", "");
		if (account.length() > 0) {
			loadSP(account);
		}

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
			public void onActivityDestroyed(Activity a) { activities.remove(a); }
			public void onActivityStarted(Activity a) { }
			public void onActivityResumed(Activity a) { }
			public void onActivityPaused(Activity a) { }
			public void onActivityStopped(Activity a) { }
			public void onActivitySaveInstanceState(Activity a, Bundle b) { }
		});
	}

	/** Switches sp to the preference file of the given account. */
	public void loadSP(String account) {
		sp = getSharedPreferences("SP_APPDATA_" + account, MODE_PRIVATE);
	}

	/** The locale code of App.language, as AppLanguageUtils takes it. */
	public static String languageCode() {
		return (language == 1) ? ConstantLanguages.SIMPLIFIED_CHINESE
				: (language == 3 ? ConstantLanguages.PORTUGUESE : ConstantLanguages.ENGLISH);
	}

	/** Applies App.language to the application's resources. */
	public void onLanguageChange() {
		AppLanguageUtils.changeAppLanguage(this, languageCode());
	}

	/** Finishes every open activity and ends the process. */
	public void exit() {
		for (Activity a : new ArrayList<Activity>(activities)) {
			a.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
