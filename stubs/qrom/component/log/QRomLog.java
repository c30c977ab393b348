/*
 * Stand-in for the host's QRomLog: android.util.Log.
 */
package qrom.component.log;

import android.util.Log;

public final class QRomLog {
    private QRomLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
