/*
 * One draw record row; every field defaults to an empty string or zero, never null.
 */
package com.talrera.bean

class DrawRecord {
    var avatar: String = ""
    var nickName: String = ""

    var time: Long = 0
    var prizeIcon: String = ""
    var prizeName: String = ""
    var prizeType: String = ""
    var drawType: Int = 0
}
