// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

/** A conversation; the app only passes it around as a type. */
public class V2TIMConversation {
}
