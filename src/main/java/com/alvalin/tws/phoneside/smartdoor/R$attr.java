/*
 * Maps eighteen attribute names to the ids 0x78010000 through 0x78010011. The lines are not in
 * numeric order, but there are no gaps or repeats. R$styleable.TwsButton lists the same values in
 * ascending order, and its index constants depend on that order. Other code that writes
 * R$attr.text has the value put in its place when that code is compiled. So changing a number here
 * also means rebuilding those classes.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$attr {
        public static final int disabled_background = 0x78010007;
        public static final int focused_background = 0x78010005;
        public static final int disabled_borderColor = 0x7801000b;
        public static final int normal_borderColor = 0x78010008;
        public static final int text = 0x78010000;
        public static final int height = 0x78010001;
        public static final int radius = 0x78010002;
        public static final int twsButtonMode = 0x78010003;
        public static final int pressed_background = 0x78010006;
        public static final int focused_borderColor = 0x78010009;
        public static final int progress_borderColor = 0x7801000e;
        public static final int disabled_textColor = 0x78010011;
        public static final int progressColor = 0x7801000d;
        public static final int borderWidth = 0x7801000c;
        public static final int pressed_borderColor = 0x7801000a;
        public static final int textColor = 0x78010010;
        public static final int normal_background = 0x78010004;
        public static final int textSize = 0x7801000f;
    }
