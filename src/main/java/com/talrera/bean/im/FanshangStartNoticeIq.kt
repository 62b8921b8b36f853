package com.talrera.bean.im

class FanshangStartNoticeIq {
    var rename: String = ""
    var suiteId: String = ""
    var dollId: String = ""
}
