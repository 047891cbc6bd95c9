/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the value's runtime
 * type and stores anything else as text. The getters without a typed platform call read the raw
 * map, so text and numbers convert both ways.
 */
package com.welratec.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences; [init] is called once by the application.
 */
object SpUtils {
    /**
     * Any call before init throws UninitializedPropertyAccessException.
     */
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
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        editor.apply()
    }

    /**
     * This is the typed platform getter, which throws ClassCastException when the key holds a
     * non-text value.
     */
    fun getString(key: String, default: String): String? = sp.getString(key, default)

    /** The stored text, or null when nothing is stored; a number or flag is given as text. */
    fun getString(key: String): String? = sp.all[key]?.toString()

    /**
     * Likewise throws ClassCastException when the key holds something other than a Long, such as
     * an Int stored by put.
     */
    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    /** The stored number; [default] when nothing (or no number) is stored under [key]. */
    fun getInt(key: String, default: Int = 0): Int = when (val value = sp.all[key]) {
        is Int -> value
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: default
        else -> default
    }

    /** The stored amount; [default] when nothing (or no number) is stored under [key]. */
    fun getFloat(key: String, default: Float = 0f): Float = when (val value = sp.all[key]) {
        is Number -> value.toFloat()
        is String -> value.toFloatOrNull() ?: default
        else -> default
    }

    /** The stored flag; [default] when nothing is stored. "true" and "false" texts count too. */
    fun getBoolean(key: String, default: Boolean): Boolean = when (val value = sp.all[key]) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull() ?: default
        else -> default
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
