package com.welratec.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The ConstraintLayout of a list item's action area (greet / message). Its click comes from
 * the list's item-child listener; it adds nothing of its own.
 */
class SecConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
