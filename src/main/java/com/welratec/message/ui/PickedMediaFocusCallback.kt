/*
 * Works like PickedMediaCallback but checks bothIsFocus first, and a value of 1 always sends the
 * image directly. Otherwise a single chat with sex values 1 and 2 in either order uploads through
 * SecondPickUploadCallback, and anything else sends directly.
 */
package com.welratec.message.ui

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud_file.TecentQCloudUtils
import java.io.File

internal class PickedMediaFocusCallback(private val host: ChatActivity): (List<LocalMedia>) -> Unit {

    override fun invoke(list: List<LocalMedia>) {
        // The list must not be empty; only the first item's compressPath is stored on the host and
        // used by every path.
        host.mediaUri = list[0].compressPath
        if (host.bothIsFocus == 1) {
            //互关直接发送,不需要审核
            val info = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(host.mediaUri)), true)
            host.publicSendMessage(info,false)
            // Returning here leaves imgWidth, imgHeight and qiNiuType unchanged for direct sends.
            return
        }
        if (host.mChatInfo.type == 1 && host.mySex == 1 && host.otherSex == 2 && host.bothIsFocus != 1) {
            // 单聊且未互关时，图片需要审核才能发送
            host.imgWidth = list[0].width
            host.imgHeight = list[0].height
            host.qiNiuType = 3
            //腾讯云
            TecentQCloudUtils.initTencentQCloud(host).upLoadFile(2, host.mediaUri, SecondPickUploadCallback(host))
        } else {
            // Example: chat type 2 skips both upload branches and sends directly.
            if (host.mChatInfo.type == 1 && host.mySex == 2 && host.otherSex == 1 && host.bothIsFocus != 1) {
                // 单聊且未互关时，图片需要审核才能发送
                host.imgWidth = list[0].width
                host.imgHeight = list[0].height
                host.qiNiuType = 3
                //腾讯云
                TecentQCloudUtils.initTencentQCloud(host).upLoadFile(2, host.mediaUri, SecondPickUploadCallback(host))
            } else {
                //直接发送 不需要提交后台审核
                val info = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(host.mediaUri)), true)
                host.publicSendMessage(info,false)
            }
        }
    }
}
