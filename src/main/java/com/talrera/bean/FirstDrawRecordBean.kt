/*
 * A list of draw records that starts empty rather than null, plus a more flag defaulting to false.
 */
package com.talrera.bean

class FirstDrawRecordBean {
    var more: Boolean = false
    var firstDrawRecordVoList: MutableList<DrawRecord> = arrayListOf()
}
