package com.talrera.module.coin.buycoin;

import java.util.List;

public class CouponBean {

    public static class DataBean {
        public List<ChargeCouponBean> chargeCoupon;

        public static class ChargeCouponBean {
        }
    }
}
