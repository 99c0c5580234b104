/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.bean;

/** What a share posted. */
public class SocializeEntity {
    private final String shareContent;

    public SocializeEntity(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }
}
