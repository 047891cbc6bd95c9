package com.welratec.common.utils

/**
 * The same as showMoney(this). (In a file of its own: beside showMoney(String) it would have the
 * same JVM signature.)
 */
fun String.showMoney(): CharSequence = showMoney(this)
