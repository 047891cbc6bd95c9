package com.welratec.bdmy

import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallImpl
import com.welratec.bdmy.bean.CallDataBean
import com.welratec.bdmy.bean.CallMessageBean
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.helper.accostedMsg.CustomChatUpMessage
import com.welratec.common.helper.awardGift.CustomAwardGiftMessage
import com.welratec.common.helper.gift.CustomGiftMessage
import com.welratec.common.helper.groupGift.CustomGroupGiftMessage
import com.welratec.common.helper.inviteGift.CustomInviteGiftMessage
import com.welratec.common.helper.noAwardGift.CustomNoAwardGiftMessage
import com.welratec.common.helper.xxySecretary.CustomXxySecretaryMessage
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.BrandUtil
import com.welratec.common.utils.loge
import com.welratec.common.widget.dialog.GiveGiftPlayDialog
import com.welratec.common.widget.dialog.HeartbeatPlayDialog
import com.welratec.common.widget.dialog.InviteGiftDialog

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * 接收到消息 播放回调动画
     */
    private fun playAnimation(data: String, v2TIMMessage: V2TIMMessage) {
        // Dispatch is by substring match on the raw JSON, so it relies on compact serialization
        // with no space after the colon. The leading quote keeps this "gift" check from matching
        // "award_gift", "no_award_gift" or "group_gift".
        if (data.contains("\"businessID\":\"gift\"")) {//礼物消息
            // While another gift animation is playing, this one is dropped, not queued.
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            val message = Gson().fromJson(data, CustomGiftMessage::class.java)
            // When loginInfo is null the right side is the string "null", so neither branch
            // matches unless the id is literally "null".
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (ActivityPageManager.getInstance().currentActivity == null) return
                // Received gifts animate only when the top screen's class name contains one of
                // these names. Sent gifts animate on any screen.
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                // Type "4" plays the heartbeat dialog in place of the gift animation.
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                if (ActivityPageManager.getInstance().currentActivity == null) return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"award_gift\"")) {//礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return
            val message = Gson().fromJson(data, CustomAwardGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                // Sent gifts with sendType "1" play no animation on the sender's side.
                if (message.sendType == "1") return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"no_award_gift\"")) {//礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return
            val message = Gson().fromJson(data, CustomNoAwardGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    // In call screens a received no_award_gift animates only when its sender is
                    // the current call peer. Gifts from others are dropped silently.
                    if (ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity") ||
                        ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                    ) {//语音或视频交友界面，只有是当前用户发的礼物，才播放礼物弹窗
                        if (message.sendUserId == Constants.currentAVCallUserID) {
                            GiveGiftPlayDialog(
                                ActivityPageManager.getInstance().currentActivity,
                                message.giftAnimation
                            ) {}.show()
                        }
                    } else {
                        GiveGiftPlayDialog(
                            ActivityPageManager.getInstance().currentActivity,
                            message.giftAnimation
                        ) {}.show()
                    }
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                // Same sendType "1" rule as award_gift: no animation for the sender.
                if (message.sendType == "1") return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"group_gift\"")) {//群发礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return

            val message = Gson().fromJson(data, CustomGroupGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message.groupGiftAnimation
                    ) {}.show()
                }
            } else if (v2TIMMessage.sender == loginInfo?.userId.toString()) {//我赠送的礼物
                if (ActivityPageManager.getInstance().currentActivity == null) return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message.groupGiftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"xxy_secretary\"")) {//小秘书消息
            if (ActivityPageManager.getInstance().currentActivity == null) return

            val message = Gson().fromJson(data, CustomXxySecretaryMessage::class.java)
            if (message.type == "1") {
                // Only one task dialog is shown at a time; later ones are dropped while it is up.
                if (Constants.isTaskDialogShow) return
                // The message timestamp is in seconds. For example, with currentTimeMillis 100000
                // the cutoff is 90, so a message stamped 89 is dropped.
                if (v2TIMMessage.timestamp < (System.currentTimeMillis() / 1000 - 10)) return//如果消息时间超过10秒，则不显示
                var isOverLay = true
                // canDrawOverlays exists from API 23. Below that, overlay is passed as allowed. If
                // the check throws, isOverLay keeps its default of true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        isOverLay =
                            Settings.canDrawOverlays(ActivityPageManager.getInstance().currentActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showCompleteTaskDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message,
                        isOverLay
                    )
                } else showCompleteTaskDialog(
                    ActivityPageManager.getInstance().currentActivity,
                    message,
                    true
                )
            }
        } else if (data.contains("\"businessID\":\"invite_gift\"")) {//邀请礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            val message = Gson().fromJson(data, CustomInviteGiftMessage::class.java)
            // Invite gifts are handled only from the current call peer, never from self, and only
            // while a call screen is on top.
            if (message.sendUserId == Constants.currentAVCallUserID) {//当前通话用户发的礼物
                if (v2TIMMessage.isSelf) return//自己的礼物消息，忽略不处理
                // Returns if there is no current activity to attach the dialog to.
                val currentActivity = ActivityPageManager.getInstance().currentActivity ?: return
                if (!currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                InviteGiftDialog(
                    currentActivity,
                    message
                ) { inviteGiftCallback(v2TIMMessage, message, it) }.show()
            }
        } else if (data.contains("\"businessID\":\"red_packet_message\"")) {//接收到搭讪消息
            val message = Gson().fromJson(data, CustomChatUpMessage::class.java)
            // Missing fields default to "" and "0" so the log line never prints null.
            val strFromID = message.sendUserId ?: ""
            val strIntegral = message.integral ?: "0"

            loge(
                "xxlfc",
                "playAnimation" + " 收到 搭讪消息 strFromID:" + strFromID + " strIntegral: " + strIntegral + "time:" + v2TIMMessage.timestamp
            )

            if (strFromID == loginInfo?.userId.toString()) {//忽略掉自己发的
                return
            }

        } else if (data.contains("av_call") && data.contains("call_type")) {//通话类型 接收到视频
            val callMessageBean = Gson().fromJson(data, CallMessageBean::class.java)
            // The data field is itself a JSON string, so it is parsed a second time into
            // CallDataBean.
            val callData = Gson().fromJson(callMessageBean.data, CallDataBean::class.java)
            val callId = callData.room_id

            loge(
                "notication_lfc",
                "callMessageBean.actionType：" + callMessageBean.actionType + "--Constants.lastInviteID: " + Constants.lastInviteID + "--callMessageBean.inviteID: " + callMessageBean.inviteID
            )

            Constants.lastInviteID.isBlank()

            // A cancel (actionType 2) counts only for the invite recorded in lastInviteID. Any
            // other call message resets needCloseCallDialog to false.
            if (callMessageBean.actionType == 2 && Constants.lastInviteID == callMessageBean.inviteID) {
                //对方已取消
                if (TRTCAVCallImpl.sharedInstance(mContext).callId == callMessageBean.inviteID) {
                    // Clears callId only when it still refers to the cancelled invite, so a newer
                    // call is left alone.
                    TRTCAVCallImpl.sharedInstance(mContext).callId = ""
                }
                val event = callMessageBean.inviter
                loge("custom data", "需要关闭呼叫弹窗")
                Constants.needCloseCallDialog = true
                LiveEventBus.get("avCallCancel").post(event)
            } else {
                Constants.needCloseCallDialog = false
            }

            // The invite notification is shown only when all of these hold: no activity is in the
            // foreground, the sender is someone else, the device brand is not Xiaomi, the action
            // is an invite (1), and the invite has not already been seen. lastInviteID is updated
            // only in the else path.
            if (MainApp.getInstance().foregroundActivities <= 0 && v2TIMMessage.sender != loginInfo?.userId.toString() &&
                !BrandUtil.isBrandXiaoMi() && callMessageBean.actionType == 1 && Constants.lastInviteID != callMessageBean.inviteID
            ) {
                // intentMain is set before the asynchronous profile lookup. It stays false even if
                // that lookup fails.
                Constants.intentMain = false
                ProfileManager.getInstance().getUserInfoByUserId(v2TIMMessage.sender,
                    object : ProfileManager.GetUserInfoCallback {
                        override fun onSuccess(model: UserModel) {
                            NotificationUtil.showInviteNotification(callData, model, this@MainActivity)
                        }

                        // On a failed profile lookup no notification is shown.
                        override fun onFailed(code: Int, msg: String?) {
                        }
                    })
            } else {
                Constants.lastInviteID = callMessageBean.inviteID
            }
        }
        return
    }
}
