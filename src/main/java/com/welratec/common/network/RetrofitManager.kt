package com.welratec.common.network

/**
 * This is a top-level constant, so every file in this package can use it as plain TAG.
 */
const val TAG = "RetrofitManager"
