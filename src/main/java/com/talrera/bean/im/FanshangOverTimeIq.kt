package com.talrera.bean.im

class FanshangOverTimeIq {
    var rename: String = ""
    var suiteId: String = ""
    var dollId: String = ""
}
