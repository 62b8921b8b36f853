/*
 * Two nullable lists of ad entries, popUpList and floatList; each entry holds an image, a link and
 * two titles.
 */
package com.talrera.bean.wawaji;

import java.util.List;

public class AdServiceInfo {
    public List<AdServiceInnerInfo> popUpList;
    public List<AdServiceInnerInfo> floatList;

    public static class AdServiceInnerInfo {
        public String adImage;
        public String link;
        public String topTitle;
        public String topSubtitle;
    }
}
