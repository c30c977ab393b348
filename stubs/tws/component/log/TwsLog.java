/*
 * Stand-in for the host's TwsLog: android.util.Log.
 */
package tws.component.log;

import android.util.Log;

public final class TwsLog {
    private TwsLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
