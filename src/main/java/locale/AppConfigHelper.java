package locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.garvora.tikbee.utils.PrefsHelper;

import java.util.Locale;

/**
 * Keeps and applies the app language. The choice is stored as the "language" preference:
 * "zh-CN" (Simplified Chinese, index 2) or "zh-TW" (Traditional Chinese, index 3 and the default).
 * Screens read it through wrapContext in attachBaseContext; setLanguage also switches the
 * application's own resources at once.
 */
public class AppConfigHelper {

    private static final String KEY_LANGUAGE = "language";
    private static final String SIMPLIFIED = "zh-CN";
    private static final String TRADITIONAL = "zh-TW";

    private static AppConfigHelper instance;
    private Application application;

    private AppConfigHelper() {
    }

    public static synchronized AppConfigHelper getInstance() {
        if (instance == null) {
            instance = new AppConfigHelper();
        }
        return instance;
    }

    /**
     * Binds the helper to the application and applies the stored language to its resources.
     */
    public static void init(Application application) {
        getInstance().application = application;
        String language = PrefsHelper.getInstance(application).getString(KEY_LANGUAGE);
        if (!language.isEmpty()) {
            applyLocale(application.getResources(), toLocale(language));
        }
    }

    /**
     * 2 selects Simplified Chinese; any other index Traditional Chinese.
     */
    public void setLanguage(int index) {
        String language = index == 2 ? SIMPLIFIED : TRADITIONAL;
        if (application != null) {
            PrefsHelper.getInstance(application).putString(KEY_LANGUAGE, language);
            applyLocale(application.getResources(), toLocale(language));
        }
    }

    /**
     * A context whose resources use the stored language; the context itself when none is stored.
     */
    public static Context wrapContext(Context context) {
        String language = PrefsHelper.getInstance(context).getString(KEY_LANGUAGE);
        if (language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(toLocale(language));
        return context.createConfigurationContext(configuration);
    }

    private static Locale toLocale(String language) {
        return SIMPLIFIED.equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new android.os.LocaleList(locale));
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
