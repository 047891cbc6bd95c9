package com.welratec.bdmy

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.welratec.common.bean.AVDialBean
import com.welratec.common.network.BaseResp
import com.welratec.common.params.AVDialC2CParams

/**
 * Once the called user's profile loads, opens the audio (type 1) or video call screen with the
 * server's dial answer.
 */
class EnterUserInfoCallback(val activity: MainActivity, val params: AVDialC2CParams, val resp: BaseResp<*>) : ProfileManager.GetUserInfoCallback {
    override fun onSuccess(model: UserModel) {
        val bean = resp.result as? AVDialBean ?: return
        ARouter.getInstance()
            .build(if (params.type == 1) "/message/TRTCAudioCallActivity" else "/message/TRTCVideoCallActivity")
            .withInt("cardCount", bean.cardCount)
            .withInt("callType", 1)
            .withSerializable("user_model", model)
            .navigation()
    }

    override fun onFailed(code: Int, msg: String?) {
    }
}
