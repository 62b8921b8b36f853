/*
 * Product, price and coin values with flags; isPromoteCharge can be read here but has no setter.
 */
package com.talrera.bean.wawaji;

public class NoviceHoldMachine {
    public String productId;
    public String rmb;
    public int coin;
    public String machineId;
    public boolean isEndTime;
    private boolean isPromoteCharge;

    public boolean isPromoteCharge() {
        return isPromoteCharge;
    }
}
