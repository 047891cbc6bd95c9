package com.welratec.home.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.common.R
import com.welratec.common.widget.auto_recyclerview.RecyclerCoverFlow

/** A page of the home speed-matching banner (common's item_home_matching_banner). */
class MatchingRootHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The entry's name ("语音速配" / "视频速配"). */
    val tvTitle1Itemhmb: TextView? = itemView.findViewById(R.id.tv_title1_itemhmb)

    /** How many are waiting ("N人在玩"). */
    val tvTitel2Itemhmb: TextView? = itemView.findViewById(R.id.tv_titel2_itemhmb)

    /** The scrolling avatars. */
    val rlvUsersItemhmb: RecyclerCoverFlow? = itemView.findViewById(R.id.rlv_users_itemhmb)

    /** The join button. */
    val tvJionusItemhmb: View? = itemView.findViewById(R.id.tv_jionus_itemhmb)
}
