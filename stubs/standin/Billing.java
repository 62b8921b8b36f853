// Stand-in for the pay channels (Alipay, WeChat, the third one): answers unpaid; only tests make it answer paid.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.talrera.module.app.AppConfig;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Billing {
    public interface Result {
        void onResult(boolean paid);
    }

    /** Set by tests alone (standin.PaidChannel under src/test): the channel takes the money and tells the server. */
    static volatile boolean answerPaid;

    public static void pay(String orderId, int payType, Result result) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!answerPaid) {
            main.post(() -> result.onResult(false));
            return;
        }
        new Thread(() -> {
            boolean told = notifyServer(orderId, payType);
            main.post(() -> result.onResult(told));
        }).start();
    }

    private static boolean notifyServer(String orderId, int payType) {
        try {
            URL url = new URL(AppConfig.BASE_URL + "pay/order/notify?payType=" + payType
                    + "&orderId=" + URLEncoder.encode(orderId, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().get("code").getAsInt() == 200;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
