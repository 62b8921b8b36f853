/*
 * Plain text record: a play type id, a description and two guide image strings.
 */
package com.talrera.bean.wawaji;

public class PlayTypeEntity {
    public String playTypeId;
    public String describe;
    public String bigGuideImg;
    public String smallGuideImg;
}
