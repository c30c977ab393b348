/*
 * Assigns twenty-three id names the values 0x780b0000 through 0x780b0016, one for each low 16-bit
 * value, with none repeated. Because every value is distinct, looking up one of these ints finds
 * at most one name here.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$id {
        /**
         * cmd_detach (0x780b000d) and cmd_attach (0x780b0005) are separate ids, so each names its
         * own element.
         */
        public static final int cmd_detach = 0x780b000d;
        public static final int id_content = 0x780b0011;
        public static final int id_swipe_ly = 0x780b0015;
        public static final int unbind_layout = 0x780b0006;
        public static final int cmd_attach = 0x780b0005;
        public static final int recommended = 0x780b0002;
        public static final int text1 = 0x780b0007;
        public static final int main_layout = 0x780b0012;
        public static final int unbind_data = 0x780b000c;
        public static final int notify_text = 0x780b0008;
        public static final int sync_data = 0x780b000a;
        /**
         * bind_layout (0x780b0003) and unbind_layout (0x780b0006) are separate ids. sync_data and
         * sync_data_text are separate ids as well.
         */
        public static final int bind_layout = 0x780b0003;
        public static final int my_watch_revision_item_smartdoor_img = 0x780b000f;
        public static final int normal = 0x780b0000;
        public static final int cmd_begin = 0x780b0013;
        public static final int my_watch_revision_item_smartdoor_text = 0x780b0010;
        public static final int progress = 0x780b0001;
        public static final int my_watch_revision_item_smartdoor_layout = 0x780b000e;
        public static final int sync_data_text = 0x780b000b;
        public static final int logo = 0x780b0004;
        public static final int id_listview = 0x780b0016;
        public static final int wallet_phonenum_val = 0x780b0014;
        public static final int divider = 0x780b0009;
    }
