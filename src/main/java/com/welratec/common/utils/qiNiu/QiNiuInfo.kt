/*
 * Both fields keep their starting values, null and empty, when they are not filled.
 */
package com.welratec.common.utils.qiNiu

/**
 * The image storage's answer: [data] the upload token (in a token answer), [key] the stored
 * file's key (in an upload answer), appended to NetWorkConstants.IMAGE_HTTP to make its address.
 */
class QiNiuInfo {
    var data: String? = null
    var key: String = ""
}
