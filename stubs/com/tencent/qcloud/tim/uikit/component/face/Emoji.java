// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.component.face;

/** A face of an emoji group; filter is its name, as messages carry it. */
public class Emoji {
    private String filter;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
