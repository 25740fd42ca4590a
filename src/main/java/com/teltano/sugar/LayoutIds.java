/*
 * Holds layout int constants; only dialog_update is used, as UpdateDialog's content view. It is
 * set in a static block, so it is not a compile-time constant.
 */
package com.teltano.sugar;

public final class LayoutIds {
    public static final int dialog_update;static {dialog_update = 2131296256;}
    public static final int notification_action = 2131296257;
    public static final int notification_action_tombstone = 2131296258;
    public static final int notification_template_custom_big = 2131296259;
    public static final int notification_template_icon_group = 2131296260;
    public static final int notification_template_part_chronometer = 2131296261;
    public static final int notification_template_part_time = 2131296262;

}
