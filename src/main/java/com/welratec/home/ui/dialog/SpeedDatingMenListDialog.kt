/*
 * Lists waiting users in a centred dialog. MenAdapter draws each row, setDialogList swaps in a new
 * list, and showTitle rewrites the header from the adapter's data after each change. Tapping
 * answer looks up the row, calls onItem and then the optional callback set through setCallBack;
 * the dialog stays open afterwards.
 */
package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.signalR.SpeedDatingUsersItemData
import com.welratec.common.callback.OnCommonCallBack
import com.welratec.common.utils.loadImage
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.home.R
import com.welratec.home.databinding.DialogSpeeddatingManlistBinding

/**
 * The men waiting for a speed date. Answering a man calls [onItem] with him and the callback's
 * onAchieve with his user id and room type (as text).
 */
class SpeedDatingMenListDialog(context: Context, private val onItem: (SpeedDatingUsersItemData) -> Unit) :
    Dialog(context, R.style.StDialog) {
    /**
     * Null until setCallBack; without it an answer reaches only onItem.
     */
    private var callBack: OnCommonCallBack? = null
    private val binding: DialogSpeeddatingManlistBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_speeddating_manlist, null, false)
    private val adapter = MenAdapter()

    init {
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        binding.rlvFatePersionSdml.layoutManager = LinearLayoutManager(context)
        binding.rlvFatePersionSdml.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_answer_itemsdm)
        adapter.setOnItemChildClickListener { _, _, position ->
            val user = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            onItem(user)
            // The third argument is always 0 here.
            callBack?.onAchieve(user.userId.toString(), user.roomType.toString(), 0)
        }
        binding.imgCloseSdml.onSingleClick { dismiss() }
        // At construction the list is empty, so the title shows "暂无等待速配的用户".
        showTitle()
    }

    fun setCallBack(callBack: OnCommonCallBack) {
        this.callBack = callBack
    }

    /** Shows [users] in place of the list shown before. */
    fun setDialogList(users: List<SpeedDatingUsersItemData>) {
        // Copied into a mutable list before setList, then the title is recounted.
        adapter.setList(users.toMutableList())
        showTitle()
    }

    private fun showTitle() {
        // For example, three users give "3位用户等待速配".
        binding.tvTitleSdml.text = if (adapter.data.isEmpty()) "暂无等待速配的用户" else "${adapter.data.size}位用户等待速配"
    }

    private class MenAdapter : BaseQuickAdapter<SpeedDatingUsersItemData, BaseViewHolder>(R.layout.item_speeddating_man) {
        override fun convert(holder: BaseViewHolder, item: SpeedDatingUsersItemData) {
            context.loadImage(holder.getView<ImageView>(R.id.iv_head_itemsdm), item.headPortrait, R.drawable.ic_head_default)
            // roomType 2 is labelled as video; every other value as voice.
            holder.setText(R.id.tv_name_itemsdm, item.nickName)
                .setText(R.id.tv_type_itemsdm, if (item.roomType == 2) "视频速配" else "语音速配")
        }
    }
}
