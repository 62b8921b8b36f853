package com.talrera.module.fanshang

import android.os.Bundle
import com.talrera.module.base.BaseKtFragment
import com.talrera.voicebroadcast.databinding.FrFanshangExplainBinding

/** How a room's pool draw works. */
class FanShangExplain : BaseKtFragment<FrFanshangExplainBinding>() {
    companion object {
        fun newInstance(dollId: String?) = FanShangExplain().apply { arguments = Bundle().apply { putString("dollId", dollId) } }
    }
}
