/*
 * Holds two counts, an explanation and a Prize list; each Prize keeps two names, an image, and the
 * count left out of a total.
 */
package com.talrera.bean.others

class ShangChiBean {
    var leftNum: Int = 0
    var poolNum: Int = 0
    var list: List<Prize> = emptyList()
    var explain: String = ""

    class Prize {
        var loRewName: String = ""
        var dollName: String = ""
        var dollImg: String = ""
        var left: Int = 0
        var total: Int = 0
    }
}
