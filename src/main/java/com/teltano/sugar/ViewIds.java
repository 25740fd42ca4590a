/*
 * Holds int constants named for views. The shown code uses only btn1 to btn3, message, separate1
 * to separate3 and title, which UpdateDialog passes to findViewById. The values increase but skip
 * some numbers, for example between actions and async.
 */
package com.teltano.sugar;

public final class ViewIds {
    public static final int action_container = 2131165184;public static final int action_divider = 2131165185;

    public static final int action_image = 2131165186;public static final int action_text = 2131165187;public static final int actions = 2131165188;
    public static final int async= 2131165190;
    public static final int blocking= 2131165191;
    /**
     * The eight ids UpdateDialog uses are assigned in static blocks, so unlike the others they are
     * not compile-time constants. Callers read them at class initialization and cannot use them as
     * switch case labels.
     */
    public static final int btn1;static {btn1 = 2131165193;}
    public static final int btn2;static {btn2 = 2131165194;}
    public static final int btn3;static {btn3 = 2131165195;}
    public static final int chronometer = 2131165199;
    public static final int forever = 2131165206;
    public static final int icon = 2131165207;public static final int icon_group = 2131165208;
    public static final int info = 2131165209;public static final int italic = 2131165210;
    public static final int line1 = 2131165212;public static final int line3 = 2131165213;
    public static final int message;static {message = 2131165214;}
    public static final int normal = 2131165216;public static final int notification_background = 2131165217;
    public static final int notification_main_column = 2131165218;public static final int notification_main_column_container = 2131165219;
    public static final int right_icon = 2131165221;
    public static final int right_side = 2131165222;
    /**
     * Each separator is hidden together with its button when that button has no title.
     */
    public static final int separate1;static {separate1 = 2131165223;}
    public static final int separate2;static {separate2 = 2131165224;}
    public static final int separate3;static {separate3 = 2131165225;}
    public static final int tag_transition_group = 2131165227;
    public static final int tag_unhandled_key_event_manager = 2131165228;
    public static final int tag_unhandled_key_listeners = 2131165229;
    public static final int text = 2131165230;
    public static final int text2 = 2131165231;
    public static final int time = 2131165232;
    public static final int title;static {title = 2131165233;}
}
