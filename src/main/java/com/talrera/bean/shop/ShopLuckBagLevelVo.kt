/*
 * Describes one level by its number, icon and name, all required.
 */
package com.talrera.bean.shop

data class ShopLuckBagLevelVo(
        /** 等级 */
        var level: Int,
        /** 等级图标 */
        var levelIcon: String,
        /** 等级名字 */
        var levelName: String


)
