/*
 * Holds int identifiers for string resources used by the appcompat package, exposed as static
 * constants so code can look up text such as search hints, shortcut labels and accessibility
 * descriptions by number. Callers read the fields directly; the class carries no state or
 * behaviour beyond these values.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * The abc_ identifiers run consecutively from 2132017247 here to 2132017273 on the toolbar
     * collapse entry, one per field, so their order matches their values.
     */
    public static final int abc_action_bar_home_description = 2132017247;
    public static final int abc_action_bar_up_description = 2132017248;
    public static final int abc_action_menu_overflow_description = 2132017249;
    public static final int abc_action_mode_done = 2132017250;
    public static final int abc_activity_chooser_view_see_all = 2132017251;
    public static final int abc_activitychooserview_choose_application = 2132017252;
    public static final int abc_capital_off = 2132017253;
    public static final int abc_capital_on = 2132017254;
    public static final int abc_menu_alt_shortcut_label = 2132017255;
    public static final int abc_menu_ctrl_shortcut_label = 2132017256;
    public static final int abc_menu_delete_shortcut_label = 2132017257;
    public static final int abc_menu_enter_shortcut_label = 2132017258;
    public static final int abc_menu_function_shortcut_label = 2132017259;
    public static final int abc_menu_meta_shortcut_label = 2132017260;
    public static final int abc_menu_shift_shortcut_label = 2132017261;
    public static final int abc_menu_space_shortcut_label = 2132017262;
    public static final int abc_menu_sym_shortcut_label = 2132017263;
    public static final int abc_prepend_shortcut_label = 2132017264;
    public static final int abc_search_hint = 2132017265;
    public static final int abc_searchview_description_clear = 2132017266;
    public static final int abc_searchview_description_query = 2132017267;
    public static final int abc_searchview_description_search = 2132017268;
    public static final int abc_searchview_description_submit = 2132017269;
    public static final int abc_searchview_description_voice = 2132017270;
    public static final int abc_shareactionprovider_share_with = 2132017271;
    public static final int abc_shareactionprovider_share_with_application = 2132017272;
    public static final int abc_toolbar_collapse_description = 2132017273;
    /**
     * Stands apart from the consecutive abc_ block above, with a value 1316 past its last entry.
     */
    public static final int search_menu_title = 2132018589;

    /**
     * The private constructor, together with the final class, leaves the fields reachable only
     * statically.
     */
    private R$string() {
    }
}
