package com.garvora.tikbee.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.request.ApiClient;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

/**
 * App-wide helpers: stored settings (through PrefsHelper), the signed-in user, token and config,
 * coordinate conversion (handed on to CoordinateConverter2), text and time formatting, phone
 * calls and badges. Several names stand for one value; each such family reads and writes one key.
 */
public class AppUtils {

    private static final String KEY_BASE_URL = "baseUrl";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_MQTT_CONFIG = "mqttConfig";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_RULES_AGREED = "rulesAgreed";
    private static final String KEY_AUTO_START_ASKED = "autoStartAsked";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_NEW_GRAB = "newGrab";
    private static final String KEY_MAP_TYPE = "mapType";
    private static final String KEY_ROUTE_INDEX = "routeIndex";
    private static final String KEY_LOCKED = "locked";
    private static final String KEY_NOTIFY_COUNT = "notifyCount";
    private static final String KEY_LAST_CHECK_TIME = "lastCheckTime";
    private static final String KEY_LAST_POLL_TIME = "lastPollTime";
    private static final String KEY_ORDER_FILTER = "orderTypeFilter";
    private static final String KEY_MSG_IDS = "msgIds";
    private static final String KEY_DEV_LOCATION = "devLocation";
    private static final String KEY_IMEI = "imei";

    /**
     * Filter string of the grab list, "orderType,subType;mchAreas;userAreas" with "/" for empty.
     */
    private static final String DEFAULT_ORDER_FILTER = "0,0;/;/";

    /**
     * Taps closer together than this are reported by isFastClick.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime = 0;

    private static final Gson gson = new Gson();

    private static PrefsHelper prefs(Context context) {
        return PrefsHelper.getInstance(context);
    }

    /**
     * For the stored values that the callers read without a context.
     */
    private static PrefsHelper appPrefs() {
        return PrefsHelper.getInstance(MyApplication.getContext());
    }

