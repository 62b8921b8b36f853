/*
 * Holds a list of strings, which is null until it is assigned.
 */
package com.talrera.bean.others;

import java.util.List;

public class NewAppealInfo {
    public List<String> appealCatalog;
}
