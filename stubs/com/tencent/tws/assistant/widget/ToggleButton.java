/*
 * Stand-in for the host's ToggleButton: Android's.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;

public class ToggleButton extends android.widget.ToggleButton {
    public ToggleButton(Context context) {
        super(context);
    }
}
