package com.tencent.qcloud_file

/** Reports of a TecentQCloudUtils upload: progress in bytes, then the outcome (code 0 success, -1 failure). */
interface OnTXCloudUpLoadCallBack {
    fun onProgress(currentPercent: Long, totalPercent: Long, info: Any?)

    fun onAchieve(strValue: String, code: Int, info: Any?)
}
