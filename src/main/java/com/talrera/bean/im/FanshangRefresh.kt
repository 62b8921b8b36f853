package com.talrera.bean.im

class FanshangRefresh {
    var rename: String = ""
    var suiteId: String = ""
}
