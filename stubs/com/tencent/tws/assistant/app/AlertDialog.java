/*
 * Stand-in for the host's AlertDialog: its Builder is Android's. The bottom button items become
 * the dialog's buttons, reported to the listener by their index; the host's button colours are
 * not copied, Android's stay.
 */
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialog {
    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, boolean bottomButtons) {
            super(context);
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        public Builder setBottomButtonColorItems(int[] colors) {
            return this;
        }

        public Builder setBottomButtonItems(String[] items,
                final DialogInterface.OnClickListener listener) {
            setPositiveButton(items[0], (dialog, which) -> listener.onClick(dialog, 0));
            setNegativeButton(items[1], (dialog, which) -> listener.onClick(dialog, 1));
            return this;
        }

        public android.app.AlertDialog show(boolean bottomButtons) {
            return show();
        }
    }
}
