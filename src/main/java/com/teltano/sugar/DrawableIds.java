/*
 * Holds int constants named for drawables. No shown code reads them, and the values rise by one at
 * a time from ic_notify to updte_button_top_nor.
 */
package com.teltano.sugar;

public final class DrawableIds {
    /**
     * ic_notify is assigned in a static block rather than at its declaration, so it is not a
     * compile-time constant. Other classes read it at class initialization instead of inlining it,
     * and it cannot serve as a switch case label.
     */
    public static final int ic_notify;static {ic_notify = 2131099648;}
    public static final int notification_action_background = 2131099649;public static final int notification_bg = 2131099650;

    public static final int notification_bg_low = 2131099651;public static final int notification_bg_low_normal = 2131099652;

    public static final int notification_bg_low_pressed = 2131099653;public static final int notification_bg_normal = 2131099654;public static final int notification_bg_normal_pressed = 2131099655;public static final int notification_icon_background = 2131099656;public static final int notification_template_icon_bg = 2131099657;public static final int notification_template_icon_low_bg = 2131099658;public static final int notification_tile_bg = 2131099659;public static final int notify_panel_notification_icon_bg = 2131099660;public static final int update_btn_bottom = 2131099661;public static final int update_btn_middle = 2131099662;public static final int update_btn_top = 2131099663;public static final int updte_bg = 2131099664;public static final int updte_button_bootm_click = 2131099665;public static final int updte_button_bootm_nor = 2131099666;public static final int updte_button_middle_click = 2131099667;public static final int updte_button_middle_nor = 2131099668;public static final int updte_button_top_click = 2131099669;public static final int updte_button_top_nor = 2131099670;}
