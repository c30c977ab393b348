/*
 * Gives nineteen integer names the ids 0x78060000 through 0x78060012, all distinct and with no
 * gaps. Each field is the id of a configured number, not the number itself. For example,
 * config_shortAnimTime is 0x78060000 here, and that value says nothing about any duration, delay
 * or weight.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$integer {
        public static final int config_shortAnimTime = 0x78060000;
        public static final int config_overflowDefaultDur = 0x7806000d;
        public static final int shadowRadius = 0x78060005;
        public static final int config_dialogDefaultDur = 0x7806000c;
        public static final int default_tab_indicator_fade_length = 0x7806000a;
        public static final int shadowDyUp = 0x78060004;
        public static final int action_bar_tab_layout_weight = 0x78060008;
        public static final int config_toastDefaultGravity = 0x78060007;
        public static final int config_activityDefaultDur = 0x78060002;
        public static final int default_start_activity_delay = 0x7806000b;
        /**
         * theme_icon_dispose_type has the highest id, 0x78060012, even though it is declared in
         * the middle of the list.
         */
        public static final int theme_icon_dispose_type = 0x78060012;
        public static final int config_activityShortDur = 0x78060001;
        public static final int config_listItemDefaultDelayTime = 0x78060010;
        public static final int config_listItemDefaultDur = 0x7806000e;
        public static final int config_longPressOnPowerBehavior = 0x78060003;
        public static final int config_listItemShortDelayTime = 0x78060011;
        public static final int default_tab_indicator_fade_delay = 0x78060009;
        public static final int config_listItemShortDur = 0x7806000f;
        public static final int config_listMenuExitFadeTime = 0x78060006;
    }
