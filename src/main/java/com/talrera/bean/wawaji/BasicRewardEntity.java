/*
 * Two counters, leftCatch and leftTime, both zero by default.
 */
package com.talrera.bean.wawaji;

public class BasicRewardEntity {
    public int leftCatch;
    public int leftTime;
}
