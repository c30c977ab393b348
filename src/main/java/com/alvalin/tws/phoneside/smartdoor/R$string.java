/*
 * Assigns forty-four string names the ids 0x78090000 through 0x7809002b, using each low 16-bit
 * value once. The names fall into groups such as smart_door_verify, smart_door_unverify,
 * smart_door_sync and wallet. Their ids are mixed together, though, so a name's prefix does not
 * tell you where its id falls in the range. Each field holds only the id; the text itself is not
 * stored in this class.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$string {
        public static final int smart_door_unverify_ing = 0x78090015;
        public static final int smart_door_sync_failed = 0x7809001a;
        public static final int ota_watch_upgrade_dev_offline = 0x78090001;
        public static final int smart_door_begin_cmd = 0x78090012;
        public static final int smart_door_verify_title = 0x78090008;
        public static final int smart_door_verify_ing = 0x7809000b;
        public static final int smart_door_verify_failed_other = 0x7809000e;
        public static final int smart_door_sync_ing = 0x7809001f;
        public static final int wallet_get_verify_fail = 0x78090028;
        public static final int smart_door_notify_2 = 0x7809001c;
        public static final int wallet_phone_error = 0x78090029;
        public static final int smart_door_life = 0x78090017;
        public static final int smart_door_verify_bt_failed = 0x7809000f;
        public static final int smart_door_begin_words = 0x78090007;
        /**
         * wallet_reget_verify_reset (0x7809002b) has the highest id in the class.
         * wallet_reget_verify is a separate entry at 0x78090026.
         */
        public static final int wallet_reget_verify_reset = 0x7809002b;
        public static final int wallet_verify_confirm_fail = 0x7809002a;
        /**
         * Cancel and wallet_cancel are separate entries, 0x78090004 and 0x78090020, so they can
         * carry different text.
         */
        public static final int Cancel = 0x78090004;
        public static final int wallet_verifycode = 0x78090025;
        public static final int smart_door_verify_hint = 0x7809000c;
        public static final int smart_door_sync_already = 0x7809001e;
        public static final int smart_door_verify_cmd = 0x7809000a;
        public static final int wallet_confirm = 0x78090021;
        public static final int smart_door_verify_succeed = 0x78090010;
        public static final int smart_door_title = 0x78090005;
        public static final int smart_door_open_door_words = 0x78090011;
        public static final int smart_door_verify_words = 0x78090009;
        public static final int smart_door_cmd_words = 0x78090006;
        public static final int smart_door_unverify_cmd = 0x78090014;
        public static final int smart_door_unverify_failed = 0x78090016;
        public static final int wallet_next = 0x78090023;
        public static final int wallet_get_verify = 0x78090027;
        public static final int smart_door_verify_failed_account = 0x7809000d;
        public static final int smart_door_unverify_suc = 0x7809001d;
        public static final int smart_door_sync_succeed = 0x78090019;
        public static final int smart_door_unverify_words = 0x78090013;
        public static final int positive = 0x78090003;
        public static final int smart_door_sync_devlist = 0x78090018;
        /**
         * app_name has the lowest id, 0x78090000.
         */
        public static final int app_name = 0x78090000;
        public static final int smart_door_notify_1 = 0x7809001b;
        public static final int wallet_infoverify = 0x78090022;
        public static final int wallet_reget_verify = 0x78090026;
        public static final int wallet_cancel = 0x78090020;
        public static final int wallet_phonenum = 0x78090024;
        public static final int ota_watch_upgrade_net_invalid = 0x78090002;
    }
