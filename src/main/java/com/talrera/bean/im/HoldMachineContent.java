package com.talrera.bean.im;

/** IM notice of a hold-machine (baji) recharge. */
public class HoldMachineContent {
    public HoldMachine holdMachine;

    public static class HoldMachine {
        public String amount;
        public String effect;
        public String leftTime;
    }
}
