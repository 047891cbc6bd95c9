/*
 * Shows circular avatar images from one of two fixed sets of seven mipmap resources, chosen by the
 * type given to the second constructor. The adapter reports Int.MAX_VALUE items and wraps each
 * position onto the set with a modulo, so the list scrolls as if endless. The layout is picked by
 * is3D when holders are created. Taps report the bound position to an optional onItemClick, set
 * either through the first constructor or through setOnClickLstn.
 */
package com.welratec.common.widget.auto_recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welratec.common.R
import de.hdodenhof.circleimageview.CircleImageView

class CoverFlowAdapter :RecyclerView.Adapter<CoverFlowAdapter.ViewHolder> {
    private var clickCb:onItemClick? = null
    private var mContext:Context? = null
    private var mColors = intArrayOf()
    private val is3D: Boolean

    /** Shows the avatars of any type other than 1. */
    constructor(c: Context, cb: onItemClick?, is3D: Boolean) : this(c, is3D, 0) {
        clickCb = cb
    }
    constructor(c: Context, is3D: Boolean, type:Int) {
        mContext = c
        this.is3D = is3D
        if (type == 1){
            mColors = intArrayOf(R.mipmap.ic_home_avatar_01,R.mipmap.ic_home_avatar_02,
                R.mipmap.ic_home_avatar_03,R.mipmap.ic_home_avatar_04,
                R.mipmap.ic_home_avatar_05,R.mipmap.ic_home_avatar_06,
                R.mipmap.ic_home_avatar_07)
        }else{
            mColors = intArrayOf(R.mipmap.ic_home_avatar_11,R.mipmap.ic_home_avatar_12,
                R.mipmap.ic_home_avatar_13,R.mipmap.ic_home_avatar_14,
                R.mipmap.ic_home_avatar_15,R.mipmap.ic_home_avatar_16,
                R.mipmap.ic_home_avatar_17)
        }

    }

    fun setOnClickLstn(cb: onItemClick?) {
        clickCb = cb
    }

    public interface onItemClick {
        fun clickItem(pos: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val img = holder.img
        // Positions run far past the seven images, so the modulo wraps them: position 9 shows
        // image index 2.
        img.setImageResource(mColors.get(position % mColors.size))
        // The raw adapter position is reported, so a tap on that item passes 9, not 2; nothing
        // happens while clickCb is null.
        holder.itemView.setOnClickListener { clickCb?.clickItem(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (is3D) R.layout.layout_item_mirror else R.layout.layout_item
        val v = LayoutInflater.from(mContext).inflate(layout, parent, false)
        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        var img: CircleImageView
        constructor(itemView: View) : super(itemView) {
            // Both layouts chosen in onCreateViewHolder need a CircleImageView with id img, since
            // it is held in a non-null field.
            img = itemView.findViewById(R.id.img)


        }
    }
}
