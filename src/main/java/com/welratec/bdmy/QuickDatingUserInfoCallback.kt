/*
 * Runs once the matched user's profile has loaded, sending a chat tip, clearing a waiting flag on
 * the shared TRTCAVCallImpl, then opening the audio or video call screen through ARouter. Prices
 * and card count come from the AVDialBean given at construction.
 */
package com.welratec.bdmy

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallImpl
import com.welratec.common.bean.AVDialBean
import com.welratec.common.support.loginInfo

class QuickDatingUserInfoCallback(val activity: MainActivity, val bean: AVDialBean) : ProfileManager.GetUserInfoCallback {
    override fun onSuccess(model: UserModel) { // 跳转
        // The arguments in order are the tip text, the destination id from mVMMessage, the
        // loginInfo user id, the fixed code "7" and the room type as text, all read when the
        // profile arrives.
        activity.sendChatTip(
            "您的速配已被对方接听！",
            activity.mVMMessage.quickDating_DestUserId.toString(),
            loginInfo.userId.toString(),
            "7",
            activity.mVMMessage.quickDating_RoomType.toString()
        )
        (TRTCAVCallImpl.sharedInstance(activity.mContext) as TRTCAVCallImpl).waitingLastActivityFinished = false
        // Only room type 1 takes this branch, and every other value, 0 included, opens the video
        // screen, which also receives chatVideo.
        if (activity.mVMMessage.quickDating_RoomType == 1) { // 语音速配
            ARouter.getInstance()
                .build("/message/TRTCAudioCallActivity")
                .withString("price", bean.voicePrice.toString())
                .withInt("cardCount", bean.cardCount)
                .withInt("callType", 2)
                .withSerializable("user_model", model)
                .withBoolean("avCallMatching", false)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/message/TRTCVideoCallActivity")
                .withString("price", bean.videoPrice.toString())
                .withInt("cardCount", bean.cardCount)
                .withInt("callType", 2)
                .withSerializable("user_model", model)
                .withString("chatVideo", bean.chatVideo)
                .withBoolean("avCallMatching", false)
                .navigation()
        }
    }

    /**
     * On failure no tip is sent and no call screen opens.
     */
    override fun onFailed(code: Int, msg: String) {

    }
}
