package com.talrera.util;

import android.text.TextUtils;

public class NickUtils {
    /** The nick, or the user id with its middle hidden when there is no nick. */
    public static String hideUserNick(String userId, String nick) {
        if (!TextUtils.isEmpty(nick) || userId == null || userId.length() < 3) {
            return nick;
        }
        return userId.charAt(0) + "***" + userId.charAt(userId.length() - 1);
    }
}
