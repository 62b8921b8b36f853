/*
 * Five integer status fields, each zero until set.
 */
package com.talrera.bean

class FirstDrawStatusVo {
    var status: Int = 0
    var countdown: Int = 0
    var subscribe: Int = 0
    var num: Int = 0
    var rank: Int = 0
}
