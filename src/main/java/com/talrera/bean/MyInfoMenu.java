/*
 * A menu entry with texts, a link and a picture; the recommend flag is private and can only be
 * read, through isRecommend.
 */
package com.talrera.bean;

public class MyInfoMenu {
    public String title;
    public String subTitle;
    public String link;
    public String pic;
    private boolean isRecommend;

    public boolean isRecommend() {
        return isRecommend;
    }
}
