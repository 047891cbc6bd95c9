// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.login;

/** Answers a profile query with a UserModel carrying the requested id; nothing is fetched. */
public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        if (callback == null) return;
        if (userId == null || userId.isEmpty()) {
            callback.onFailed(-1, "userId is empty");
            return;
        }
        // userName and userAvatar stay null here, while the real module fills them from the
        // profile it fetches.
        UserModel model = new UserModel();
        model.userId = userId;
        callback.onSuccess(model);
    }
}
