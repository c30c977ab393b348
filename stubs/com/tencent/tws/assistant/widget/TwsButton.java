/*
 * Stand-in for the host's TwsButton: Android's Button.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TwsButton extends Button {
    public TwsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
