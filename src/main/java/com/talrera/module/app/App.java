package com.talrera.module.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.ToastUtils;
import com.talrera.module.account.Account;
import com.talrera.net.im.RestartGameRunner;
import com.tencent.mmkv.MMKV;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {
    public static App app;
    public static Context mContext;
    public static Retrofit retrofit;
    /** The signed-in account. */
    public static Account myAccount;
    public static int screen_width;
    public static final RestartGameRunner restartGameRunner = new RestartGameRunner();
    /** Prefix of image paths; the server hands out absolute image URLs. */
    public static String LOADIMAGE_URL = "";
    public static String downLoadUrl = "official";
    public static String platForm = "android";
    public static String curVersion = "1.0";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        MMKV.initialize(this);
        ToastUtils.init(this);
        screen_width = getResources().getDisplayMetrics().widthPixels;
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static int dip2px(float dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
