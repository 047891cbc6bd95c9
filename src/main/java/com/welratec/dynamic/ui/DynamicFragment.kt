package com.welratec.dynamic.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The main screen's "动态" tab. Shows its title only for now. */
class DynamicFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tvTitle = TextView(inflater.context)
        tvTitle.text = "动态"
        tvTitle.textSize = 18F
        tvTitle.gravity = Gravity.CENTER
        return tvTitle
    }
}
