/*
 * Binds each reward of a RegisterPackage into one row, choosing which views show and what they say
 * by the reward's type, 0 to 4.
 */
package com.talrera.module.main

import android.content.Context
import com.talrera.bean.RegisterPackage
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.wawa.fighting.R

class BackGiftAdapter(context: Context) : RecyclerAdapter<RegisterPackage.RewardInfo>(context, R.layout.iw) {
    override fun convert(helper: BaseViewHolder, item: RegisterPackage.RewardInfo) {
        val type = item.type

        helper.setVisibleNotGone(R.id.ag6, type == 3 || type == 4)
        // The count badge needs a type from 1 to 4 and a count above 1. Type 3 with count 2 shows
        // x2, while type 0 never shows it.
        helper.setVisible(R.id.ab1, type in 1..4 && item.count > 1)
        helper.setVisible(R.id.ahx, type == 0 || type == 1)
        helper.setVisible(R.id.ahy, type == 0 || type == 1 || type == 2)
        helper.setText(R.id.ab1, "x${item.count}")
        // A type outside 0 to 4 hides all four views and leaves only the use condition.
        when (type) {
            0 -> {
                helper.setText(R.id.ahx, "${item.num}")
                helper.setText(R.id.ahy, "乐币")
            }
            1 -> {
                helper.setText(R.id.ahx, "${item.num}")
                helper.setText(R.id.ahy, "乐币卡")
            }
            2 -> {
                helper.setText(R.id.ahy, "充值加成券")
            }
            3 -> helper.setText(R.id.ag6, "包邮券")
            4 -> helper.setText(R.id.ag6, "畅玩卡")
        }

        helper.setText(R.id.aho, item.useCondition)


    }
}
