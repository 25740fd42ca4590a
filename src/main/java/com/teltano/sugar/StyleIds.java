/*
 * Holds style int constants; only UpdateDialog is used, as the theme passed to the UpdateDialog
 * constructor. It alone is set in a static block, so unlike the rest it is not a compile-time
 * constant.
 */
package com.teltano.sugar;

public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2131492864;
    public static final int TextAppearance_Compat_Notification_Info = 2131492865;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131492866;
    public static final int TextAppearance_Compat_Notification_Time = 2131492867;
    public static final int TextAppearance_Compat_Notification_Title = 2131492868;
    public static final int UpdateDialog;static {UpdateDialog = 2131492869;}
    public static final int Widget_Compat_NotificationActionContainer = 2131492870;
    public static final int Widget_Compat_NotificationActionText = 2131492871;
}
