package com.welratec.common.debug

/**
 * API 日志数据模型
 *
 * 每次网络请求（方法、URL、请求头、请求体、响应码、响应体、耗时）封装为一个实例。
 * 由 [ApiLogManager] 在 [ApiLogInterceptor] 记录请求时创建并管理。
 */
data class ApiLogEntry(
    /** 自增 ID */
    val id: Long,
    /** 日志记录时间戳（毫秒） */
    val timestamp: Long,
    /** HTTP 方法：GET / POST / PUT 等 */
    val method: String,
    /** 完整请求 URL */
    val url: String,
    /** 请求头，格式为 headers().toString() */
    val requestHeaders: String,
    /** 请求体，超出最大截取长度后将被截断，GET 等无请求体方法为空串 */
    val requestBody: String,
    /** HTTP 响应码：-1 代表异常*/
    val responseCode: Int,
    /** 响应体，超出最大截取长度后将被截断 */
    val responseBody: String,
    /** 请求总耗时（毫秒） */
    val duration: Long
)
