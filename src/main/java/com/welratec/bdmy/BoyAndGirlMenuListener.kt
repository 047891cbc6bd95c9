/*
 * Turns a menu choice into picking one cropped, compressed picture, whose compressed path is saved
 * on the activity and then uploaded through the activity's view model.
 */
package com.welratec.bdmy

import com.welratec.common.bean.DialogMenuBean
import com.welratec.common.bean.UploadType
import com.welratec.common.utils.PictureSelectorUtils

// 菜单选择后选取图片并上传
class BoyAndGirlMenuListener(val activity: MainActivity) : (DialogMenuBean) -> Unit {
    override fun invoke(it: DialogMenuBean) {
        // clickType 1 becomes true for selectPic's second argument, and any other clickType
        // becomes false.
        PictureSelectorUtils().selectPic(
            activity, it.clickType == 1, maxSelectNum = 1, isCrop = true, isCompress = true, minimumCompressSize = 200
        ) { list ->
            activity.imagePath = list[0].compressPath
            activity.mViewModel.uploadImage2(activity, activity.imagePath, UploadType.TYPE_0, true)
        }
    }
}
