/*
 * Wraps a list of records, each an icon, avatar, nick and grade icon, none of them null.
 */
package com.talrera.bean.shop

class ShopLuckBagCatchRecordVo {
    var list: List<FloatingGameRecordDtoVo> = emptyList()

    class FloatingGameRecordDtoVo {
        var icon: String = ""
        var avatar: String = ""
        var nick: String = ""
        var gradeIcon: String = ""
    }
}
