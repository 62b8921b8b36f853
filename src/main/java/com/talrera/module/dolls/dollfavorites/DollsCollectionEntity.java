/*
 * Holds one page of the favorites response. `list` carries the entries that are shown. Each
 * `Collection` mixes server-sent fields with two flags, `isEdit` and `isSelected`, that the
 * activity sets and the adapter reads.
 */
package com.talrera.module.dolls.dollfavorites;

import java.io.Serializable;
import java.util.List;

public class DollsCollectionEntity implements Serializable {
    public List<Collection> list;
    public String more;

    public static class Collection implements Serializable {
        String dollId;
        String name;
        String price;
        String vipPlayAmount;
        String amount;
        String icon;
        public String isFree;
        String rename;
        public int buyGoodsType;
        String suiteId;
        public String payPrice;
        /**
         * When true for a doll, a tap opens its room; when false, the adapter shows its badge and
         * a tap only shows a toast.
         */
        boolean dollStatus;
        boolean isEdit;
        boolean isSelected;
        public static final String UP = "1";
        public static final String DOWN = "0";
    }
}
