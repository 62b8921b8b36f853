/*
 * Bundles prize, status and activity data; each part is nullable, so readers must check before
 * use.
 */
package com.talrera.bean

class FirstDrawInfoBean {
    var firstDrawPrizeInfoVo: List<FirstDrawPrizeInfoVo>? = null
    var firstDrawStatusVo: FirstDrawStatusVo? = null
    var firstDrawVo: FirstDrawVo? = null
}
