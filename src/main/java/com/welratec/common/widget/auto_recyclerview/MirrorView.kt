/*
 * Extends CircleImageView so that every image set through a bitmap, drawable or resource id is
 * first turned into a Bitmap and passed to doReflection. doReflection draws it into a new
 * ARGB_8888 bitmap of the same size and shows that through the parent's setImageDrawable. A null
 * input keeps the current image.
 */
package com.welratec.common.widget.auto_recyclerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import de.hdodenhof.circleimageview.CircleImageView

class MirrorView : CircleImageView {


    constructor(context: Context):this(context,null,0)



    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (getDrawable() != null) {
            val drawable = getDrawable()
            // An XML drawable must be a BitmapDrawable, since any other type fails this cast.
            doReflection((drawable as BitmapDrawable).bitmap)
        }
    }

    override fun setImageBitmap(bm: Bitmap) {
        doReflection(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (null == drawable) {
            return
        }
        doReflection(drawable.toBitmap())
    }

    override fun setImageResource(resId: Int) {
        // decodeResource returns null for resources it cannot decode as bitmaps, such as vectors,
        // and doReflection then leaves the image unchanged.
        val bitmap = BitmapFactory.decodeResource(resources, resId)
        doReflection(bitmap)
    }

    private fun doReflection(originalImage: Bitmap?) {
        if (null == originalImage) {
            return
        }
        val width = originalImage.width
        val height = originalImage.height

        // 得到倒影图片。
        val reflectionImage = Bitmap.createBitmap(
            originalImage, 0, height / 2, width, height / 2,
            matrix, false
        )

        // 创建出新的图片。
        val bitmapWithReflection =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // The result goes to CircleImageView through super, so it does not re-enter this class's
        // setImageDrawable override.
        val canvas = Canvas(bitmapWithReflection)

        // 绘制原图
        canvas.drawBitmap(originalImage, 0f, 0f, null)

        // 设置图片
        super.setImageDrawable(BitmapDrawable(resources, bitmapWithReflection))
    }
}
