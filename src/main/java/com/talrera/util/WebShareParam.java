package com.talrera.util;

/** What a share carries: title, content, link, the platforms sharing a picture, and a text. */
public class WebShareParam {
    public String title;
    public String content;
    public String linkurl;
    public String isPic;
    public boolean closeWeb;
    public String text;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public void setCloseWeb(boolean closeWeb) {
        this.closeWeb = closeWeb;
    }

    public void setText(String text) {
        this.text = text;
    }
}
