/*
 * A base frame layout whose constructors all funnel into the three-argument one. That constructor
 * inflates the subclass's layout into the frame and then calls the init hook, so inflation happens
 * exactly once.
 */
package com.welratec.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout that inflates [contentResId] into itself and then calls [init], so a subclass
 * finds its views in [content] from init on.
 */
abstract class CustomView : FrameLayout {

    var content: View? = null

    /**
     * Read inside the superclass constructor, so an override must return the id from a getter. A
     * backing field set by the subclass is still 0 at that point.
     */
    abstract val contentResId: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot true, inflate returns this layout, so content is the frame itself
        // holding the inflated views.
        content = LayoutInflater.from(context).inflate(contentResId, this, true)
        // Runs before the subclass's own property initializers, so init must not rely on them.
        init()
    }

    open fun init() {
    }
}
