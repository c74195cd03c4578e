package com.belderix.schedule.iystools;

/**
 * Hard-coded resource ids; rebuilding the app with changed resources can move the real ids while
 * these stay fixed.
 */
public final class ResourceIds {

    public static final class Layout {
        public static final int progress_notify_layout = 2130968618;
    }

    public static final class Drawable2 {
        public static final int icon_push = 2130903041;
    }

    public static final class Id {
        public static final int notify_percent = 2131296483;
        public static final int notify_progress = 2131296484;
        public static final int notify_text = 2131296482;
    }

}
