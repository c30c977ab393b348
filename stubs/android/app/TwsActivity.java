/*
 * Stand-in for the host's TwsActivity: an Activity whose getTwsActionBar() works on its own
 * action bar.
 */
package android.app;

import com.tencent.tws.assistant.app.ActionBar;

public class TwsActivity extends Activity {
    public ActionBar getTwsActionBar() {
        return new ActionBar(getActionBar());
    }
}
