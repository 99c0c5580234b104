/*
 * A lightweight MenuItem for ActionSheet rows. It keeps the id, title, icon and intent, plus the
 * enabled, visible, checkable and checked flags, and it resolves resource ids through the context
 * given at construction. Every other MenuItem call either does nothing and returns this for
 * chaining, or returns a fixed zero, false or null.
 */
package com.elmetia.widget.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * An item of an ActionMenu: an id, a title and an icon. It has no sub menu, shortcut or action view.
 */
public class ActionMenuItem implements MenuItem {
    /**
     * Read only by the title and icon setters that take resource ids, so it must be non-null
     * before those run.
     */
    private final Context context;
    private int itemId;
    private CharSequence title;
    private Drawable icon;
    private Intent intent;
    /**
     * Items start enabled and visible; ActionSheet shows every item whatever these flags say.
     */
    private boolean enabled = true, visible = true, checkable, checked;

    public ActionMenuItem(Context context) {
        this.context = context;
    }

    public MenuItem setItemId(int itemId) { this.itemId = itemId; return this; }
    public int getItemId() { return itemId; }
    public int getGroupId() { return 0; }
    /**
     * The order mirrors the id, so an item with id 3 reports order 3.
     */
    public int getOrder() { return itemId; }
    public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * Context.getText keeps any styling of the resource text, which is then stored like any other
     * title.
     */
    public MenuItem setTitle(int title) { return setTitle(context.getText(title)); }
    public CharSequence getTitle() { return title; }
    public MenuItem setTitleCondensed(CharSequence title) { return this; }
    /**
     * The condensed title is always the full title, since setTitleCondensed stores nothing.
     */
    public CharSequence getTitleCondensed() { return title; }
    public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    /**
     * Context.getDrawable throws Resources.NotFoundException for an unknown id.
     */
    public MenuItem setIcon(int iconRes) { return setIcon(context.getDrawable(iconRes)); }
    public Drawable getIcon() { return icon; }
    public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    public Intent getIntent() { return intent; }
    public MenuItem setShortcut(char numericChar, char alphaChar) { return this; }
    public MenuItem setNumericShortcut(char numericChar) { return this; }
    public char getNumericShortcut() { return 0; }
    public MenuItem setAlphabeticShortcut(char alphaChar) { return this; }
    public char getAlphabeticShortcut() { return 0; }
    public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    public boolean isCheckable() { return checkable; }
    public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    public boolean isChecked() { return checked; }
    public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    public boolean isVisible() { return visible; }
    public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    public boolean isEnabled() { return enabled; }
    public boolean hasSubMenu() { return false; }
    public SubMenu getSubMenu() { return null; }
    /**
     * Clicks do not go through the item; ActionSheet's listener receives the selection instead.
     */
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { return this; }
    public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    public void setShowAsAction(int actionEnum) { }
    public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    public MenuItem setActionView(View view) { return this; }
    public MenuItem setActionView(int resId) { return this; }
    public View getActionView() { return null; }
    public MenuItem setActionProvider(ActionProvider actionProvider) { return this; }
    public ActionProvider getActionProvider() { return null; }
    public boolean expandActionView() { return false; }
    public boolean collapseActionView() { return false; }
    public boolean isActionViewExpanded() { return false; }
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
