package com.talrera.bean

class TaskBean {
    var dailyTasks: List<Data> = emptyList()

    class Data {
        var name: String = ""
        var rewardDesc: String = ""
        var icon: String = ""
        var stateDrawable: Int = 0
        var status: Int = 0
        var link: String = ""
        var receiveRewardId: String = ""
    }
}
