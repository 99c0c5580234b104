/*
 * Builds the dialog's whole content in the constructor: a vertical list with one tappable row per
 * menu item, in menu order.
 */
package com.elmetia.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog listing the menu's items, each with its icon and title.
 */
public class ActionSheet extends Dialog {
    public interface ActionSheetListener {
        void onItemSelected(ActionSheet actionSheet, MenuItem menuItem);

        void onDismiss(ActionSheet actionSheet);
    }

    public ActionSheet(Context context, ActionMenu menu, final ActionSheetListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The items are read once here, so items added to the menu later do not appear.
        for (final ActionMenuItem item : menu.items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            // These padding values are raw pixels, not dp.
            row.setCompoundDrawablePadding(24);
            row.setPadding(24, 24, 24, 24);
            // A tap dismisses the dialog before reporting the item, and the dismissal also
            // triggers onDismiss, so the listener hears both.
            row.setOnClickListener(view -> {
                dismiss();
                listener.onItemSelected(this, item);
            });
            list.addView(row);
        }
        setContentView(list);
        setOnDismissListener(dialog -> listener.onDismiss(this));
    }
}
