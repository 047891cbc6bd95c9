package com.welratec.bdmy

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welratec.common.support.loginInfo
import com.welratec.login.ui.ELoginActivity
import com.welratec.login.ui.LoginActivity

/**
 * The launcher entry (an offline push opens the app through here too), then closes. With a stored
 * login it forwards to MainActivity with whatever extras it was started with; without one it opens
 * the phone login with the quick-login page over it.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loginInfo.userId > 0) {
            val main = Intent(this, MainActivity::class.java)
            intent?.extras?.let { main.putExtras(it) }
            startActivity(main)
        } else {
            startActivities(arrayOf(Intent(this, LoginActivity::class.java), Intent(this, ELoginActivity::class.java)))
        }
        finish()
    }
}
