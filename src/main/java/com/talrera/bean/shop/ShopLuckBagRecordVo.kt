/*
 * Describes one box-opening record: level, doll, user and opening count, all required.
 */
package com.talrera.bean.shop

import java.io.Serializable

/**
 * Copies ShopLuckBagLevelVo's level fields flat rather than nesting it.
 */
data class ShopLuckBagRecordVo(

        /** 等级 */
        var level: Int,
        /** 等级图标 */
        var levelIcon: String,
        /** 等级名字 */
        var levelName: String,
        // 娃娃图片
        var dollIcon: String,
        // 娃娃名字
        var dollName: String,
        // 用户昵称
        var nickname: String,
        // 开箱数量
        var openNum: Int,
        // 用户头像
        var userAvatar: String
) : Serializable