    private static String getStoredString(Context context, String key) {
        String value = prefs(context).getString(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    // ------------------------------------------------------------------ server, token, user

    /**
     * The API base URL chosen on the developer screen, or ApiClient's default.
     */
    public static String getBaseUrl(Context context) {
        String url = getStoredString(context, KEY_BASE_URL);
        return url != null ? url : ApiClient.baseUrl;
    }

    public static void saveBaseUrl(Context context, String url) {
        prefs(context).putString(KEY_BASE_URL, url);
    }

    /**
     * Text shown on the developer screen; empty until a location is stored under its key.
     */
    public static String getDevLocation() {
        return appPrefs().getString(KEY_DEV_LOCATION);
    }

    /**
     * The rider token sent with every request, or null when none is stored.
     */
    public static String getToken(Context context) {
        return getStoredString(context, KEY_TOKEN);
    }

    public static String getRiderToken(Context context) {
        return getToken(context);
    }

    /**
     * Stores the user as JSON. With updateToken (a login) the user's appToken also becomes the
     * stored token; other saves keep the token already stored.
     */
    public static void saveUser(Context context, User user, boolean updateToken) {
        if (user == null) return;
        prefs(context).putString(KEY_USER, gson.toJson(user));
        if (updateToken && !TextUtils.isEmpty(user.getAppToken())) {
            prefs(context).putString(KEY_TOKEN, user.getAppToken());
        }
    }

    /**
     * The stored user, or null when none is stored.
     */
    public static User getUser(Context context) {
        String json = getStoredString(context, KEY_USER);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public static User getCurrentUser(Context context) {
        return getUser(context);
    }

    public static User getUserInfo(Context context) {
        return getUser(context);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).put(KEY_LOGGED_IN, loggedIn);
    }

    public static void setLoggedOut(Context context, boolean loggedOut) {
        setLoggedIn(context, !loggedOut);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean(KEY_LOGGED_IN);
    }

    /**
     * Opens the login screen as the only screen of a new task. With loggedOut the stored login
     * flag is cleared first, so the next start goes to login too.
     */
    public static void goToLogin(Activity activity, boolean loggedOut) {
        if (loggedOut) {
            setLoggedOut(activity, true);
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void saveAccount(Context context, String account) {
        prefs(context).putString(KEY_ACCOUNT, account);
    }

    /**
     * The last account that logged in, or null.
     */
    public static String getSavedAccount(Context context) {
        return getStoredString(context, KEY_ACCOUNT);
    }

    /**
     * Passwords travel as the lower-case hex MD5 digest of their UTF-8 bytes.
     */
    public static String encryptPassword(String password) {
        if (password == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device id sent in the "imei" header. The telephony id is used where the platform still
     * gives it, else ANDROID_ID, else a random id; the first value found is kept.
     */
    public static String getImei(Context context) {
        String imei = getStoredString(context, KEY_IMEI);
        if (imei != null) return imei;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            imei = null;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString();
        }
        prefs(context).putString(KEY_IMEI, imei);
        return imei;
    }

    // ------------------------------------------------------------------ config

    public static void saveConfig(Context context, ConfigBean config) {
        if (config == null) return;
        prefs(context).putString(KEY_CONFIG, gson.toJson(config));
    }

    /**
     * The stored config; an empty one before any config was stored.
     */
    public static ConfigBean getConfig(Context context) {
        String json = getStoredString(context, KEY_CONFIG);
        return json == null ? new ConfigBean() : gson.fromJson(json, ConfigBean.class);
    }

    public static void saveMqttConfig(Context context, MqttConfigBean config) {
        if (config == null) return;
        prefs(context).putString(KEY_MQTT_CONFIG, gson.toJson(config));
    }

    /**
     * The stored MQTT config, or null when none is stored.
     */
    public static MqttConfigBean getMqttConfig(Context context) {
        String json = getStoredString(context, KEY_MQTT_CONFIG);
        return json == null ? null : gson.fromJson(json, MqttConfigBean.class);
    }

    // ------------------------------------------------------------------ flags

    public static void setRuleAgreed(Context context, boolean agreed) {
        prefs(context).put(KEY_RULES_AGREED, agreed);
    }

    public static void setRulesAgreed(Context context, boolean agreed) {
        setRuleAgreed(context, agreed);
    }

    public static boolean isRuleAccepted(Context context) {
        return prefs(context).getBoolean(KEY_RULES_AGREED);
    }

    /**
     * The push, map and IM SDKs start only after the rules and privacy policy were accepted.
     */
    public static boolean canInitSdk(Context context) {
        return isRuleAccepted(context);
    }

    /**
     * One flag for the auto-start prompt, whether it was answered on the login or the main screen.
     */
    public static boolean isAutoStartDialogShown() {
        return appPrefs().getBoolean(KEY_AUTO_START_ASKED);
    }

    public static void setAutoStartDialogShown(boolean shown) {
        appPrefs().put(KEY_AUTO_START_ASKED, shown);
    }

    public static boolean isAutoLoginAsked() {
        return isAutoStartDialogShown();
    }

    public static void setAutoLoginAsked(boolean asked) {
        setAutoStartDialogShown(asked);
    }

    /**
     * Order sound switch, on until the rider turns it off. A change is applied to OrderSoundPlayer
     * at once.
     */
    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).put(KEY_SOUND, enabled);
        OrderSoundPlayer.setSoundEnabled(enabled);
    }

    public static void saveSoundControl(Context context, boolean enabled) {
        setSoundEnabled(context, enabled);
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBooleanOrDefault(KEY_SOUND, true);
    }

    public static boolean isSoundAllowed(Context context) {
        return isSoundEnabled(context);
    }

    /**
     * The rider's "new crowd order" notice switch (User.newGrabNotify).
     */
    public static void saveNewGrab(boolean on) {
        appPrefs().put(KEY_NEW_GRAB, on);
    }

    public static boolean isCrowdNotifyEnabled() {
        return appPrefs().getBoolean(KEY_NEW_GRAB);
    }

    public static void setLocked(Context context, boolean locked) {
        prefs(context).put(KEY_LOCKED, locked);
    }

    public static int getNotifyCount(Context context) {
        return prefs(context).getInt(KEY_NOTIFY_COUNT);
    }

    public static void setNotifyCount(Context context, int count) {
        prefs(context).put(KEY_NOTIFY_COUNT, count);
    }

    public static int getRouteIndex(Context context) {
        return prefs(context).getInt(KEY_ROUTE_INDEX);
    }

    public static void saveRouteIndex(Context context, int index) {
        prefs(context).put(KEY_ROUTE_INDEX, index);
    }

    /**
     * Seconds; 0 before the first check.
     */
    public static Long getLastCheckTime(Context context) {
        return prefs(context).getLong(KEY_LAST_CHECK_TIME);
    }

    public static void saveLastCheckTime(Context context, Long time) {
        prefs(context).put(KEY_LAST_CHECK_TIME, time);
    }

    /**
     * The two-hourly refresh: the list of handled push message ids is emptied, so it does not
     * grow for as long as the app is installed.
     */
    public static void periodicRefresh() {
        SharedMsgIds.clear();
    }

    /**
     * Seconds of the last grab-filter change; 0 when none is pending.
     */
    public static long getLastPollTime() {
        return appPrefs().getLong(KEY_LAST_POLL_TIME);
    }

    public static void setLastPollTime(long time) {
        appPrefs().put(KEY_LAST_POLL_TIME, time);
    }

    public static String getOrderTypeFilter() {
        String filter = appPrefs().getString(KEY_ORDER_FILTER);
        return TextUtils.isEmpty(filter) ? DEFAULT_ORDER_FILTER : filter;
    }

    public static void setOrderTypeFilter(String filter) {
        appPrefs().putString(KEY_ORDER_FILTER, filter);
    }

    public static String getCachedOrderFilter() {
        return getOrderTypeFilter();
    }

    // ------------------------------------------------------------------ feature visibility

    /**
     * User.permission lists the menu features a rider may use, comma separated. A user without a
     * list is not restricted.
     */
    private static boolean hasPermission(User user, String feature) {
        if (user == null) return false;
        if (TextUtils.isEmpty(user.getPermission())) return true;
        return splitToList(user.getPermission()).contains(feature);
    }

    public static boolean isRankVisible(Context context) {
        return hasPermission(getUser(context), "rank");
    }

    public static boolean isTackVisible(Context context) {
        return hasPermission(getUser(context), "tack");
    }

    public static boolean isScheduleVisible(User user) {
        return hasPermission(user, "schedule");
    }

    /**
     * Chat needs the IM login that MainPresenter stores in MyApplication.loginCertificate.
     */
    public static boolean isImEnabled(Context context) {
        return MyApplication.mApp != null && MyApplication.mApp.loginCertificate != null;
    }

    /**
     * The map screen needs the location permission.
     */
    public static boolean canNavigate(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // ------------------------------------------------------------------ push message ids

    /**
     * Ids of push messages already handled, shared by JPush and MQTT so a message that arrives on
     * both is handled once. Kept in storage so a redelivery after a restart is also skipped.
     */
    private static class SharedMsgIds {
        static synchronized ArrayList<String> load() {
            String stored = appPrefs().getString(KEY_MSG_IDS);
            return new ArrayList<>(splitToList(stored));
        }

        static synchronized void add(String msgId) {
            if (isBlank(msgId)) return;
            ArrayList<String> ids = load();
            if (!ids.contains(msgId)) {
                ids.add(msgId);
                appPrefs().putString(KEY_MSG_IDS, TextUtils.join(",", ids));
            }
        }

        static synchronized void clear() {
            PrefsHelper.remove(MyApplication.getContext(), KEY_MSG_IDS);
        }
    }

    public static ArrayList<String> getProcessedMsgIds() {
        return SharedMsgIds.load();
    }

    public static void addProcessedMsgId(String msgId) {
        SharedMsgIds.add(msgId);
    }

    public static ArrayList<String> getCachedMsgIds() {
        return getProcessedMsgIds();
    }

    public static void cacheMsgId(String msgId) {
        addProcessedMsgId(msgId);
    }

    // ------------------------------------------------------------------ navigation app choice

    /**
     * The navigation app the rider picked: 0 asks each time, 1 in-app map, 2 Baidu, 3 Amap.
     */
    public static int getMapType(Context context) {
        return prefs(context).getInt(KEY_MAP_TYPE);
    }

    public static void saveMapType(Context context, int type) {
        prefs(context).put(KEY_MAP_TYPE, type);
    }

    public static int getMapChoice(Context context) {
        return getMapType(context);
    }

    public static void saveMapChoice(Context context, int type) {
        saveMapType(context, type);
    }

    public static void recordMapChoice(Context context, int type) {
        saveMapType(context, type);
    }

    public static int getMapChoiceMode(Context context) {
        return getMapType(context);
    }

    public static int getNavigationMode(Context context) {
        return getMapType(context);
    }

    public static int getNavigationPreference(Context context) {
        return getMapType(context);
    }

    public static void setNavigationPreference(Context context, int type) {
        saveMapType(context, type);
    }

    /**
     * One entry per package, in the order given: true when that app is installed.
     */
    public static boolean[] checkAppsInstalled(Context context, String... packageNames) {
        boolean[] installed = new boolean[packageNames.length];
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < packageNames.length; i++) {
            try {
                pm.getPackageInfo(packageNames[i], 0);
                installed[i] = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed[i] = false;
            }
        }
        return installed;
    }

    public static boolean[] checkAppInstalled(Context context, String... packageNames) {
        return checkAppsInstalled(context, packageNames);
    }

    public static boolean[] checkMapInstalled(Context context, String... packageNames) {
        return checkAppsInstalled(context, packageNames);
    }

    public static boolean[] checkInstalledMaps(Context context, String... packageNames) {
        return checkAppsInstalled(context, packageNames);
    }

    public static boolean[] getInstalledMaps(Context context, String... packageNames) {
        return checkAppsInstalled(context, packageNames);
    }

    public static boolean[] getInstalledMapApps(Context context, String... packageNames) {
        return checkAppsInstalled(context, packageNames);
    }

    // ------------------------------------------------------------------ coordinates

    /**
     * Baidu BD-09 (as the location client gives it) to WGS-84 for the server, as strings under
     * "wgs84lat" and "wgs84lng". Text that is not a number gives empty values.
     */
    public static Map<String, String> bd09ToWgs84(String latitude, String longitude) {
        Map<String, String> result = new HashMap<>(2);
        try {
            LatLng wgs84 = CoordinateConverter2.bd09ToWgs84(Double.parseDouble(longitude), Double.parseDouble(latitude));
            result.put("wgs84lat", String.valueOf(wgs84.latitude));
            result.put("wgs84lng", String.valueOf(wgs84.longitude));
        } catch (NullPointerException | NumberFormatException e) {
            result.put("wgs84lat", "");
            result.put("wgs84lng", "");
        }
        return result;
    }

    public static Map<String, String> toWgs84(String latitude, String longitude) {
        return bd09ToWgs84(latitude, longitude);
    }

    public static Map<String, String> toWgs84Map(String latitude, String longitude) {
        return bd09ToWgs84(latitude, longitude);
    }

    /**
     * WGS-84 (as the server sends it) to Baidu BD-09 for the map and the Baidu app.
     */
    public static LatLng wgs84ToBd09(double latitude, double longitude) {
        return CoordinateConverter2.wgs84ToBd09(longitude, latitude);
    }

    public static LatLng convertToBd09(double latitude, double longitude) {
        return wgs84ToBd09(latitude, longitude);
    }

    public static LatLng convertCoordinate(double latitude, double longitude) {
        return wgs84ToBd09(latitude, longitude);
    }

    public static LatLng toBaiduLatLng(double latitude, double longitude) {
        return wgs84ToBd09(latitude, longitude);
    }

    public static LatLng toLatLng(double latitude, double longitude) {
        return wgs84ToBd09(latitude, longitude);
    }

    // ------------------------------------------------------------------ text

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return safeText(text);
    }

    public static String nullToEmpty(String text) {
        return safeText(text);
    }

    public static String toText(String text) {
        return safeText(text);
    }

    public static String toDisplayText(String text) {
        return safeText(text);
    }

    public static String formatText(String text) {
        return safeText(text);
    }

    public static String textOrDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * A comma separated list without its empty entries.
     */
    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * True when the text holds a character outside the Basic Multilingual Plane (emoji are
     * surrogate pairs) or one of the symbol blocks emoji use there.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0xFE0F || c == 0x20E3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first web link in the text, or null.
     */
    public static String extractLink(String text) {
        if (text == null) return null;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Puts the span over every occurrence of the link.
     */
    public static SpannableStringBuilder applyClickSpan(SpannableStringBuilder builder, String link, ClickableSpan span) {
        if (TextUtils.isEmpty(link)) return builder;
        String text = builder.toString();
        int start = text.indexOf(link);
        boolean first = true;
        while (start >= 0) {
            Object what = first ? span : new DelegateClickSpan(span);
            builder.setSpan(what, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            first = false;
            start = text.indexOf(link, start + link.length());
        }
        return builder;
    }

    /**
     * A span object can mark one range only, so later occurrences forward to the first span.
     */
    private static class DelegateClickSpan extends ClickableSpan {
        private final ClickableSpan target;

        DelegateClickSpan(ClickableSpan target) {
            this.target = target;
        }

        @Override
        public void onClick(View widget) {
            target.onClick(widget);
        }

        @Override
        public void updateDrawState(android.text.TextPaint ds) {
            target.updateDrawState(ds);
        }
    }

    /**
     * Colours the first occurrence of part inside text.
     */
    public static SpannableString highlightText(String text, String part, int color) {
        SpannableString spannable = new SpannableString(safeText(text));
        int start = TextUtils.isEmpty(part) ? -1 : spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString highlightText(String text, int color, String part) {
        return highlightText(text, part, color);
    }

    /**
     * Scales the first occurrence of part inside text by the given factor.
     */
    public static SpannableString highlightText(String text, String part, float sizeFactor) {
        SpannableString spannable = new SpannableString(safeText(text));
        int start = TextUtils.isEmpty(part) ? -1 : spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new RelativeSizeSpan(sizeFactor), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString colorText(String text, String part, int color) {
        return highlightText(text, part, color);
    }

    /**
     * The name followed by one space, so a phone number can be appended.
     */
    public static String formatName(String name) {
        return isBlank(name) ? "" : name.trim() + " ";
    }

    public static String formatConsignee(String consignee) {
        return formatName(consignee);
    }

    /**
     * Masks the middle of a phone number, keeping the first three and last four digits, e.g.
     * "13812345678" gives "138****5678". Numbers of seven digits or fewer are shown as they are.
     */
    public static String formatPhone(String phone) {
        if (phone == null) return "";
        String digits = phone.replaceAll("[\\s-]", "");
        if (digits.length() <= 7) return digits;
        StringBuilder builder = new StringBuilder(digits.substring(0, 3));
        for (int i = 3; i < digits.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(digits.substring(digits.length() - 4)).toString();
    }

    /**
     * "+853 66123456" gives "+853 661*3456": the area code stays, the local number is masked like
     * formatPhone.
     */
    public static String formatAreaCodePhone(String phone) {
        if (phone == null) return "";
        String trimmed = phone.trim();
        for (String code : new String[]{"+853", "+852"}) {
            int index = trimmed.indexOf(code);
            if (index >= 0) {
                return code + " " + formatPhone(trimmed.substring(index + code.length()));
            }
        }
        return formatPhone(trimmed);
    }

    /**
     * Metres below 1000 as "850m", longer distances as "1.3km".
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return ((int) Math.round(meters)) + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /**
     * Money with two decimals, e.g. "12.5" gives "12.50". Text that is not a number is returned
     * unchanged, and null gives "0.00".
     */
    public static String formatAmount(String amount) {
        if (isBlank(amount)) return "0.00";
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount);
    }

    /**
     * A count with thousands separators, e.g. "12345" gives "12,345"; anything not a number gives
     * "0".
     */
    public static String formatNumber(String number) {
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(number.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return "0";
        }
    }

    // ------------------------------------------------------------------ time

    /**
     * Server times are epoch seconds and device times epoch milliseconds; a value below 10^11 is
     * taken as seconds.
     */
    private static long toMillis(long time) {
        return Math.abs(time) < 100000000000L ? time * 1000 : time;
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    /**
     * A shift time as "HH:mm": "9:5" gives "09:05", "08:00:00" gives "08:00", a note in brackets
     * after it is dropped and epoch seconds are formatted. Other text is returned as it is.
     */
    public static String formatTime(String time) {
        if (isBlank(time)) return "";
        String value = time.contains("(") ? time.substring(0, time.indexOf("(")).trim() : time.trim();
        if (value.matches("\\d{9,}")) {
            return formatTime(Long.parseLong(value), "HH:mm");
        }
        if (value.matches("\\d{1,2}:\\d{1,2}(:\\d{1,2})?")) {
            String[] parts = value.split(":");
            return String.format(Locale.US, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
        return time;
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatYearMonth(long time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * "HH:mm" (a note in brackets after it is ignored) as minutes of the day: "09:30" gives 570.
     */
    public static int toMinutes(String time) {
        String value = time.contains("(") ? time.substring(0, time.indexOf("(")) : time;
        String[] parts = value.trim().split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    // ------------------------------------------------------------------ lists

    /**
     * Index of the item by its equals (orders match by id), or -1.
     */
    public static int indexOfOrder(List<?> list, Object order) {
        return list == null ? -1 : list.indexOf(order);
    }

    public static int findOrderIndex(List<?> list, Object order) {
        return indexOfOrder(list, order);
    }

    public static int indexOfItem(List<?> list, Object item) {
        return indexOfOrder(list, item);
    }

    /**
     * Removes the item and returns the index it had, or -1 when it is not in the list.
     */
    public static int removeOrder(List<?> list, Object order) {
        int index = indexOfOrder(list, order);
        if (index != -1) {
            list.remove(index);
        }
        return index;
    }

    public static int removeItem(List<?> list, Object item) {
        return removeOrder(list, item);
    }

    // ------------------------------------------------------------------ screen, keyboard, clicks

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * Height the web pages leave for the native title: the status bar plus 20dp, at most 100.
     */
    public static int getNavigationHeight(Context context) {
        int height = getStatusBarHeight(context) + context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        return Math.min(height, 100);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True for a tap that follows the previous one within FAST_CLICK_INTERVAL.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    // ------------------------------------------------------------------ phone, sms, clipboard

    public static boolean hasCallPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canCallPhone(Context context) {
        return hasCallPermission(context);
    }

    /**
     * Places the call at once (ACTION_CALL); callers check the permission first.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void callPhoneNumber(Activity activity, String phone) {
        callPhone(activity, phone);
    }

    /**
     * A tap on a shown number opens the dialer with it (ACTION_DIAL), which needs no permission.
     */
    public static void handlePhoneClick(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSmsTo(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        activity.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", safeText(text)));
        ToastUtils.showToastById(context, R.string.copy);
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    // ------------------------------------------------------------------ images

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Opens the picture at position in the in-app viewer; with a shared view the picture grows
     * out of it ("transition_pic").
     */
    public static void previewImages(Activity activity, List<String> urls, int position, View sharedView) {
        if (urls == null || position < 0 || position >= urls.size()) return;
        Intent intent = new Intent(activity, LogoActivity.class).putExtra("logoUrl", urls.get(position));
        if (sharedView != null) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity,
                    Pair.create(sharedView, "transition_pic")).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    // ------------------------------------------------------------------ badges

    /**
     * Shows text as a badge on the view; empty text or "0" hides it.
     */
    public static void setBadge(BGABadgeTextView view, String text, int textSizeSp, int textColor, int bgColor,
                                boolean draggable, int paddingDp, BGABadgeViewHelper.BadgeGravity gravity,
                                int horizontalMarginDp, int verticalMarginDp) {
        BGABadgeViewHelper helper = view.getBadgeViewHelper();
        helper.setBadgeTextSizeSp(textSizeSp);
        helper.setBadgeTextColorInt(textColor);
        helper.setBadgeBgColorInt(bgColor);
        helper.setDraggable(draggable);
        helper.setBadgePaddingDp(paddingDp);
        helper.setBadgeGravity(gravity);
        helper.setBadgeHorizontalMarginDp(horizontalMarginDp);
        helper.setBadgeVerticalMarginDp(verticalMarginDp);
        if (isBlank(text) || "0".equals(text.trim())) {
            view.hiddenBadge();
        } else {
            view.showTextBadge(text);
        }
    }

    public static void showBadge(BGABadgeTextView view, String text, int textSizeSp, int textColor, int bgColor,
                                 boolean draggable, int paddingDp, BGABadgeViewHelper.BadgeGravity gravity,
                                 int horizontalMarginDp, int verticalMarginDp) {
        setBadge(view, text, textSizeSp, textColor, bgColor, draggable, paddingDp, gravity, horizontalMarginDp, verticalMarginDp);
    }

    /**
     * The lock id for the grab request's query, URL encoded; "" when the order carries none.
     */
    public static String encodeLockUUID(String lockUUID) {
        if (isEmpty(lockUUID)) return "";
        try {
            return java.net.URLEncoder.encode(lockUUID, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return lockUUID;
        }
    }
}
