package com.talrera.bean.others

class ShangChiBean {
    var leftNum: Int = 0
    var poolNum: Int = 0
}
