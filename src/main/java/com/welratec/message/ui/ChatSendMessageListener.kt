/*
 * Handles the chat input's send events for voice, text and custom emoji, plus a voice permission
 * failure, by reading and writing state on the owning ChatActivity. Each send first needs both
 * mySex and otherSex to be non-zero; otherwise it shows a toast, asks for the missing profile data
 * and stops, so the user must send again. A sender with sex 2 who lacks userIsReal 1 or userStatus
 * 2 gets an authentication dialog whose choice goes to a callback for that message kind. Otherwise
 * voice is uploaded through Tencent cloud storage, emoji and paid text go to a fee check, and some
 * free text is sent directly.
 */
package com.welratec.message.ui

import android.Manifest

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud_file.TecentQCloudUtils
import com.welratec.common.helper.awardText.CustomAwardTextMessage
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog

class ChatSendMessageListener(val chatActivity: ChatActivity) : InputLayout.SendMessageListener {



    /**
     * The checks run in a fixed order: own sex, then the other user's sex, then authentication.
     * Only the first failing check acts.
     */
    override fun onSendAudio(audioRecordPath: String, duration: Int) {
        if (chatActivity.mySex == 0) {
            chatActivity.showToast("暂未获取到数据，请稍后重试。")
            // Returning the result of the refresh call ends this send. Nothing is queued for after
            // the data arrives.
            return chatActivity.mCommonViewModel.requestGetMyInfo(true)
        }
        if (chatActivity.otherSex == 0) {
            chatActivity.showToast("暂未获取到数据，请稍后重试.")
            return chatActivity.mCommonViewModel.requestGetUserDetail(chatActivity.mChatInfo.id.toInt())
        }

        // Both conditions must hold for a sex-2 sender, so userIsReal 1 with userStatus 1 still
        // opens the dialog.
        if (chatActivity.mySex == 2 && (chatActivity.userIsReal != 1 || chatActivity.userStatus != 2)) {
            CompleteAuthenticationDialog(chatActivity.mContext) { AudioAuthMenuCallback(chatActivity)(it) }.show()
        } else {
            ///S1 上传录音文件。
            chatActivity.mediaUri = audioRecordPath
            // The path, duration and type 2 are set on the activity before the upload starts, and
            // the callback is given that activity.
            chatActivity.duration =  duration
            chatActivity.qiNiuType = 2
            TecentQCloudUtils.initTencentQCloud(chatActivity).upLoadFile(2,chatActivity.mediaUri,AudioUploadCallback(chatActivity))
        }

    }

    override fun onSendText(content: String) {
        if (chatActivity.mySex == 0){
            // Falls back to the sex in loginInfo while a refresh is requested. Sending goes on only
            // if the fallback is non-zero.
            chatActivity.mySex = loginInfo.sex
            chatActivity.mCommonViewModel.requestGetMyInfo(true)
            if (chatActivity.mySex == 0){
                chatActivity.showToast("暂未获取到数据，请稍后重试!")
                return
            }
        }
        if (chatActivity.otherSex == 0){
            chatActivity.showToast("暂未获取到数据，请稍后重试 ！")
            return chatActivity.mCommonViewModel.requestGetUserDetail(chatActivity.mChatInfo.id.toInt())
        }
        if (chatActivity.mySex == 2 && (chatActivity.userIsReal != 1 || chatActivity.userStatus != 2)){
            CompleteAuthenticationDialog(chatActivity.mContext) { TextAuthMenuCallback(chatActivity)(it) }.show()
        }else{
            // A null or unparsable cost is caught and leaves bono at 0.0, which counts as free.
            var bono = 0.0
            try {
                bono = (chatActivity.userBean.txt_chat_cost ?: "").toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            chatActivity.mediaContent = content
            // The fee check runs when the sender has sex 1 or the cost is positive. For example, a
            // sex-2 sender with cost 1.5 takes this branch, and awardType 1 is set for text.
            if (chatActivity.mySex == 1 || bono > 0.0) {
                chatActivity.awardType = 1
                chatActivity.mediaContent = content
                chatActivity.mViewModel.requestChatBeforeSendMsgFee(
                    chatActivity.mChatInfo.id.toInt(),
                    chatActivity.userBean.nickName,
                    chatActivity.mediaContent,
                    chatActivity.myLv
                )
            } else if (chatActivity.mySex == 2 && chatActivity.otherSex == 1) {
                // At zero cost, a sex-2 sender writing to a sex-1 user sends a custom award
                // message with typea and feegold set to "0" and the text kept for audit.
                val customAwardTextMessage = CustomAwardTextMessage()
                customAwardTextMessage.setContent(chatActivity.mediaContent)
                customAwardTextMessage.setTypea("0")
                customAwardTextMessage.setFeegold("0")
                customAwardTextMessage.setSendUserID(myInfo.userId)
                customAwardTextMessage.setEquality("1")
                customAwardTextMessage.setIMAuditContent(chatActivity.mediaContent)
                // The award message is serialized with the activity's gson as the custom payload,
                // and the plain content is passed as the second argument.
                chatActivity.publicSendMessage(
                    MessageInfoUtil.buildCustomMessage(
                        chatActivity.gson.toJson(customAwardTextMessage),
                        content,
                        null
                    ), false
                )
            }
        }
    }

    override fun onSendCustomEmoji(groupIndex: Int, emoji: Emoji) {
        if (chatActivity.mySex == 0) {
            chatActivity.showToast("暂未获取到数据，请稍后重试~")
            return  chatActivity.mCommonViewModel.requestGetMyInfo(true)
        }
        if (chatActivity.otherSex == 0) {
            chatActivity.showToast("暂未获取到数据，请稍后重试~~")
            return chatActivity.mCommonViewModel.requestGetUserDetail(chatActivity.mChatInfo.id.toInt())
        }


        if (chatActivity.mySex == 2 && (chatActivity.userIsReal != 1 || chatActivity.userStatus != 2)) {
            CompleteAuthenticationDialog(chatActivity.mContext) { EmojiAuthMenuCallback(chatActivity)(it) }.show()
        }else{
            // Custom emoji always use a fixed 60 by 60 size and awardType 2. For example, group 3
            // with filter "smile" gives mediaContent "3|smile".
            chatActivity.imgWidth = 60
            chatActivity.imgHeight = 60
            chatActivity.awardType = 2
            chatActivity.mediaContent = groupIndex.toString() + "|" + emoji.filter
            chatActivity.mViewModel.requestChatBeforeSendMsgFee(
                chatActivity.mChatInfo.id.toInt(),
                chatActivity.userBean.nickName,
                chatActivity.mediaContent,
                chatActivity.myLv
            )
        }
    }

    /**
     * RxPermissions emits true only when all three permissions are granted, and only then is the
     * getSDPermission event posted with a null value.
     */
    override fun onVoiceFailByPermission() {
        RxPermissions(chatActivity)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            .subscribe { res ->
                if (res) LiveEventBus.get<Any>("getSDPermission").post(null)
            }
    }

}
