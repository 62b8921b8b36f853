package com.talrera.util;

import java.util.Locale;

public class FormatUtils {
    /** Counts from 1000 up in thousands: "1234" gives "1.2k"; other text is kept. */
    public static String transformNumber2thousand(String number) {
        try {
            long n = Long.parseLong(number);
            return n < 1000 ? number : APPUtils.subZeroAndDot(String.format(Locale.US, "%.1f", n / 1000.0)) + "k";
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** A coin balance for display: from 10000 up in units of ten thousand ("12345" gives "1.23万"). */
    public static CharSequence transformToLeBi(String amount) {
        try {
            long n = Long.parseLong(amount);
            return n < 10000 ? amount : APPUtils.subZeroAndDot(String.format(Locale.US, "%.2f", n / 10000.0)) + "万";
        } catch (NumberFormatException e) {
            return amount == null ? "0" : amount;
        }
    }

    /** The badge of a prize-box grade: "A" gives "A赏", "Last" gives "Last赏". */
    public static String getFanshangName(int drawType, String prizeType) {
        return (prizeType == null ? "" : prizeType) + "赏";
    }

    public static String transformToDateYMDHMS(long millis) {
        return TransitionTime.format("yyyy-MM-dd HH:mm:ss", millis);
    }
}
