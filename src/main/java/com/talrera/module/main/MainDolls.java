/*
 * Holds one list entry as the server returns it. Private fields sit behind getters and setters,
 * and a set of public fields is read directly by the list adapter. Only
 * getGuaranteedDisplayPosition adds logic, turning a null or empty value into an empty string.
 */
package com.talrera.module.main;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MainDolls implements Serializable {

    /******************后台返回的字段******************/
    private String dollId;//id
    private String name;//名称
    private String icon;//图片路径
    private String price;//价格
    /**
     * Holds a numeric code as text; the adapter parses it and labels 0, 1 and 2.
     */
    private String isFree;
    private String amount;//所需数量
    /**
     * Flipped in memory by the adapter after a successful collect request.
     */
    private boolean isCollection;//收藏标记
    /**
     * 活动角标图,抓娃娃列表显示
     */
    private String marketingIcon;
    private int totalTradingValue;//保障中奖描述中的数值
    private String guaranteedDisplayPosition;//保障中奖描述显示位置,包含"1"时在列表显示
    private String priceVip;//会员价格
    public int oldPrice;// 原价
    /**
     * Any value above zero makes the adapter treat the row as a goods row; 0 keeps the badge image
     * in the name.
     */
    public int buyGoodsType;// 1惊喜抓物/2盲盒配置商品
    public String payPrice;//商品金额
    /**
     * Compared against the string "1"; any other value, null included, means capture is off.
     */
    public String capture;//是否开启抓取
    /**
     * The adapter gives types 6, 7, 8 and 9 their own icon and caption.
     */
    public int catchType;//抓取类型
    public int totalStock;//库存总数
    public int inStock;// 库存数量
    public List<String> avatar;//抓取中的人
    public int catchShowNum;//显示多人抓
    public String rename;
    public int fragmentNum;// 碎片总数量
    public int userFragmentNum;// 用户已拥有碎片总数
    public int tradingNum;//累计销售数量
    /**
     * Compared against the current time in seconds to decide whether the pre-sale label shows.
     */
    public long preSaleTime;// 预售时间,精确到秒

    public int getTotalTradingValue() {
        return totalTradingValue;
    }

    public void setTotalTradingValue(int totalTradingValue) {
        this.totalTradingValue = totalTradingValue;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getGuaranteedDisplayPosition() {
        // Returns "" for null or empty, so callers can use contains without a null check.
        if (TextUtils.isEmpty(guaranteedDisplayPosition)) {
            return "";
        }
        return guaranteedDisplayPosition;
    }

    public void setGuaranteedDisplayPosition(String guaranteedDisplayPosition) {
        this.guaranteedDisplayPosition = guaranteedDisplayPosition;
    }

    /**
     * 娃娃 ID
     */
    public String getDollId() {
        // Sent as the key of the collect request.
        return dollId;
    }

    /**
     * 名称
     */
    public String getDollName() {
        // The getter and setter are named dollName, but the value is kept in name.
        return name;
    }

    /**
     * 娃娃图片
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 抓娃娃费用类型
     */
    public String getIsFree() {
        return isFree;
    }

    /**
     * 抓娃娃所需数量
     */
    public String getAmount() {
        return amount;
    }

    public String getMarketingIcon() {
        return marketingIcon;
    }

    public void setMarketingIcon(String marketingIcon) {
        this.marketingIcon = marketingIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public void setDollName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPriceVip() {
        return priceVip;
    }

    public void setPriceVip(String priceVip) {
        this.priceVip = priceVip;
    }

    public String getCapture() {
        return capture;
    }

    public void setCapture(String capture) {
        this.capture = capture;
    }
}
