/*
 * Plays a gift animation on the given GiftVideoView once a download ends. A successful download
 * plays the new file from local storage. A failed download looks for an existing copy at
 * destFileDir/destFileName and plays it, or else streams from the animation URL. Both outcomes
 * switch to the main dispatcher before touching the view.
 */
package com.welratec.message.ui

import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.DownloadUtil
import com.welratec.common.widget.giftPlayer.GiftVideoView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *    @describe: 礼物下载监听器
 */
class GiftDownloadListener(
    val giftVideoView: GiftVideoView,
    val destFileDir: String,
    val destFileName: String,
    val animation: String?
) : DownloadUtil.OnDownloadListener {
    override fun onDownloadSuccess(file: File) {
        DemoLog.d(
            "xxlfc",
            "---- ChatActivity---downAnimationMp4  onDownloadSuccess file:   :$file"
        )
        GlobalScope.launch(Dispatchers.Main) {
            giftVideoView.setVideoFromSD(file.path)
        }
    }

    /**
     * Progress is only logged and never changes the view.
     */
    override fun onDownloading(progress: Int) {
        DemoLog.d(
            "xxlfc",
            "---- ChatActivity---downAnimationMp4  onDownloading progress:   :$progress"
        )
    }

    override fun onDownloadFailed(e: Exception) {
        DemoLog.d(
            "xxlfc",
            "---- ChatActivity---downAnimationMp4  onDownloadFailed Exception:   :$e"
        )
        // A missing folder and a missing file both lead to setVideoByUrl with animation, which may
        // be null.
        GlobalScope.launch(Dispatchers.Main) {
            val localFolder = File(destFileDir) // 创建目标文件夹对象
            if (localFolder.exists()) {
                val localFile = File(localFolder, destFileName) // 创建本地文件对象
                if (localFile.exists()) {
                    val localPath: String =
                        localFile.path // 获取本地文件路径
                    giftVideoView.setVideoFromSD(localPath)
                } else {
                    giftVideoView.setVideoByUrl(animation)
                }
            } else {
                giftVideoView.setVideoByUrl(animation)
            }
        }
    }

}
