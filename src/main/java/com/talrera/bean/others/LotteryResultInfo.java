/*
 * Plain texts for a lottery result: two images and two names.
 */
package com.talrera.bean.others;

public class LotteryResultInfo {
    public String dollImg;
    public String bgImg;
    public String loRewName;
    public String dollName;
}
