/*
 * A mutable pair of strings that both start empty and are set after construction.
 */
package com.welratec.common.bean

/** One file stored in Tencent's cloud storage: [type] as the uploader named it, [strUrl] its key ("error" when it failed). */
class TXCloudRequestInfo {
    var type: String = ""
    var strUrl: String = ""
}
