/*
 * Holds a profile under data: nick, which may be null, plus coin, avatar and a list of bound
 * types, all others defaulting to empty.
 */
package com.talrera.module.myinfo.bean

class MyInfo {
    var data: DataBean = DataBean()

    class DataBean {
        var bindThirdList: List<BindThirdListBean> = emptyList()
        var nick: String? = null
        var coin: String = ""
        var avatar: String = ""

        class BindThirdListBean {
            var type: String = ""
        }
    }
}
