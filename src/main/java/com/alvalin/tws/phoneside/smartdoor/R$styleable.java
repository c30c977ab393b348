/*
 * Pairs the TwsButton id array with one index constant per attribute. Each constant is the
 * position of that attribute's id in the array. The array holds nineteen ids in ascending order.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$styleable {
        public static final int TwsButton_disabled_borderColor = 12;
        public static final int TwsButton_twsButtonMode = 4;
        public static final int TwsButton_progress_borderColor = 15;
        public static final int TwsButton_disabled_background = 8;
        public static final int TwsButton_progressColor = 14;
        public static final int TwsButton_focused_borderColor = 10;
        public static final int TwsButton_pressed_borderColor = 11;
        /**
         * Index 0 holds 0x01010136, the only value outside the 0x7801 range. Indexes 1 to 18 hold
         * 0x78010000 to 0x78010011 in order. For example, TwsButton_textSize is 16, and
         * TwsButton[16] is 0x7801000f, the value of R$attr.textSize. Inserting or reordering
         * entries would shift these positions, so later constants would point at other attributes.
         */
        public static final int[] TwsButton = { 0x01010136, 0x78010000, 0x78010001, 0x78010002, 0x78010003, 0x78010004, 0x78010005, 0x78010006, 0x78010007, 0x78010008, 0x78010009, 0x7801000a, 0x7801000b, 0x7801000c, 0x7801000d, 0x7801000e, 0x7801000f, 0x78010010, 0x78010011 };
        public static final int TwsButton_pressed_background = 7;
        public static final int TwsButton_height = 2;
        public static final int TwsButton_normal_borderColor = 9;
        public static final int TwsButton_radius = 3;
        public static final int TwsButton_text = 1;
        public static final int TwsButton_textSize = 16;
        public static final int TwsButton_textColor = 17;
        public static final int TwsButton_normal_background = 5;
        public static final int TwsButton_borderWidth = 13;
        public static final int TwsButton_disabled_textColor = 18;
        public static final int TwsButton_android_max = 0;
        public static final int TwsButton_focused_background = 6;
    }
