/*
 * Shows the offered users in a three-column grid. FateAdapter draws each one with a check mark
 * taken from its picked set, which the dialog edits directly. setDialogList resets both the list
 * and the picked set, a tap on a user toggles membership and redraws that cell, and the one-key
 * button closes the dialog and passes on the picked users.
 */
package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.utils.loadImage
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.home.R
import com.welratec.home.databinding.DialogTodayFateBinding

/**
 * Today's fate: the offered users, all picked at first; tapping a user picks or unpicks them. The
 * one-key greeting closes it and hands the picked ones to [onGreet] (an empty list when none is
 * picked); ivClose closes it without greeting.
 */
class TodayFateDialog(context: Context, private val onGreet: (List<TodayFatePersonBean>) -> Unit) :
    Dialog(context, R.style.StDialog) {
    private val binding: DialogTodayFateBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_today_fate, null, false)
    private val adapter = FateAdapter()

    init {
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        binding.rlvFatePersionTfd.layoutManager = GridLayoutManager(context, 3)
        binding.rlvFatePersionTfd.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // remove answers false when the user was not picked, so this one line toggles both
            // ways. Membership goes by the bean's equals and hashCode.
            if (!adapter.picked.remove(user)) adapter.picked.add(user)
            // Redraws only this cell so that its check mark follows picked.
            adapter.notifyItemChanged(position)
        }
        binding.tvOnkeyChatupTfd.onSingleClick {
            dismiss()
            // Filtering the data keeps the grid's order instead of the set's unordered iteration.
            onGreet(adapter.data.filter { it in adapter.picked })
        }
        binding.ivClose.onSingleClick { dismiss() }
    }

    /** Shows [users], all picked. */
    fun setDialogList(users: List<TodayFatePersonBean>) {
        // Clearing first keeps users from an earlier list out of the new picks.
        adapter.picked.clear()
        adapter.picked.addAll(users)
        adapter.setList(users.toMutableList())
    }

    private class FateAdapter : BaseQuickAdapter<TodayFatePersonBean, BaseViewHolder>(R.layout.item_today_fate) {
        /**
         * Read by convert and edited by the dialog; it holds the same objects as data.
         */
        val picked = HashSet<TodayFatePersonBean>()

        override fun convert(holder: BaseViewHolder, item: TodayFatePersonBean) {
            context.loadImage(holder.getView<ImageView>(R.id.iv_head_itemtf), item.headPortrait, R.drawable.ic_head_default)
            // ic_check_sel marks a picked user and ic_check_def an unpicked one.
            holder.setText(R.id.tv_name_itemtf, item.nickName)
                .setImageResource(R.id.iv_check_itemtf, if (item in picked) R.drawable.ic_check_sel else R.drawable.ic_check_def)
        }
    }
}
