package com.welratec.bdmy

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The man's "求男神" page (channels 2 and 21). Shows its title only for now. */
class MineGodOfManActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvTitle = TextView(this)
        tvTitle.text = "求男神"
        tvTitle.textSize = 18F
        tvTitle.gravity = Gravity.CENTER_HORIZONTAL
        tvTitle.setPadding(0, 48, 0, 48)
        setContentView(tvTitle)
    }
}
