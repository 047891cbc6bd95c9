package com.welratec.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences; [init] is called once by the application.
 */
object SpUtils {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("bdmy", Context.MODE_PRIVATE)
    }

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(key: String, default: String): String? = sp.getString(key, default)

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)
}
