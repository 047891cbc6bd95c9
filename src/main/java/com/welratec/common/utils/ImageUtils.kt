/*
 * Shows a list of pictures in a full-screen, black-backed dialog that holds a swipeable pager. The
 * pager makes each page as an ImageView only when asked and removes it when it leaves. Each page
 * is loaded through loadImage with no placeholder, and a tap on any page dismisses the dialog.
 */
package com.welratec.common.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** Image helpers. */
class ImageUtils {

    /**
     * Shows [list] (picture addresses) full screen, one page each, starting at [position]; a tap
     * on a picture closes the preview.
     */
    fun showImagePreview(context: Context, list: MutableList<String>, position: Int) {
        // An empty list leaves nothing to show, and coerceIn(0, -1) below would throw on it.
        if (list.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            // instantiateItem returns the page view itself, so identity is the match.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { dialog.dismiss() }
                container.context.loadImage(image, list[position])
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The adapter is set first because the pager ignores a current item while it has no pages.
        // The start is clamped, so with 3 pictures 5 gives 2 and -1 gives 0.
        pager.currentItem = position.coerceIn(0, list.size - 1)
        dialog.setContentView(pager)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog.show()
    }
}
