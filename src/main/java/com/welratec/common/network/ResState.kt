/*
 * Holds the outcome of a request: either a success value or a caught exception.
 */
package com.welratec.common.network

/**
 * 请求结果状态
 */
sealed class ResState<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResState<T>()
    data class Error(val exception: Exception) : ResState<Nothing>()
}
