/*
 * Container for RewardInfo: a type, a count, a number and an optional condition.
 */
package com.talrera.bean

class RegisterPackage {
    class RewardInfo {
        var type: Int = 0
        var count: Int = 0
        var num: Int = 0
        var useCondition: String? = null
    }
}
