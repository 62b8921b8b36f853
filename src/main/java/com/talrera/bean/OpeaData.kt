/*
 * Holds a list of MyInfoMenu entries, which is empty until it is assigned.
 */
package com.talrera.bean

class OpeaData {
    var menu: List<MyInfoMenu> = emptyList()
}
