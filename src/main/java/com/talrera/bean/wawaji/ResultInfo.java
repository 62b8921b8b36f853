/*
 * Holds one game result: codes, texts, stage and time, plus a nested lottery result, a pair of
 * reward counters and a nullable list of Award items.
 */
package com.talrera.bean.wawaji;

import com.talrera.bean.live.Award;
import com.talrera.bean.others.LotteryResultInfo;

import java.util.List;

public class ResultInfo {
    public int result;
    public String roomFirstCatch;
    public String postage;
    public int closeCode;
    public int resultCode;
    public String catchType;
    public int stage;
    public int leftTime;
    public LotteryResultInfo lotteryOpenVo;
    public BasicRewardEntity guarantee;
    public List<Award> gameTrialAward;
}
