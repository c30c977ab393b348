/*
 * Two animation ids sharing the prefix 0x7804, numbered from zero.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$anim {
        public static final int fragment_open_enter = 0x78040000;
        public static final int fragment_open_exit = 0x78040001;
    }
