/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists many platforms, but this stub has only QQ.
     */
    QQ
}
