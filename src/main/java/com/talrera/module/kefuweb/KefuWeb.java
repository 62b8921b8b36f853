package com.talrera.module.kefuweb;

import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebViewActivity;

/** The in-app customer-service chat, a web page. */
public class KefuWeb {
    private final BaseActivity<?, ?> activity;

    private KefuWeb(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    public static KefuWeb newInstance(BaseActivity<?, ?> activity) {
        return new KefuWeb(activity);
    }

    /** query: extra URL query for the chat, or null. */
    public void launchKefu(String query) {
        WebViewActivity.toWebView(activity, AppConfig.BASE_URL + "h5/kefu" + (query == null ? "" : "?" + query));
    }
}
