package com.welratec.common.support

import com.google.gson.Gson
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.utils.SpUtils

/** The signed-in account, kept in SpUtils under "loginInfo". */
val loginInfo: LoginInfoBean
    get() = SpUtils.getString("loginInfo", "")?.takeIf { it.isNotEmpty() }
        ?.let { Gson().fromJson(it, LoginInfoBean::class.java) } ?: LoginInfoBean()
