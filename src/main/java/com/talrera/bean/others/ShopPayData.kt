/*
 * Bundles one purchase's product, quantity, total price and flags into a Serializable value.
 */
package com.talrera.bean.others

import java.io.Serializable

/**
 * Callers must pass buyNum and productType; sumPrice defaults to the string "0".
 */
data class ShopPayData(

        // 商品id
        var productId: String? = null,
        // 商品图片
        var dollImg: String? = null,
        // 商品名称
        var dollName: String? = null,
        // 购买数量
        var buyNum: Int,
        // 支付总价
        var sumPrice: String? = "0",

        // 商品类型
        var productType: String,
        // 是否全拆
        var allIn: Boolean = false,
        var bannerId: String? = null
) : Serializable
