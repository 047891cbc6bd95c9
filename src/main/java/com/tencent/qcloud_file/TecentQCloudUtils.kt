/*
 * Uploads local files to Tencent Cloud COS through one shared CosXmlService held by a singleton.
 * An init method must build that service first. upLoadFile names the object after the current time
 * and the file's last path segment, starts a transfer, and reports progress and then one success
 * or failure through OnTXCloudUpLoadCallBack. upLoadMultiFile starts one such upload per path
 * without waiting and gathers their answers into a single list. It answers the caller once every
 * upload has answered.
 */
package com.tencent.qcloud_file

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.welratec.common.bean.TXCloudRequestInfo
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.utils.DemoLog
import java.io.File

object TecentQCloudUtils {
    /**
     * Set by either init method and read by every upload; it stays null until one of them has run.
     */
    private var cosXmlService: CosXmlService? = null

    fun initTencentQCloud(context: Context): TecentQCloudUtils {
        val secretId: String = NetWorkConstants.TENCENT_CLOUD_SECRET_ID
        val secretKey: String = NetWorkConstants.TENCENT_CLOUD_SECRET_KEY

        // Requests are signed with short-lived credentials built from the configured id and key,
        // valid for 300 seconds.
        val credentialProvider: QCloudCredentialProvider =
            ShortTimeCredentialProvider(secretId, secretKey, 300)

        val region: String = NetWorkConstants.TENCENT_CLOUD_REGION
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()


        cosXmlService = CosXmlService(context, serviceConfig, credentialProvider)
        return this@TecentQCloudUtils
    }

    fun initTencentQCloudExQiniu(context: Context): TecentQCloudUtils {
        val credentialProvider: QCloudCredentialProvider =
            ShortTimeCredentialProvider(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                300
            )

        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion("YOUR_COS_REGION")
            .isHttps(true)
            .builder()
        cosXmlService = CosXmlService(context, serviceConfig, credentialProvider)
        return this@TecentQCloudUtils
    }


    fun upLoadFile(
        type: Int = 1,
        strPathUrl: String,
        callBack: OnTXCloudUpLoadCallBack? = null,
        bucketType: Int = 1
    ) {
        val transferConfig = TransferConfig.Builder().build()
        // A new TransferManager is built on every call, over whichever service the last init call
        // created.
        val transferManager = TransferManager(cosXmlService, transferConfig)
        // bucketType 1 uploads to the IM bucket, anything else to the general bucket
        val bucketName =
            if (bucketType == 1) NetWorkConstants.TENCENT_CLOUD_BUCKETNAME_IM else NetWorkConstants.TENCENT_CLOUD_BUCKETNAME_OTHER


        // The object key is the current millisecond time, a dash and the text after the last
        // slash. For "/sdcard/pics/b.jpg" at time 1000 the key is "1000-b.jpg"; a path ending in a
        // slash gives "1000-".
        val urls = strPathUrl.split("/")
        val cosPath: String
        var strName = ""
        if (urls.isNotEmpty()) {
            cosPath = System.currentTimeMillis().toString() + "-" + urls[urls.size - 1]
            strName = cosPath
        } else {
            cosPath = System.currentTimeMillis().toString()
            strName = cosPath
        }
        DemoLog.d(
            "qcloud",
            "--cosPath-- cosPath " + cosPath + " target  "
        )


        val srcPath: String = File(strPathUrl).toString()
        val cosXmlUploadTask: COSXMLUploadTask =
            transferManager.upload(bucketName, cosPath, srcPath, null)
        // complete and target are passed on as value and max, with no info object.
        cosXmlUploadTask.setCosXmlProgressListener { complete, target ->
            DemoLog.d(
                "qcloud",
                "--setCosXmlProgressListener-- complete " + complete + " target " + target
            )
            callBack?.onProgress(complete, target, null)
        }
        cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(
                cosXmlRequest: CosXmlRequest,
                cosXmlResult: CosXmlResult
            ) {
                // Success reports the generated key, not the access URL, both as the value and as
                // strUrl, with code 0 and type sent as text.
                val result = cosXmlResult as COSXMLUploadTask.COSXMLUploadTaskResult
                DemoLog.d("qcloud", "--onSuccess-- complete " + result.toString() + " " + result.accessUrl)
                callBack?.onAchieve(strName, 0, TXCloudRequestInfo().apply {
                    this.type = type.toString()
                    this.strUrl = strName
                })
            }

            override fun onFail(
                cosXmlRequest: CosXmlRequest?, clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // A client exception takes precedence; otherwise the service exception's text is
                // reported. Either way the info carries strUrl "error" and code -1.
                var strResult = ""
                if (clientException != null) {
                    clientException.printStackTrace()
                    strResult = clientException.toString()
                } else {
                    serviceException?.printStackTrace()
                    strResult = serviceException.toString()
                }
                DemoLog.d(
                    "qcloud",
                    "--onFail-- strResult " + strResult
                )
                callBack?.onAchieve(strResult, -1, TXCloudRequestInfo().apply {
                    this.type = type.toString()
                    this.strUrl = "error"
                })

            }
        })
        // State changes are only logged; the caller learns the outcome from the result listener
        // above.
        cosXmlUploadTask.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) {
                DemoLog.d(
                    "progress-qcloud",
                    "-- setTransferStateListener--  " + state + " "
                )
            }
        })
    }

    fun upLoadMultiFile(
        type: Int = 2,
        imgUrls: List<String>, callBack:
        OnTXCloudUpLoadCallBack? = null, bucketType: Int = 1
    ) {
        // An empty list is answered at once with code -1 and an empty result list, and no upload
        // starts.
        if (imgUrls.isEmpty()) {
            callBack?.onAchieve("列表为空！", -1, mutableListOf<TXCloudRequestInfo>())
            return
        }

        val listResult = mutableListOf<TXCloudRequestInfo>()
        // All uploads start together; a path listed twice is uploaded twice and counts twice.
        imgUrls.forEach {
            upLoadFile(type, it, object : OnTXCloudUpLoadCallBack {
                // Each upload answers on its own worker thread, so one at a time adds to the list.
                override fun onAchieve(value: String, code: Int, info: Any?) = synchronized(listResult) {
                    listResult.add(TXCloudRequestInfo().apply {
                        this.type = type.toString()
                        this.strUrl = value
                    })
                    // Every answer, success or failure, adds one entry whose strUrl is the value
                    // received, which is either a key or error text. The list therefore follows
                    // completion order, not input order. When its size reaches imgUrls.size, the
                    // caller gets code 0 once; with two paths, whichever answer arrives second
                    // brings the size to 2 and fires the callback.
                    if (listResult.isNotEmpty() && listResult.size == imgUrls.size) {
                        callBack?.onAchieve("", 0, listResult)
                    }
                }

                override fun onProgress(value: Long, max: Long, info: Any?) {
                }
            }, bucketType)
        }
    }


}
