// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.util;

public final class AuthConstants {
    /** Unticked agreement: ask through the app's second consent dialog (UIConfigBuild.Builder.setUncheckDialogAuthLoginListener). */
    public static final int AUTHUNCHECKWAY_SECONDAUTHDIALOG = 1;

    private AuthConstants() {
    }
}
