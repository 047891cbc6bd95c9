/*
 * Inflates the tab's binding, hands it this fragment as its click target, and keeps it in mBinding
 * only while the view exists. When an entry is tapped, click compares the view with the binding's
 * two entries and opens the matching ARouter path.
 */
package com.welratec.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.welratec.mine.databinding.FragmentMineBinding

/** The main screen's "我的" tab: its title and the entries to the invite and about-us screens. */
class MineFragment : Fragment() {

    var mBinding: FragmentMineBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMineBinding.inflate(inflater, container, false)
        binding.fragment = this
        mBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After teardown the field is null, so a late click returns early instead of touching a
        // released view.
        mBinding?.unbind()
        mBinding = null
    }

    /** Click handler that the binding calls with the tapped entry. */
    fun click(view: View) {
        val binding = mBinding ?: return
        when (view) {
            binding.tvInvite -> ARouter.getInstance().build("/mine/InviteActivity").navigation()
            binding.tvAbout -> ARouter.getInstance().build("/mine/AboutUsActivity").navigation()
        }
    }
}
