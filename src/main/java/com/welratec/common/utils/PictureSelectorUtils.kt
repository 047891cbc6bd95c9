/*
 * Gets pictures from the system camera or content picker and prepares each one as a file.
 * selectPic registers a one-shot result callback under a fresh key and launches the system screen;
 * the callback unregisters itself. process then runs prepare for every Uri on a background thread
 * and posts the non-null results to the main thread. prepare either copies the bytes unchanged or
 * decodes, samples, rotates, crops and re-encodes them, using rotationOf for the EXIF turn.
 */
package com.welratec.common.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

/**
 * Lets the user take a photo or pick pictures with the system's camera and picker, and hands
 * back each picture as a LocalMedia whose compressPath is a JPEG file in the app's cache, ready
 * to upload: turned upright, cut to a centred square when cropping, and scaled down and
 * recompressed when compressing a picture of at least minimumCompressSize KB.
 */
class PictureSelectorUtils {

    /**
     * Takes a photo ([isCamera]) or picks up to [maxSelectNum] pictures from the gallery, then
     * calls [callback] on the main thread with the results. [callback] is not called when the
     * user cancels or no picture could be read. [activity] must be a ComponentActivity (every
     * screen of the app is).
     */
    fun selectPic(
        activity: Activity,
        isCamera: Boolean,
        maxSelectNum: Int = 1,
        isCrop: Boolean = false,
        isCompress: Boolean = true,
        minimumCompressSize: Int = 100,
        callback: (List<LocalMedia>) -> Unit
    ) {
        // Other activities, or a closing screen, return without launching anything or calling
        // back.
        if (activity !is ComponentActivity || activity.isFinishing || activity.isDestroyed) return
        val options = Options(isCrop, isCompress, minimumCompressSize)
        val registry = activity.activityResultRegistry
        // registry.register with a key and no lifecycle owner can be called at any time, but keeps
        // the entry until unregister. So each request takes its own key and each callback
        // unregisters first.
        val key = "picture_selector_" + NEXT_KEY.incrementAndGet()
        if (isCamera) {
            // Without a MediaStore entry for the photo, the camera is not started.
            val target = newPhotoUri(activity) ?: return
            var launcher: ActivityResultLauncher<Uri>? = null
            launcher = registry.register(key, ActivityResultContracts.TakePicture()) { taken ->
                launcher?.unregister()
                // The photo entry was made before the camera opened, so a cancelled or failed shot
                // deletes it to leave no empty picture behind.
                if (taken == true) {
                    process(activity, listOf(target), options, callback)
                } else {
                    try {
                        activity.contentResolver.delete(target, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            launcher.launch(target)
        } else if (maxSelectNum > 1) {
            var launcher: ActivityResultLauncher<String>? = null
            launcher = registry.register(key, ActivityResultContracts.GetMultipleContents()) { uris ->
                launcher?.unregister()
                // The system picker sets no count, so extra choices are dropped: five picks with
                // maxSelectNum 3 keep the first three.
                if (!uris.isNullOrEmpty()) process(activity, uris.take(maxSelectNum), options, callback)
            }
            launcher.launch("image/*")
        } else {
            var launcher: ActivityResultLauncher<String>? = null
            launcher = registry.register(key, ActivityResultContracts.GetContent()) { uri ->
                launcher?.unregister()
                if (uri != null) process(activity, listOf(uri), options, callback)
            }
            launcher.launch("image/*")
        }
    }

    private class Options(val isCrop: Boolean, val isCompress: Boolean, val minimumCompressSize: Int)

    /** A new entry in the shared pictures for the camera to write the photo to. */
    private fun newPhotoUri(activity: Activity): Uri? = try {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        logd(TAG, "cannot create a photo entry: $e")
        null
    }

    /** Prepares the pictures off the main thread, then hands them over on it. */
    private fun process(activity: Activity, uris: List<Uri>, options: Options, callback: (List<LocalMedia>) -> Unit) {
        // One thread per request handles its pictures in order; a picture that throws is logged
        // and left out while the rest go on.
        Thread {
            val result = uris.mapNotNull { uri ->
                try {
                    prepare(activity, uri, options)
                } catch (e: Exception) {
                    logd(TAG, "cannot read picture $uri: $e")
                    null
                }
            }
            Handler(Looper.getMainLooper()).post {
                // The callback is skipped when every picture failed or the screen was destroyed
                // during the work.
                if (result.isNotEmpty() && !activity.isDestroyed) callback(result)
            }
        }.start()
    }

    private fun prepare(activity: Activity, uri: Uri, options: Options): LocalMedia? {
        val resolver = activity.contentResolver
        // The whole file is read into memory once, and both decodes and the EXIF read use these
        // bytes.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode fills the size and MIME type without pixels; non-image data leaves
        // the size at -1 and is dropped.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val rotation = rotationOf(bytes)
        // 1024L keeps the product a Long; with the default of 100 the threshold is 102400 bytes.
        val compress = options.isCompress && bytes.size >= options.minimumCompressSize * 1024L
        val dir = File(activity.cacheDir, "picture_selector").apply { mkdirs() }
        // The counter keeps names apart when two pictures are written in the same millisecond.
        val out = File(dir, "IMG_" + System.currentTimeMillis() + "_" + NEXT_KEY.incrementAndGet() + ".jpg")
        val media = LocalMedia()
        // Only an upright JPEG needing no crop or compression is copied byte for byte, keeping its
        // EXIF data and quality.
        if (!options.isCrop && !compress && rotation == 0 && bounds.outMimeType == "image/jpeg") {
            // Already fine: kept as it is.
            out.writeBytes(bytes)
            media.setWidth(bounds.outWidth)
            media.setHeight(bounds.outHeight)
            media.setCompressed(false)
        } else {
            val longest = maxOf(bounds.outWidth, bounds.outHeight)
            var sample = 1
            if (compress) {
                // Halves by powers of two while the next halving still leaves the longer side at
                // least MAX_SIDE. A 5000 px side gives sample 2 (2500 px); a 2000 px side stays at
                // 1, since 1000 is under 1280.
                while (longest / (sample * 2) >= MAX_SIDE) sample *= 2
            }
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return null
            if (rotation != 0) {
                // Rotated before cropping and measuring, so width and height describe the upright
                // picture.
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            if (options.isCrop) {
                val side = minOf(bitmap.width, bitmap.height)
                // Takes a centred square: 4000 x 3000 gives side 3000 starting at x 500, y 0.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            }
            // Re-encoded pictures are always JPEG: compressed ones at quality 80, the rest
            // (rotated, cropped or non-JPEG) at 95.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, if (compress) 80 else 95, it) }
            media.setWidth(bitmap.width)
            media.setHeight(bitmap.height)
            media.setCompressed(compress)
            bitmap.recycle()
        }
        // path keeps the source Uri, while realPath and compressPath both point at the prepared
        // cache file.
        media.setPath(uri.toString())
        media.setRealPath(out.absolutePath)
        media.setCompressPath(out.absolutePath)
        media.setMimeType("image/jpeg")
        media.setSize(out.length())
        return media
    }

    /** How far the picture must be turned to stand upright, from its EXIF orientation. */
    private fun rotationOf(bytes: ByteArray): Int {
        // The ExifInterface constructor taking a stream needs API 24, so older devices get no
        // rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return 0
        return try {
            when (ExifInterface(bytes.inputStream()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    private companion object {
        const val TAG = "PictureSelectorUtils"

        /** Compressed pictures are scaled down until their longer side is under twice this. */
        const val MAX_SIDE = 1280

        /**
         * Shared by all instances and threads, and atomic: it makes registry keys on the main
         * thread and file names on worker threads.
         */
        val NEXT_KEY = AtomicInteger()
    }
}
