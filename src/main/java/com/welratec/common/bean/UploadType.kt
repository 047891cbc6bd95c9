package com.welratec.common.bean

/** What an uploaded file is for; [folder] is where the server files it. */
enum class UploadType(val folder: String) {
    /** The user's avatar. */
    TYPE_0("avatar")
}
