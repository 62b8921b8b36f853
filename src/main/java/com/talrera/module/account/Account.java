package com.talrera.module.account;

import android.text.TextUtils;

import com.talrera.bean.Data;
import com.talrera.module.app.App;

/** The signed-in account (held in App.myAccount); also posted on EventBus when it changes. */
public class Account {
    public enum PayType { All, Zfb, Wx, Yun }

    public UserData data;

    public static class UserData {
        public String userId;
        public String sessionId;
        public String nick;
        public String avatar;
        public String phone;
        public String amount;
        public boolean hasBindQQ;
        public boolean hasBindWx;
        public boolean newUser;
        /** Real-name check passed: the anti-addiction rules let the account play. */
        public boolean realName;
        public Data.SwitchData switchData;
    }

    public static String curUid() {
        return App.myAccount.data.userId;
    }

    public static String curSid() {
        return App.myAccount.data.sessionId;
    }

    public static boolean isSidInvalid() {
        return App.myAccount == null || TextUtils.isEmpty(curSid());
    }

    public static boolean isAntiAddictionCanPlay() {
        return App.myAccount.data.realName;
    }

    /** switchData.payType: 0 all channels, 1 Alipay only, 2 WeChat only, other: the third channel. */
    public static PayType getPayType() {
        Data.SwitchData switchData = App.myAccount.data.switchData;
        int type = switchData == null ? 0 : switchData.payType;
        return type >= 0 && type < 3 ? PayType.values()[type] : PayType.Yun;
    }
}
