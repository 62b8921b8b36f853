/*
 * An audience count plus a nullable list of users, each an avatar and a nick name.
 */
package com.talrera.bean.wawaji

class AudienceBaseInfo {
    var audience: Int = 0
    var list: List<AudienceUser>? = null

    class AudienceUser {
        var avatar: String = ""
        var nickName: String = ""
    }
}
