// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
}
