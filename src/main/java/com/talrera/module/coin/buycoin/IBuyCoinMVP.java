/*
 * Retrofit declaration that fetches the user's recharge coupons by session id from
 * charge/coupon/userCoupon.
 */
package com.talrera.module.coin.buycoin;

import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBuyCoinMVP {
    interface Model {
        @GET("charge/coupon/userCoupon")
        Call<BaseEntity<CouponBean.DataBean>> getUserCoupon(@Query("sessionId") String sessionId);
    }
}
