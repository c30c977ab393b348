/*
 * Three boolean names with the int ids 0x78080000 to 0x78080002. These fields hold ids, not the
 * booleans themselves.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$bool {
        public static final int config_allowActionMenuItemTextWithIcon = 0x78080000;
        public static final int default_tab_indicator_fades = 0x78080001;
        public static final int config_statusbar_state = 0x78080002;
    }
