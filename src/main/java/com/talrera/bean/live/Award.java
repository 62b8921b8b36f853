/*
 * One award, filled by IMUtils as a single item of a List field.
 */
package com.talrera.bean.live;

public class Award {
    public int num;
    public String type;
    public String awardNum;
    public String awardTitle;
    public String awardDesc;
}
