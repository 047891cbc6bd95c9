/*
 * Top-level accessors that cache the account, the profile and the location parsed from JSON in
 * SpUtils. loginInfo and myInfo read the stored string on every access and parse it again only
 * when it differs from the string they last parsed, so writes through SpUtils are seen without any
 * reset. locaInfo reads storage once and afterwards changes only through its setter.
 */
package com.welratec.common.support

import com.google.gson.Gson
import com.welratec.common.bean.LocationInfo
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.utils.SpUtils

/**
 * The cached signed-in account behind [loginInfo]; null until it is first read. Setting it to
 * null (after saving a changed account under "loginInfo") makes the next read load it again.
 */
var logInfo: LoginInfoBean? = null

/** The "loginInfo" JSON that [logInfo] was read from. */
private var logInfoJson: String? = null

/**
 * The signed-in account, kept in SpUtils under "loginInfo". It is one cached object: callers
 * change its fields (loginInfo.sex = ...) and then save it with
 * SpUtils.put("loginInfo", Gson().toJson(loginInfo)). When "loginInfo" is written or removed by
 * someone else, the next read loads the stored value; with nothing stored it is an empty account
 * (userId 0).
 */
val loginInfo: LoginInfoBean
    get() {
        val json = readJson("loginInfo")
        val cached = logInfo
        // When the string matches the last parse, the same object comes back, so callers' unsaved
        // field edits survive between reads. After SpUtils.put stores a different JSON, the
        // strings differ and a fresh object replaces the edited one.
        if (cached != null && json == logInfoJson) return cached
        // Empty or malformed JSON gives a new LoginInfoBean() rather than null.
        val info = parse(json, LoginInfoBean::class.java) ?: LoginInfoBean()
        logInfo = info
        logInfoJson = json
        return info
    }

private var myInfoCache: MyInfoBean? = null
private var myInfoJson: String? = null

/**
 * The signed-in user's profile as the server last sent it, kept in SpUtils under "myInfo"; an
 * empty profile when nothing is stored. Read again whenever "myInfo" changes.
 */
val myInfo: MyInfoBean
    get() {
        val json = readJson("myInfo")
        val cached = myInfoCache
        if (cached != null && json == myInfoJson) return cached
        val info = parse(json, MyInfoBean::class.java) ?: MyInfoBean()
        myInfoCache = info
        myInfoJson = json
        return info
    }

/**
 * Unlike the other two caches, this one is never compared with storage again once it is filled.
 */
private var locaInfoCache: LocationInfo? = null

/**
 * The device's last known location. It starts from the copy saved in SpUtils under
 * "locationInfo" (0, 0 and empty names when there is none); whoever sets it also saves that copy.
 */
var locaInfo: LocationInfo
    get() = locaInfoCache
        ?: (parse(readJson("locationInfo"), LocationInfo::class.java)
            ?: LocationInfo(0.0, 0.0, "", "", "", "", "", "")).also { locaInfoCache = it }
    set(value) {
        locaInfoCache = value
    }

/** The stored JSON, or "" when there is none or the store is not set up yet. */
private fun readJson(key: String): String = try {
    // Catches SpUtils throwing before it is set up, so early reads fall back to defaults instead
    // of crashing.
    SpUtils.getString(key, "") ?: ""
} catch (e: Exception) {
    ""
}

private fun <T> parse(json: String, clazz: Class<T>): T? {
    if (json.isEmpty()) return null
    return try {
        Gson().fromJson(json, clazz)
    } catch (e: Exception) {
        // A parse failure is logged and treated as nothing stored, so callers get the default
        // object.
        e.printStackTrace()
        null
    }
}
