/*
 * Maps fifteen drawable names to the ids 0x78020000 through 0x7802000e, using each low 16-bit
 * value from 0x0000 to 0x000e once. Similar names are still separate entries. For example, ic_key
 * is 0x78020004 and pic_key is 0x78020008, so each reference picks exactly one image.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$drawable {
        public static final int wallet_common_button_disable = 0x7802000d;
        public static final int wallet_common_button_normal = 0x7802000e;
        public static final int dm_common_single_item_selector = 0x78020003;
        public static final int tws_download_progress_bar_press = 0x7802000a;
        public static final int app_download_progress_bg = 0x78020001;
        public static final int pic_key = 0x78020008;
        public static final int tws_download_progress_selector = 0x7802000b;
        public static final int ic_launcher = 0x78020005;
        public static final int ic_qianding_link = 0x78020006;
        public static final int wallet_btn_if_enable_bg = 0x7802000c;
        public static final int arrow = 0x78020002;
        public static final int app_download_progress = 0x78020000;
        public static final int pic_instruction_qianding = 0x78020007;
        public static final int tws_download_progress_bar = 0x78020009;
        public static final int ic_key = 0x78020004;
    }
