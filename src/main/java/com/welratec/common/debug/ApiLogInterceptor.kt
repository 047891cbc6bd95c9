/*
 * Records each HTTP call passing through an OkHttp chain into ApiLogManager. The request body is
 * copied into a separate Buffer before the call proceeds. The response body is sampled with
 * peekBody afterwards. Both are capped at MAX_BODY_SIZE bytes. An entry is written with the real
 * status code on success, or with code -1 when an exception is thrown, and that exception is then
 * rethrown.
 */
package com.welratec.common.debug

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

/**
 * API 日志拦截器
 *
 * 拦截每一次 HTTP 请求与响应，提取关键信息（方法、URL、请求头、请求体、
 * 响应码、响应体、耗时）并写入 [ApiLogManager]。
 *
 * ## 设计要点
 *
 * - **请求体安全读取**：一次性（isOneShot）的请求体不读取；其余请求体先写入
 *   独立的 [Buffer]，再从 Buffer 中 readString 读取副本。
 *
 * - **响应体非侵入式读取**：使用 peekBody（51 200 字节上限）读取响应体副本，
 *   不会消耗 ResponseBody 的一次性读取机会，下游代码仍可继续读取原始 body。
 *
 * - **异常安全**：请求或响应读取异常会被捕获，仍写入日志条目并重新抛出原始异常，
 *   保证网络异常不会完全吞噬调用栈。
 */
class ApiLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()

        val method = request.method()
        val url = request.url().toString()
        val headers = request.headers().toString()
        var requestBody = ""
        try {
            val body: RequestBody? = request.body()
            // One-shot bodies can be written only once, so copying them here would leave nothing
            // for the real request; they are logged as an empty string.
            if (body != null && !body.isOneShot()) {
                val buffer = Buffer()
                body.writeTo(buffer)
                // 截取部分内容，防止大文件导致内存爆掉
                val size = minOf(buffer.size(), MAX_BODY_SIZE.toLong())
                // For an 80 KB body, size = min(81920, 51200), so the first 51 200 bytes are
                // decoded as UTF-8.
                requestBody = buffer.readString(size, Charset.forName("UTF-8"))
            }
        } catch (e: Exception) {
            // A failure while copying only replaces the logged text; the request itself still
            // proceeds.
            requestBody = "(read error: ${e.message})"
        }

        try {
            val response = chain.proceed(request)
            // Duration is taken before the body is peeked, so the logging read is not counted.
            val duration = System.currentTimeMillis() - startTime
            val responseBody = response.peekBody(MAX_BODY_SIZE.toLong()).string()
            ApiLogManager.addLog(method, url, headers, requestBody, response.code(), responseBody, duration)
            return response
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            ApiLogManager.addLog(method, url, headers, requestBody, -1, "EXCEPTION: ${e.message}", duration)
            throw e
        }
    }

    companion object {
        /** 拦截读取大小上限：50 KB */
        private const val MAX_BODY_SIZE = 50 * 1024
    }
}
