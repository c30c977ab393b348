/*
 * Stand-in for the host's ActionBar: hands on to Android's action bar, and shows the
 * multi-choice toggle in it as its custom view.
 */
package com.tencent.tws.assistant.app;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.tencent.tws.assistant.widget.ToggleButton;

public class ActionBar {
    private final android.app.ActionBar mBar;

    public ActionBar(android.app.ActionBar bar) {
        mBar = bar;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
    }

    public void setTitle(int resId) {
        mBar.setTitle(resId);
    }

    public View getMultiChoiceView(boolean unused) {
        ToggleButton toggle = new ToggleButton(mBar.getThemedContext());
        mBar.setCustomView(toggle, new android.app.ActionBar.LayoutParams(
                Gravity.END | Gravity.CENTER_VERTICAL));
        mBar.setDisplayShowCustomEnabled(true);
        return toggle;
    }
}
