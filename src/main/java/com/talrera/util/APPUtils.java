/*
 * Static helpers used across the app: routing links to screens, sizing views against the screen
 * width, formatting text and numbers, and reaching the network and clipboard. The server helpers
 * build a DollService from App.retrofit on each call and show no toast. Only reqWxConfig uses the
 * reply, storing fresh switch data on the current account before running its callback. Several
 * helpers read App.myAccount or MyContext.gameState directly, so those must be set before the
 * helpers are called.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.bean.Data;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.shop.ShopBagActivity;
import com.talrera.module.shop.fanshang.FanshangDetailsActivity;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.module.wawajiLive.GameState;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class APPUtils {
    /**
     * The 62 letters and digits that getRandomCharAndNum picks from.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * Opens a link: http(s) in the web page screen, app://page?key=value on the page's screen.
     * Pages without a screen here are ignored.
     */
    public static void dealUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            WebViewActivity.toWebView(context, url);
        } else if ("app".equals(scheme) && uri.getHost() != null) {
            switch (uri.getHost()) {
                case "shopFanShang":
                    FanshangDetailsActivity.start(context, nonNull(uri.getQueryParameter("id")), nonNull(uri.getQueryParameter("suiteId")), null);
                    break;
                case "jumpLuckBag":
                    ShopBagActivity.start(context, nonNull(uri.getQueryParameter("rename")));
                    break;
                case "dollRoomPage":
                    // Only dollId is set; roomId and the other fields keep whatever defaults
                    // WaWaListInfo gives them.
                    WaWaListInfo info = new WaWaListInfo();
                    info.setDollId(uri.getQueryParameter("dollId"));
                    WaWaLiveRoomActivity.start(context, info);
                    break;
                default:
                    break;
            }
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Percent of the screen width, in pixels. */
    public static int getWidth(Context context, float percent) {
        // A null context falls back to the application-wide App.mContext.
        Context c = context != null ? context : App.mContext;
        // The multiplication is done in float and then truncated toward zero. For example, a
        // screen 1080 px wide with percent 50 gives 540.
        return (int) (c.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    /** Sizes view to percent of the screen width; type 1 makes it square. */
    public static void setPercentSize(View view, int type, float percent) {
        // The view must already have layout params, because they are changed in place. Any type
        // other than 1 sets only the width and leaves the height as it was.
        int size = getWidth(view.getContext(), percent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        if (type == 1) {
            params.height = size;
        }
        view.setLayoutParams(params);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped, so callers can pass optional views directly.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** An image path made absolute against the server. */
    public static String getImgUrl(String url) {
        // Any value containing "://" counts as absolute and is returned unchanged, and null stays
        // null. Otherwise the path is appended to BASE_URL as it is: "/img/a.png" becomes BASE_URL
        // + "/img/a.png", with no slash added or removed.
        return url == null || url.contains("://") ? url : AppConfig.BASE_URL + url;
    }

    /** A picture of view (laid out at its own size), for use as an inline image. */
    public static Drawable convertViewToDrawable(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size; it is then laid out at
        // the origin so that draw paints it into the bitmap.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a zero size, so a view that measures 0 wide or high still yields a
        // 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text itself is placed on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** "9.50" gives "9.5", "10.00" gives "10"; null gives "". */
    public static String subZeroAndDot(String number) {
        if (number == null) {
            return "";
        }
        // Only strings that contain a dot are trimmed, so "100" keeps its zeros. Trailing zeros
        // are removed first, then a dot left at the end: "10.00" becomes "10." and then "10", and
        // "0.0" becomes "0".
        return number.contains(".") ? number.replaceAll("0+$", "").replaceAll("\\.$", "") : number;
    }

    /** Two decimals, rounded half up. */
    public static String formatDecimal(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds to
        // 2.68. toPlainString avoids exponent notation, and 1.0 gives "1.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getRandomCharAndNum(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /** The first length characters, with "..." when text is longer. */
    public static String substringText(String text, int length) {
        // length must not be negative. For example, "abcdef" with 3 gives "abc...", while a text
        // of at most length characters is returned unchanged.
        return text == null || text.length() <= length ? text : text.substring(0, length) + "...";
    }

    /** Full-width characters to their half-width forms. */
    public static String toDBC(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // U+3000, the ideographic space, becomes an ASCII space. U+FF01 through U+FF5E shift
            // down by 0xFEE0 to U+0021 through U+007E, so U+FF21 (full-width A) becomes 'A'.
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service or no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNewUser() {
        // Reads the flag straight from the logged-in account's data, so an account must be loaded
        // first.
        return App.myAccount.data.newUser;
    }

    /** A name of 2 to 15 Chinese characters (a middle dot allowed). */
    public static boolean validateRealName(String name) {
        // matches must cover the whole string, so a single character, 16 characters, or any Latin
        // letter or space all fail. The class spans U+4E00 through U+9FA5 plus the middle dot.
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    public static void exitApp(Context context) {
        // Does nothing when given a context that is not an activity.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    /** Counts a user action on the server. */
    public static void reportEvent(String event) {
        // Fire-and-forget: the reply is ignored and no toast is shown.
        App.retrofit.create(DollService.class).reportEvent("lm", Account.curUid(), event)
                .enqueue(new Tcallback<BaseEntity>() {
                    @Override
                    public void onCallback(BaseEntity result, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    public static void reqWxConfig() {
        // For callers that need nothing to run afterwards.
        reqWxConfig(null);
    }

    /** Refreshes the account's switches (pay channels among them), then runs done. */
    public static void reqWxConfig(Runnable done) {
        App.retrofit.create(DollService.class).reqSwitchData()
                .enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                    @Override
                    public void onCallback(BaseEntity<Data.SwitchData> result, int code) {
                        // On failure the stored switch data stays as it was, but done still runs,
                        // so callers go on with the old values.
                        if (code > 0) {
                            App.myAccount.data.switchData = result.data;
                        }
                        if (done != null) {
                            done.run();
                        }
                    }
                }.showToast(false));
    }

    /** Logs a step of the current game on the server (nothing without a game). */
    public static void sendGameLog(int logType) {
        GameState state = MyContext.gameState;
        // GameState derives the flow key from the current game info. An empty or null key means
        // there is no game, and no request is sent.
        String flow = state.getFlowKey(state.gameInfo);
        if (TextUtils.isEmpty(flow)) {
            return;
        }
        App.retrofit.create(DollService.class).sendGameLog(flow, logType, "")
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> result, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }
}
