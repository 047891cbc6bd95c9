/*
 * Keeps an in-memory queue of the most recent API log entries, at most MAX_SIZE. The interceptor
 * writes to it and the debug screens read from it. Every public method holds the object's monitor.
 * Reads return new lists, so callers can iterate them without seeing later writes.
 */
package com.welratec.common.debug

import java.util.concurrent.atomic.AtomicLong

/**
 * API 日志全局单例管理器
 *
 * 以双端队列形式维护最近的 API 请求日志，提供写入、查询全部、搜索、清空操作。
 * 超过 [MAX_SIZE] 时自动移除最早条目，避免内存溢出。
 *
 * ## 并发安全
 *
 * 所有读写操作均加 [Synchronized] 内置锁，多线程天然安全。
 *
 * ## 存储上限
 *
 * [MAX_SIZE] = 200 条。
 * [MAX_BODY_SIZE] = 50 KB，防止单条过大占用过多内存。
 */
object ApiLogManager {

    /** 最多保留的日志条数，超出时从队列头部移除最旧记录 */
    private const val MAX_SIZE = 200

    /** 请求体/响应体单独上限，超出部分截断 */
    private const val MAX_BODY_SIZE = 50 * 1024

    /** 内部日志队列，ArrayDeque 兼顾头尾存取效率 */
    private val logs = ArrayDeque<ApiLogEntry>(MAX_SIZE)

    /** 自增 ID 生成器，保证每条日志唯一 */
    private val idGenerator = AtomicLong(0)

    /**
     * 向日志队列中追加一条新记录。
     * 若已达容量上限，先移除队头最旧条目。
     */
    @Synchronized
    fun addLog(
        method: String,
        url: String,
        requestHeaders: String,
        requestBody: String,
        responseCode: Int,
        responseBody: String,
        duration: Long
    ) {
        // Ids start at 1 and keep rising across clear(), so detail lookups by id cannot hit a
        // newer entry with the same number. Bodies are cut again to MAX_BODY_SIZE characters,
        // which bounds strings from any caller.
        val entry = ApiLogEntry(
            id = idGenerator.incrementAndGet(),
            timestamp = System.currentTimeMillis(),
            method = method,
            url = url,
            requestHeaders = requestHeaders,
            requestBody = requestBody.take(MAX_BODY_SIZE),
            responseCode = responseCode,
            responseBody = responseBody.take(MAX_BODY_SIZE),
            duration = duration
        )
        // With 200 entries held, the oldest is removed before the new one is added, so the size
        // never exceeds 200.
        if (logs.size >= MAX_SIZE) {
            logs.removeFirst()
        }
        logs.addLast(entry)
    }

    /**
     * 获取全部日志（最新在上）。
     */
    @Synchronized
    fun getLogs(): List<ApiLogEntry> {
        return logs.toList().reversed()
    }

    /**
     * 按关键字搜索日志。
     *
     * 搜索范围覆盖 URL、请求体和响应体，结果同样以最新在上排列。
     * @param keyword 搜索关键字；空白字符串返回全部
     */
    @Synchronized
    fun search(keyword: String): List<ApiLogEntry> {
        // A blank keyword such as "  " returns everything. Calling getLogs re-enters the monitor
        // already held, which the JVM allows.
        if (keyword.isBlank()) return getLogs()
        // Both sides are lowercased, so "Login" matches a URL containing "/login". Matches keep
        // insertion order and are then reversed to put the newest first.
        val lower = keyword.lowercase()
        return logs.filter {
            it.url.lowercase().contains(lower) ||
            it.requestBody.lowercase().contains(lower) ||
            it.responseBody.lowercase().contains(lower)
        }.reversed()
    }

    /** 清空所有日志。 */
    @Synchronized
    fun clear() {
        logs.clear()
    }
}
