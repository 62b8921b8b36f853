/*
 * Lists Bean items (doll id, name, icon, price and stock); @JvmField makes list a plain field when
 * read from Java.
 */
package com.talrera.bean

class StyleDollWrap {
    @JvmField
    var list: List<Bean> = emptyList()

    class Bean {
        var dollId: String = ""
        var name: String = ""
        var icon: String = ""
        var price: String = ""
        var stock: Int = 0
    }
}
