/*
 * Wraps one FastData holder, whose amountPrice list holds PurchaseEntity items; both the holder
 * and the list may be null.
 */
package com.talrera.bean;

import com.talrera.module.coin.buycoin.PurchaseEntity;

import java.util.List;

public class QuickPayInfo {
    public FastData fastAmountPriceVo;

    public static class FastData {
        public List<PurchaseEntity> amountPrice;
    }
}
