// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served on Maven Central): only the members the app calls.
package com.opensource.svgaplayer

import java.util.zip.Inflater

/**
 * A decoded .svga file, reduced to its timing: [fps] and [frames] are read from the file's movie
 * parameters when it is a 2.x (deflated protobuf) file, else 20 fps and 20 frames are assumed.
 */
class SVGAVideoEntity internal constructor(val source: String, bytes: ByteArray) {

    /**
     * The library's entity also holds the movie's view box, images and sprites, which its view
     * draws from.
     */
    val fps: Int
    val frames: Int

    init {
        val params = runCatching { readParams(bytes) }.getOrNull()
        fps = params?.first?.takeIf { it > 0 } ?: DEFAULT_FPS
        frames = params?.second?.takeIf { it > 0 } ?: DEFAULT_FRAMES
    }

    /** Length of one pass through the animation. */
    val durationMillis: Long get() = frames * 1000L / fps

    private companion object {
        const val DEFAULT_FPS = 20
        const val DEFAULT_FRAMES = 20

        /** (fps, frames) from MovieEntity.params (field 2: fps is field 3, frames field 4). */
        fun readParams(bytes: ByteArray): Pair<Int, Int>? {
            // A zip (1.x) file gets the default timing here; the library unpacks it and reads fps
            // and frames from its movie.spec or movie.binary.
            if (bytes.size >= 2 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) return null
            val data = inflate(bytes) ?: return null
            var fps = 0
            var frames = 0
            var found = false
            forEachField(data, 0, data.size) { field, wire, start, end, _ ->
                if (field == 2 && wire == 2) {
                    found = true
                    forEachField(data, start, end) { f, w, _, _, v ->
                        if (w == 0 && f == 3) fps = v.toInt()
                        if (w == 0 && f == 4) frames = v.toInt()
                    }
                }
            }
            return if (found) fps to frames else null
        }

        fun inflate(bytes: ByteArray): ByteArray? {
            val inflater = Inflater()
            return try {
                inflater.setInput(bytes)
                val out = java.io.ByteArrayOutputStream(bytes.size * 2)
                val buf = ByteArray(8192)
                while (!inflater.finished()) {
                    val n = inflater.inflate(buf)
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                    out.write(buf, 0, n)
                }
                if (inflater.finished()) out.toByteArray() else null
            } catch (e: Exception) {
                null
            } finally {
                inflater.end()
            }
        }

        /** Walks protobuf fields in data[from, to): (field, wire type, payload start, payload end, varint value). */
        inline fun forEachField(data: ByteArray, from: Int, to: Int, action: (Int, Int, Int, Int, Long) -> Unit) {
            var pos = from
            while (pos < to) {
                val (tag, afterTag) = varint(data, pos)
                pos = afterTag
                val field = (tag ushr 3).toInt()
                when (val wire = (tag and 7).toInt()) {
                    0 -> {
                        val (v, next) = varint(data, pos)
                        action(field, wire, pos, next, v)
                        pos = next
                    }
                    1 -> pos += 8
                    2 -> {
                        val (len, start) = varint(data, pos)
                        val end = start + len.toInt()
                        require(len >= 0 && end <= to)
                        action(field, wire, start, end, 0)
                        pos = end
                    }
                    5 -> pos += 4
                    else -> throw IllegalArgumentException("wire type $wire")
                }
            }
        }

        fun varint(data: ByteArray, start: Int): Pair<Long, Int> {
            var result = 0L
            var shift = 0
            var pos = start
            while (true) {
                val b = data[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result to pos
                shift += 7
                require(shift < 64)
            }
        }
    }
}
