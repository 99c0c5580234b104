/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
