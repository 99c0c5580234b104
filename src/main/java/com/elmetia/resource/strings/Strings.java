/*
 * Gives names to the string resource ids for share outcomes; callers pass these ints to
 * ToastUtils.showResource or Context.getString.
 */
package com.elmetia.resource.strings;

import com.elmetia.R;

public class Strings {
    public static final int shareSuccess = R.string.share_success;
    public static final int shareFailed = R.string.share_failed;
    public static final int shareMediaError = R.string.share_media_error;
    public static final int snsErrorFormat = R.string.sns_error_format;
    public static final int shareUnsupported = R.string.share_unsupported;
}
