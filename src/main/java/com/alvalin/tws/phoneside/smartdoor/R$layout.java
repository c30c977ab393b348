/*
 * Seven layout names get the ids 0x78030000 through 0x78030006. smart_door_attach_view has the
 * lowest, 0x78030000, and test_refresh the highest.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$layout {
        public static final int test_main = 0x78030005;
        public static final int smart_door_main_view = 0x78030004;
        public static final int smart_door_detach_view = 0x78030001;
        public static final int smart_door_main = 0x78030003;
        public static final int smart_door_life_view = 0x78030002;
        public static final int test_refresh = 0x78030006;
        public static final int smart_door_attach_view = 0x78030000;
    }
