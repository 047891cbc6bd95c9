/*
 * Builds the dialog once in its init block: it inflates dialog_first_reward, centres a full-width,
 * wrap-height window and wires the two buttons. tvReward dismisses the dialog before calling
 * onClaim, so the callback runs while the dialog is already closing.
 */
package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.home.R
import com.welratec.home.databinding.DialogFirstRewardBinding

/**
 * The new user's reward offer: claiming (tvReward) closes it and runs [onClaim]; ivClose closes
 * it without claiming.
 */
class FirstRewardDialog(context: Context, onClaim: () -> Unit) : Dialog(context, R.style.StDialog) {
    init {
        val binding: DialogFirstRewardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_first_reward, null, false)
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        // Touching outside does not close it; only the buttons close it, or back, which Dialog
        // allows by default.
        setCanceledOnTouchOutside(false)
        binding.tvReward.onSingleClick {
            dismiss()
            onClaim()
        }
        binding.ivClose.onSingleClick { dismiss() }
    }
}
