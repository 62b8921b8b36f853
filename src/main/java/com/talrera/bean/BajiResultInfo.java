/*
 * Plain holder of an order id, an insertion-ordered set of temporary ids without duplicates, and
 * two flags.
 */
package com.talrera.bean;

import java.util.LinkedHashSet;
import java.util.Set;

public class BajiResultInfo {
    public String bajiOrderId;
    public Set<String> tempOrderId = new LinkedHashSet<>();
    public boolean shouldWait;
    public boolean needRectify;
}
