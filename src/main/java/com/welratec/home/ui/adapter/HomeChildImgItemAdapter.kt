/*
 * Binds each image URL string to the img_info ImageView of one grid cell through loadImage,
 * passing ic_head_default as the default drawable; HotPushAdapter builds one per row for up to
 * three photos.
 */
package com.welratec.home.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.loadImage
import com.welratec.home.R

class HomeChildImgItemAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_imginfo, data) {
    private var lvMember = loginInfo.lvMember

    override fun convert(holder: BaseViewHolder, item: String) {
        context.loadImage(
            holder.getView<ImageView>(R.id.img_info),
            item,
            R.drawable.ic_head_default
        )
    }
}
