/*
 * Two texts, dollNumber and recordTitle, both empty by default.
 */
package com.talrera.bean.wawaji

class RecordTitleInfo {
    var dollNumber: String = ""
    var recordTitle: String = ""
}
