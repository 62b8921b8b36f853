/*
 * A page for LeYuanFragment's pager, typed to FrLeyuanBinding, that adds nothing beyond the base
 * fragment's setup; its arguments bundle stays empty.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.talrera.module.base.BaseKtFragment
import com.talrera.voicebroadcast.databinding.FrLeyuanBinding

class LeYuanChildFragment : BaseKtFragment<FrLeyuanBinding>() {
    companion object {
        fun newInstance(): LeYuanChildFragment {
            val args = Bundle()

            val fragment = LeYuanChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
