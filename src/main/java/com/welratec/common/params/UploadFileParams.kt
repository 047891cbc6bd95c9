package com.welratec.common.params

/** A file to store: its name and its bytes in Base64, sent with the upload token. */
class UploadFileParams(
    val userId: Int,
    val token: String,
    val folder: String,
    val fileName: String,
    val content: String
)
