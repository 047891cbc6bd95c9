package com.welratec.bdmy

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welratec.mine.viewModel.MineViewModel

/**
 * The choice made in the dialog shown after an authentication: 1 real-person check, 2 profile
 * check, 3 skip to matching.
 */
class CompleteAuthCallback(val activity: MainActivity, val mineViewModel: MineViewModel) : (Int) -> Unit {
    override fun invoke(tag: Int) {
        when (tag) {
            1 -> ARouter.getInstance().build("/mine/RealPeopleAuthenticationActivity").navigation()
            2 -> ARouter.getInstance().build("/mine/PersonalAuthenticationActivity").navigation()
            3 -> LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
        }
    }
}
