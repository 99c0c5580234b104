/*
 * Opens an ActionSheet for the options' menu; both fields must be set, since the sheet reads the
 * menu's items and calls the listener on a tap and on dismissal.
 */
package com.elmetia.core.dialog;

import android.app.Activity;

import com.elmetia.widget.menu.ActionMenu;
import com.elmetia.widget.menu.ActionSheet;

public class MenuDialog {
    public static class MenuOptions {
        public ActionMenu menu;
        public ActionSheet.ActionSheetListener listener;
    }

    public static void show(Activity activity, MenuOptions options) {
        new ActionSheet(activity, options.menu, options.listener).show();
    }
}
