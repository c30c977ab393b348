/*
 * Gives thirty-nine color names fixed int ids from 0x78050000 through 0x78050026. Each low 16-bit
 * value is used exactly once, so no two names share an id. The lines are not in numeric order. To
 * find the highest id in use, you have to scan every value rather than read the last line. Other
 * code that refers to one of these constants has the number put in its place when it is compiled.
 * So renumbering an entry means rebuilding that code too.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$color {
        /**
         * This is the largest id in the class, 0x78050026, so 0x0026 is the highest low half in
         * use even though the entry is declared first.
         */
        public static final int default_tab_indicator_selected_color = 0x78050026;
        public static final int action_bar_background = 0x78050013;
        public static final int dm_common_list_item_focused = 0x7805000b;
        public static final int dm_common_dialog_button_focused = 0x7805000e;
        public static final int wallet_lnt_balance = 0x78050019;
        public static final int wallet_loading_bubble = 0x78050016;
        public static final int logout_text_color = 0x78050007;
        public static final int wallet_charge_bt_bg_unselected = 0x7805001a;
        public static final int wallet_action_bar_background = 0x78050014;
        public static final int wallet_dialog_title_text_color = 0x78050020;
        public static final int transparent = 0x78050008;
        /**
         * This is the lowest id, 0x78050000. white and white2 are separate entries with the
         * adjacent low halves 0x0000 and 0x0001, so they cannot be swapped for each other.
         */
        public static final int white = 0x78050000;
        public static final int wallet_charge_bt_text_unselected = 0x7805001c;
        public static final int my_watch_fragment_revision_divider = 0x78050023;
        public static final int store_detail_divider_color = 0x78050021;
        public static final int sync_end_color = 0x78050025;
        public static final int wallet_bjt_balance = 0x78050018;
        public static final int ota_app_romversion_text_color = 0x78050011;
        public static final int white2 = 0x78050001;
        public static final int blue = 0x78050002;
        public static final int wallet_listview_divider_color = 0x78050022;
        public static final int wallet_detail_bt_text_disabled = 0x7805001e;
        /**
         * half_transparent (0x78050009) and transparent (0x78050008) are also distinct ids, one
         * apart.
         */
        public static final int half_transparent = 0x78050009;
        public static final int warning_red = 0x78050006;
        public static final int black = 0x78050003;
        public static final int ota_app_status_text_color = 0x78050010;
        public static final int unbind_divider_color = 0x78050024;
        public static final int ota_app_background = 0x7805000f;
        public static final int wallet_charge_bt_bg_selected = 0x7805001b;
        public static final int wallet_charge_bt_text_selected = 0x7805001d;
        public static final int wallet_detail_bt_text_enable = 0x7805001f;
        public static final int wallet_overall_background = 0x78050015;
        public static final int dm_common_item_normal = 0x7805000a;
        public static final int wallet_szt_balance = 0x78050017;
        public static final int dm_common_single_item_focused = 0x7805000c;
        public static final int dm_common_dialog_button_normal = 0x7805000d;
        public static final int smart_door_text_color = 0x78050012;
        public static final int red = 0x78050005;
        public static final int green = 0x78050004;
    }
