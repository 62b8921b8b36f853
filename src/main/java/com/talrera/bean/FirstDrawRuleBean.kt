/*
 * Rule text with its title; Serializable, and both strings default to empty.
 */
package com.talrera.bean

import java.io.Serializable

class FirstDrawRuleBean : Serializable {
    var rule: String = ""
    var title: String = ""
}
