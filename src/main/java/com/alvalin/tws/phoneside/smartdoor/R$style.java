/*
 * Six style names get the ids 0x780a0000 through 0x780a0005. AppBaseTheme (0x780a0004) and
 * AppTheme (0x780a0005) are adjacent but separate entries.
 */
package com.alvalin.tws.phoneside.smartdoor;

public final class R$style {
        public static final int ota_app_download_progress_bar = 0x780a0001;
        public static final int AppBaseTheme = 0x780a0004;
        public static final int Widget_GifMoviewView = 0x780a0003;
        public static final int AppTheme = 0x780a0005;
        public static final int SpinnerDialog = 0x780a0002;
        public static final int recommendation_listview = 0x780a0000;
    }
