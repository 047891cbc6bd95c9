/*
 * One shared instance wraps one OkHttpClient and streams a URL's body into a ".part" file beside
 * the target, reporting progress after each chunk. Every listener call comes from OkHttp's
 * background threads or, for a bad URL, from the caller's thread. A listener that updates the UI
 * must post that work to the main thread itself.
 */
package com.welratec.common.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads files on OkHttp's threads, reporting there. A file is written next to its target and
 * renamed when complete, so a failed download leaves no partial file at the target.
 */
class DownloadUtil private constructor() {
    private val client = OkHttpClient()

    interface OnDownloadListener {
        fun onDownloadSuccess(file: File)

        /** [progress] in percent. */
        fun onDownloading(progress: Int)

        fun onDownloadFailed(e: Exception)
    }

    fun download(url: String, destFileDir: String, destFileName: String, listener: OnDownloadListener) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // A malformed URL fails at once, on the caller's thread, before any request is sent.
            listener.onDownloadFailed(e)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = listener.onDownloadFailed(e)

            override fun onResponse(call: Call, response: Response) {
                val target = File(destFileDir, destFileName)
                val part = File(destFileDir, "$destFileName.part")
                try {
                    response.use {
                        val body = it.body()
                        // Statuses outside 2xx count as failures, so an error page is never saved
                        // as the file.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code()} for $url")
                        File(destFileDir).mkdirs()
                        // -1 when the server sends no length; no progress is reported at all in
                        // that case.
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // For example, 4096 of 8192 bytes gives 50; done * 100 is
                                    // computed as a Long, so large files do not overflow.
                                    if (total > 0) listener.onDownloading((done * 100 / total).toInt())
                                }
                            }
                        }
                    }
                    // The rename runs only after every stream is closed, so the target holds
                    // either the whole file or nothing new.
                    if (!part.renameTo(target)) throw IOException("cannot write $target")
                } catch (e: Exception) {
                    // Removes whatever was written, on any failure, including a failed rename.
                    part.delete()
                    listener.onDownloadFailed(e)
                    return
                }
                listener.onDownloadSuccess(target)
            }
        })
    }

    companion object {
        private val INSTANCE = DownloadUtil()

        @JvmStatic
        fun get(): DownloadUtil = INSTANCE
    }
}
