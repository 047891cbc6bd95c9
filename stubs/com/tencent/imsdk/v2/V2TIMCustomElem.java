// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;
    private String description;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
