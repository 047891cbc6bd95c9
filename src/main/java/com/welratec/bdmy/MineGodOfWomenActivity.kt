package com.welratec.bdmy

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The woman's "求女神" page. Shows its title only for now. */
class MineGodOfWomenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvTitle = TextView(this)
        tvTitle.text = "求女神"
        tvTitle.textSize = 18F
        tvTitle.gravity = Gravity.CENTER_HORIZONTAL
        tvTitle.setPadding(0, 48, 0, 48)
        setContentView(tvTitle)
    }
}
