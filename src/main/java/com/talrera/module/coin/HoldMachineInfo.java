/*
 * Wraps a list of recharge offers, each a PurchaseEntity.
 */
package com.talrera.module.coin;

import com.talrera.module.coin.buycoin.PurchaseEntity;

import java.util.List;

public class HoldMachineInfo {
    public List<PurchaseEntity> list;
}
