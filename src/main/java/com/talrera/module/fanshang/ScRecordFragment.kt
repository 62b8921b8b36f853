/*
 * Loads the draw records for one doll and shows them in a list. The doll id travels in the
 * fragment arguments. onViewCreated requests the records once, and the reply, reversed, replaces
 * the lazily built adapter's data. Each row shows an avatar, a nick, and one line of time, reward
 * and doll name.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.others.ScRecordBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.wawa.fighting.R

/** The draw records of a room's pool: who drew which prize, newest first. */
class ScRecordFragment : Fragment() {
    /**
     * Built on first use in onCreateView and kept on the fragment, so a recreated view gets the
     * same adapter with its data already loaded.
     */
    val adapter by lazy {
        object : RecyclerAdapter<ScRecordBean.Record>(context, R.layout.jz) {
            override fun convert(helper: BaseViewHolder, item: ScRecordBean.Record) {
                helper.setImageUrl(R.id.fw, item.avatar)
                helper.setText(R.id.amb, item.nick)
                // Joins three fields with single spaces, e.g. time "10:30", loRewName "A" and
                // dollName "Bear" give "10:30 A Bear".
                helper.setText(R.id.alz, "${item.time} ${item.loRewName} ${item.dollName}")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        App.retrofit.create(DollService::class.java).reqScRecordList(arguments?.getString("dollId"))
            .enqueue(object : Tcallback<BaseEntity<ScRecordBean>>(this) {
                override fun onCallback(result: BaseEntity<ScRecordBean>, code: Int) {
                    // Only a positive code replaces the list; otherwise the rows already shown
                    // stay as they were.
                    if (code > 0) {
                        adapter.setNewData(result.data.list.reversed())
                    }
                }
            })
    }

    companion object {
        fun newInstance(dollId: String?) = ScRecordFragment().apply { arguments = Bundle().apply { putString("dollId", dollId) } }
    }
}
