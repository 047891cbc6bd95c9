/*
 * Wraps a server call so that callers get a BaseResp back for any Exception: a thrown exception
 * becomes code -1, and the code and result then pick the dataState.
 */
package com.welratec.common.base

import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState

/**
 * Runs server calls and turns their outcome into a dataState, so that a failed call is an
 * answer in STATE_ERROR instead of an exception.
 */
open class BaseRepository {

    suspend fun <T> executeResp(block: suspend () -> BaseResp<T>): BaseResp<T> {
        val resp = try {
            block()
        } catch (e: Exception) {
            BaseResp(code = "-1", msg = e.message ?: e.toString())
        }
        // The order matters: 426 is checked before the non-200 test, so it gives
        // STATE_GET_VERSION. For example, code 200 with a null result gives STATE_NO_BEAN.
        resp.dataState = when {
            resp.code == UPDATE_REQUIRED -> DataState.STATE_GET_VERSION
            resp.code != "200" -> DataState.STATE_ERROR
            resp.result == null -> DataState.STATE_NO_BEAN
            else -> DataState.STATE_SUCCESS
        }
        return resp
    }

    companion object {
        /** The server's code for "this app version is no longer served". */
        const val UPDATE_REQUIRED = "426"
    }
}
