/*
 * The outcome categories that BaseRepository puts in BaseResp.dataState, so callers branch on one
 * value rather than on code and result.
 */
package com.welratec.common.network

enum class DataState {
    /** The call succeeded and carries a result. */
    STATE_SUCCESS,
    /** The call succeeded with no result. */
    STATE_NO_BEAN,
    /** The server refused this app version: the caller checks for an update. */
    STATE_GET_VERSION,
    /** The server refused it, or it did not reach the server. */
    STATE_ERROR
}
