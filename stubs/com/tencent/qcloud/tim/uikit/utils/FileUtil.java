// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

import java.io.File;

/** initPath creates TUIKit's media folders on external storage. */
public class FileUtil {
    public static void initPath() {
        File root = new File(Environment.getExternalStorageDirectory(), "tuikit");
        for (String dir : new String[]{"image", "record", "video", "file"}) {
            new File(root, dir).mkdirs();
        }
    }
}
