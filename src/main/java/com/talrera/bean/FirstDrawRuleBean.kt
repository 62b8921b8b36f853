package com.talrera.bean

/**
 * Both fields default to empty strings, so missing text shows as blank.
 */
class FirstDrawRuleBean {
    var rule: String = ""
    var title: String = ""
}
