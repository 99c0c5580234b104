/*
 * Ordered list of ActionMenuItem entries that ActionSheet reads directly; items show in the order
 * they were added, duplicates included.
 */
package com.elmetia.widget.menu;

import android.content.Context;

import java.util.ArrayList;

public class ActionMenu {
    final ArrayList<ActionMenuItem> items = new ArrayList<ActionMenuItem>();

    public ActionMenu(Context context) {
    }

    public void addItem(ActionMenuItem item) {
        items.add(item);
    }
}
