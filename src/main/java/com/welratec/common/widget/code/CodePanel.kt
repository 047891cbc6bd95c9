/*
 * A keypad panel whose layout comes from contentResId. init slides the panel up into place and
 * fills a three-column grid with the keys of a PanelAdapter. setListener and clearPassword pass
 * straight through to that adapter. Both dereference the adapter with !!, so they need init to
 * have run first.
 */
package com.welratec.common.widget.code

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welratec.common.R
import com.welratec.common.widget.CustomView

class CodePanel : CustomView {

    private var panelAdapter: PanelAdapter? = null

    override val contentResId: Int
        get() = R.layout.layout_code_panel

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init() {
        super.init()
        // The panel starts one full height of itself below its final place and slides up over 600
        // ms.
        content!!.findViewById<FrameLayout>(R.id.fl_panel).animation =
            moveToViewLocation()
        val rv: RecyclerView = content!!.findViewById(R.id.rv)
        panelAdapter = PanelAdapter(R.layout.item_code_panel)
        rv.layoutManager = GridLayoutManager(context, 3)
        // The decoration's count matches the grid's span count of 3.
        rv.addItemDecoration(GridItemDecoration(3))
        rv.adapter = panelAdapter
    }

    private fun moveToViewLocation(): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 600
        return animation
    }

    fun setListener(listener: CodePanelListener){
        panelAdapter!!.setListener(listener)
    }

    fun clearPassword(){
        panelAdapter!!.onClearPanel()
    }

}
