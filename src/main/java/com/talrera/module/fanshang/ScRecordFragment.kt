package com.talrera.module.fanshang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The draw records of a room's pool. */
class ScRecordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    companion object {
        fun newInstance(dollId: String?) = ScRecordFragment().apply { arguments = Bundle().apply { putString("dollId", dollId) } }
    }
}
