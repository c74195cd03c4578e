package com.belderix.schedule.share.activity;

/**
 * One platform cell of the share grid: label, icon, the index shareSelected switches on, and
 * whether it is checked.
 */
class ShareItem {
    final String name;
    final int icon;
    final int index;
    boolean checked;

    ShareItem(String name, int icon, int index, boolean checked) {
        this.name = name;
        this.icon = icon;
        this.index = index;
        this.checked = checked;
    }

    ShareItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
