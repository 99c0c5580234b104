/*
 * Shows short toasts through the held activity from any thread, because each toast is posted to
 * the main looper.
 */
package com.elmetia.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elmetia.core.ActivityHolder;

public class ToastUtils {
    public static void showResource(int id) {
        // The string is looked up on the calling thread, and only the toast is posted.
        showText(ActivityHolder.getContext().getString(id));
    }

    public static void showText(final String text) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(ActivityHolder.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Turns the resources' %@ placeholder into Java's %s.
     */
    public static String toFormatString(String format) {
        // Nothing but %@ changes, so "Got %@" becomes "Got %s", ready for String.format.
        return format.replace("%@", "%s");
    }
}
