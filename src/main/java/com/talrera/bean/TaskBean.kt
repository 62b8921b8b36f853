/*
 * Holds a list of daily tasks, each with texts, a link, a reward id and a numeric status;
 * stateDrawable works out its drawable from status on every read, so changing status changes the
 * image and no other state is kept.
 */
package com.talrera.bean

import com.wawa.fighting.R

class TaskBean {
    var dailyTasks: List<Data> = emptyList()

    class Data {
        var name: String = ""
        var rewardDesc: String = ""
        var icon: String = ""
        var status: Int = 0
        /** 0: go and do it, 1: reward to claim, otherwise claimed. */
        val stateDrawable: Int
            get() = when (status) {
                0 -> R.drawable.task_state_go
                1 -> R.drawable.task_state_claim
                else -> R.drawable.task_state_done
            }
        var link: String = ""
        var receiveRewardId: String = ""
    }
}
