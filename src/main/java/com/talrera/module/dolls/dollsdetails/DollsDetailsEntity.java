/*
 * Doll details; image1 and image2 hold comma-separated image lists.
 */
package com.talrera.module.dolls.dollsdetails;

public class DollsDetailsEntity {
    public String name;
    public String icon;
    public String price;
    public String image1;
    public String image2;
}
