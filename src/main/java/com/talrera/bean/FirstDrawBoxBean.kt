/*
 * Groups box entries under a suite count; the box list stays null until assigned.
 */
package com.talrera.bean

class FirstDrawBoxBean {
    var suite = 0
    var firstDrawBoxVos: MutableList<FirstDrawBoxVos>? = null
}
