/*
 * Maps the supported language keys to Locales and applies the resolved Locale to resources.
 * changeAppLanguage rewrites the current Resources configuration in place. On API 24 and later,
 * attachBaseContext instead returns a new context built from a configuration that carries the
 * Locale.
 */
package com.meldetra.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.meldetra.constants.ConstantLanguages;

import java.util.HashMap;
import java.util.Locale;

public class AppLanguageUtils {

    /**
     * This is declared above the map because static fields initialize in textual order; if placed
     * after it, the map would store null for Portuguese.
     */
    private static Locale localePT_BR = new Locale("pt", "BR");

    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(2) {
        {
            put(ConstantLanguages.ENGLISH, Locale.ENGLISH);
            put(ConstantLanguages.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(ConstantLanguages.PORTUGUESE, localePT_BR);
        }
    };

    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        // apply locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // update configuration
        resources.updateConfiguration(configuration,
                resources.getDisplayMetrics());

    }

    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    /**
     * Unknown or null keys become the English key.
     */
    public static String getSupportLanguage(String language) {
        return isSupportLanguage(language) ? language : ConstantLanguages.ENGLISH;
    }

    /**
     * For key "fr" with a pt_PT system, the Portuguese entry matches "pt", so pt_PT is returned
     * rather than pt_BR. With a German system, English is returned.
     */
    public static Locale getLocaleByLanguage(String language) {
        if (isSupportLanguage(language)) {
            return mAllLanguages.get(language);
        } else {
            Locale systemLocal = Locale.getDefault();
            for (String lang : mAllLanguages.keySet()
            ) {
                Locale locale = mAllLanguages.get(lang);
                if (TextUtils.equals(locale.getLanguage(), systemLocal.getLanguage())) {
                    return systemLocal;
                }
            }
            return Locale.ENGLISH;
        }
    }

    public static Context attachBaseContext(Context context, String language) {
        // Below API 24 the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();

        // 获取需要设置的语言编号（语言 zh/en, 国家/地区）
        Locale locale = getLocaleByLanguage(language);
        Log.i("language", "language locale :" + locale.toString());

        Configuration configuration = resources.getConfiguration();
        // 设置语言
        configuration.setLocale(locale);
        // Makes this locale the only entry in the locale list, so no system locale remains as a
        // fallback.
        configuration.setLocales(new LocaleList(locale));

        // Only the returned context carries the new locale.
        return context.createConfigurationContext(configuration);
    }
}
