/*
 * Maps a language choice to a Locale, given either as an index into the yu_yj_groups string array
 * or as its display text. It applies a Locale to a context's resources and saves or restores the
 * chosen index through LocalDataTool under Val.LANGUAGE_KEY. Saved values are indices, so
 * reordering that array changes which language a saved index means.
 */
package cn.talnetra.tooling.tool.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.Val;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言类，获取最新或者对应语言地区
 */
public final class LanguageTool {
    private static final Map<String, Locale> languageMap = new HashMap<String, Locale>() {
        {
            put("English", Locale.ENGLISH);
            put("中文", Locale.CHINESE);
        }
    };

    public static Locale mapLanguage(int i) {
        String[] languages = ToolingApplication.getInstance().getResources().getStringArray(R.array.yu_yj_groups);
        // An index outside the array, negative ones included, yields the current configuration's
        // first locale rather than English.
        if (languages != null && languages.length > i && i >= 0) {
            return mapLanguage(languages[i]);
        } else {
            return ToolingApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        }
    }

    /**
     * Null, or any text other than exactly English or 中文, maps to Locale.ENGLISH.
     */
    public static Locale mapLanguage(String language) {
        if (language == null) {
            return Locale.ENGLISH;
        }
        Locale locale = languageMap.get(language);
        if (locale != null) {
            return locale;
        } else {
            return Locale.ENGLISH;
        }
    }

    /**
     * Changes the configuration of this context's Resources in place through updateConfiguration;
     * a null context or locale does nothing. Text already set on existing views stays until it is
     * loaded again.
     */
    public static void changeAppLanguage(@Nullable Context context, @Nullable Locale targetLocale) {
        if (context == null || targetLocale == null) {
            return;
        }

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(targetLocale); // API 17+ only.
        resources.updateConfiguration(configuration, metrics);
        return;
    }

    public static void storeLanguage(int languageIndex) {
        LocalDataTool.putInt(Val.LANGUAGE_KEY, languageIndex);
    }

    public static Locale getStoredLanguage() {
        // The stored index goes through mapLanguage(int), so an out-of-range value gives the
        // system's current locale.
        return mapLanguage(LocalDataTool.getInt(Val.LANGUAGE_KEY));
    }

    public static boolean isChinese() {
        return false;
    }
}
