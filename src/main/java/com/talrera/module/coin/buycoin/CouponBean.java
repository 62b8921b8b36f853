package com.talrera.module.coin.buycoin;

import java.util.List;

public class CouponBean {

    public static class DataBean {
        public List<ChargeCouponBean> chargeCoupon;

        /** Takes award (fen) off a payment of at least condition (fen). */
        public static class ChargeCouponBean {
            public String id;
            public int condition;
            public int award;
        }
    }
}
