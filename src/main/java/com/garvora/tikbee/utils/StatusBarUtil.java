/*
 * Sets the status bar colour, icon darkness and translucency on an Activity's window. The method
 * to use is chosen in a fixed order: isMiuiVersionAtLeast5, then isMiuiVersionAtLeast4, then
 * isFlyme, then the stock platform API by SDK level. The vendor paths flip a dark-icon flag
 * through reflection on window fields or methods outside the public API, and below Android M they
 * draw a coloured View into the decor view instead of setting a bar colour. setLightStatusBar runs
 * applyStatusBarColor first and then repeats the same branch choice, while setTranslucentStatusBar
 * lets content draw under a transparent bar.
 */
package com.garvora.tikbee.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.garvora.tikbee.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * StatusBar相关
 */
public class StatusBarUtil {
    /**
     * Key that both version checks read from the system build.prop; its integer value is compared
     * against 4 and 5.
     */
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";

    /**
     * 魅族手机设置StatusBar模式
     *
     * @param activity 当前Activity
     * @param dark     是否设置深色模式
     * @return true 设置成功
     */
    static boolean setFlymeStatusBarDark(Activity activity, boolean dark) {
        // Stays true only if every reflective step succeeds; any exception, such as a missing
        // field, turns it false.
        boolean result = true;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, so it is read with a null instance; the mask it is
            // applied to lives in an instance field of these window attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Setting or clearing only that bit keeps the other bits in the mask intact.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Changes to lp take effect only once the attributes are written back to the window.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 小米MIUI设置StatusBar模式
     *
     * @param activity 当前Activity
     * @param dark     是否设置深色模式
     * @return true 设置成功
     */
    static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Class<?> clazz = activity.getWindow().getClass();
        boolean result = true;
        try {
            @SuppressLint("PrivateApi") Class<?> layoutParams =
                    Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags takes a value and a mask; with the mask limited to darkModeFlag,
            // passing the flag sets dark icons and passing 0 clears it without touching the other
            // extra flags.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要将FLAG_DARK_STATUS_BAR_ICON这一位置1或置0，就能控制黑色字体和白色字体的切换了。
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 获取StatusBar高度
     *
     * @param context Context
     * @return 高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; when no such resource
        // exists, the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private static boolean isFlyme() {
        String displayId = Build.DISPLAY;
        // Needs Flyme in the display string and a space-separated token that starts with a single
        // digit from 4 to 9 and contains at least two dots: 6.1.0A matches, while 6.1 and 3.5.1 do
        // not.
        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] versions = displayId.split(" ");
            for (String version : versions) {
                if (version.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads build.prop from the system root directory on each call; a missing or unreadable file,
     * an absent key or a value that is not an integer all give false.
     */
    private static boolean isMiuiVersionAtLeast4() {
        boolean result = false;
        try {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(in);
            }
            String versionCode = prop.getProperty(MIUI_VERSION_CODE_PROP, null);
            if (versionCode != null) {
                int versionNo = Integer.parseInt(versionCode);
                if (versionNo >= 4) {
                    result = true;
                }
            }
        } catch (final Exception ignored) {
        }
        return result;
    }

    /**
     * Same read as isMiuiVersionAtLeast4 with a threshold of 5, so any version that passes here
     * also passes that check.
     */
    private static boolean isMiuiVersionAtLeast5() {
        boolean result = false;
        try {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(in);
            }
            String versionCode = prop.getProperty(MIUI_VERSION_CODE_PROP, null);
            if (versionCode != null) {
                int versionNo = Integer.parseInt(versionCode);
                if (versionNo >= 5) {
                    result = true;
                }
            }
        } catch (final Exception ignored) {
        }
        return result;
    }

    /**
     * Draws a coloured bar on systems without setStatusBarColor: the window is made translucent, a
     * plain View of bar height is drawn at the top, and the content root is padded below it. Each
     * call adds a new View.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static void addStatusBarTintView(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status lets the window content extend under the bar, where the tint view is
        // drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarTintView = new View(window.getContext());
        // The view is exactly as tall as the status bar, and its FrameLayout params pin it to the
        // top of the decor view.
        statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window.getContext()), Gravity.TOP));
        statusBarTintView.setBackgroundColor(color);
        // 预留出系统 View 的空间
        decorView.addView(statusBarTintView);
        // The first child of the content view must be a ViewGroup, or the cast throws; with no
        // child, the next line throws NullPointerException. fitsSystemWindows pads that root below
        // the bar so the tint view does not cover it.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
    }

    /**
     * Colours the real status bar through the Lollipop window API.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static void setLollipopStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and the window
        // draws system bar backgrounds, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏
     *
     * @param activity 需要设置的activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        // From Lollipop on, the layout-fullscreen and layout-stable flags extend content under a
        // transparent bar; KitKat has only the translucent flag, and below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            final int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // ORs the flag into the existing window flags rather than replacing them.
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    /**
     * 状态栏字体变成黑色
     *
     * @param activity 需要设置的 activity
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setLightStatusBar(Activity activity) {
        //修改状态栏颜色
        int statusColor = ContextCompat.getColor(activity, R.color.write);
        int preStatusColor = ContextCompat.getColor(activity, R.color.black3);
        // applyStatusBarColor already applies statusColor with dark icons; the branches below then
        // make the same vendor or SDK choice again.
        applyStatusBarColor(activity, statusColor, true);
        if (isMiuiVersionAtLeast5()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //修改文字颜色
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // The call just above replaced the whole system UI flag set with only the
                // light-status-bar flag, so the layout-fullscreen flags set by applyStatusBarColor
                // are cleared.
                setLollipopStatusBarColor(activity, statusColor);
            } else {
                // 设置状态栏的字体颜色为黑色
                setMiuiStatusBarDark(activity, true);
                //给状态栏设置颜色
                addStatusBarTintView(activity, statusColor);

            }
        } else if (isMiuiVersionAtLeast4()) {
            // Below version 5 the flag is set through reflection, and the colour comes from the
            // tint view whatever the SDK level.
            setMiuiStatusBarDark(activity, true);
            addStatusBarTintView(activity, statusColor);
        } else if (isFlyme()) {
            setFlymeStatusBarDark(activity, true);
            addStatusBarTintView(activity, statusColor);
        } else {
            // On stock systems below M nothing further happens here, so what applyStatusBarColor
            // set stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                setLollipopStatusBarColor(activity, statusColor);
            }
        }
    }

    /**
     * Sets the bar colour and whether the icons are dark; isDarkFont true asks for dark icons on a
     * light bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void applyStatusBarColor(Activity activity, int statusColor, boolean isDarkFont) {
        //全屏显示
        int white = Color.parseColor("#FFFFFF");
        // Every branch starts from layout-fullscreen and layout-stable, so content extends under
        // the bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (isMiuiVersionAtLeast5()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Reads the flags just set and toggles only the light-status-bar bit, which keeps
                // the layout flags.
                int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                if (isDarkFont) {
                    flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
                //修改状态栏颜色
                setLollipopStatusBarColor(activity, statusColor);
            } else {
                setMiuiStatusBarDark(activity, isDarkFont);
                addStatusBarTintView(activity, statusColor);
            }
        } else if (isMiuiVersionAtLeast4()) {
            setMiuiStatusBarDark(activity, isDarkFont);
            addStatusBarTintView(activity, statusColor);
        } else if (isFlyme()) {
            setFlymeStatusBarDark(activity, isDarkFont);
            addStatusBarTintView(activity, statusColor);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                if (isDarkFont) {
                    flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
                //修改状态栏颜色
                setLollipopStatusBarColor(activity, statusColor);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置状态栏颜色为白色
                if (isDarkFont) {
                    // Lollipop before M has no light-status-bar flag, so a dark-font request gets
                    // a plain white bar instead of statusColor.
                    setLollipopStatusBarColor(activity, white);
                } else {
                    setLollipopStatusBarColor(activity, statusColor);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat has no bar colour API, so the colour comes from the tint view, white when
                // dark icons are requested.
                if (isDarkFont) {
                    addStatusBarTintView(activity, white);
                } else {
                    addStatusBarTintView(activity, statusColor);
                }
            }
        }
    }

    /**
     * For white pages: white bar with dark icons.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setStatusBar(Activity activity) {
        setLightStatusBar(activity);
    }

    /**
     * For pages whose own header colour runs under a transparent bar.
     */
    public static void applyStatusBar(Activity activity) {
        // Carries no API annotation, unlike setStatusBar; setTranslucentStatusBar checks the SDK
        // level itself.
        setTranslucentStatusBar(activity);
    }
}
