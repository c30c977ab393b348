/*
 * Checks which screen SmartDoorActivity opens with, the begin screen's way to the bind screen, and
 * the order of checks the bind button makes before asking for the phone check. The saved bound
 * state decides the first screen. The bind button stops at the first missing prerequisite, the
 * watch and then the network. Only with both present does it start the verify activity for result.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tencent.tws.framework.common.DevMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SmartDoorActivityTest extends PluginTest {
    @Test
    public void showsTheBindScreenUnboundAndTheBoundScreenBound() {
        SmartDoorActivity unbound = Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
        // Unbound, the bind screen's button shows the next-step label.
        assertEquals(text(R.string.next_step), textOf(unbound.findViewById(R.id.tws_button_cmd)));

        // Saving the bound state before building a second activity makes that one open on the
        // bound screen with the sync-recover info.
        SmartDoorManager.getInstance().saveSmartDoorData(PHONE, true);
        SmartDoorActivity bound = Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
        assertEquals(text(R.string.smart_door_sync_recover),
                textOf(bound.findViewById(R.id.smart_door_info)));
    }

    @Test
    public void beginScreenLeadsToTheBindScreen() throws Exception {
        final SmartDoorActivity activity =
                Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
        // commitNow() swaps in the begin fragment synchronously, so its button can be found at
        // once.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SmartDoorMainFragment()).commitNow();
        View begin = activity.findViewById(R.id.smart_door_begin_cmd);
        assertEquals(text(R.string.smart_door_begin_cmd), textOf(begin));

        begin.performClick();
        // waitFor lets any posted or background step of the switch finish; the begin button must
        // then be gone and the bind button present.
        waitFor(() -> activity.findViewById(R.id.smart_door_begin_cmd) == null
                && activity.findViewById(R.id.tws_button_cmd) != null);
    }

    @Test
    public void bindButtonChecksWatchThenNetworkThenAccount() {
        SmartDoorActivity activity = Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
        View bind = activity.findViewById(R.id.tws_button_cmd);
        // With no connected watch the click stops at the watch check and shows its toast.
        DevMgr.getInstance().disconnect();
        bind.performClick();
        assertEquals(text(R.string.smartdoor_where_bluetooth_not_linked),
                ShadowToast.getTextOfLatestToast());

        // Reconnected, with the field updated, so the next click passes the watch check.
        watch = connect();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored for the third click.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what the network check must treat as no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bind.performClick();
        assertEquals(text(R.string.smartdoor_wherenonetwork), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        bind.performClick();
        // Gives the start the click recorded, or null if the click started nothing.
        ShadowActivity.IntentForResult verify = shadowOf(activity).getNextStartedActivityForResult();
        // This request code is the one the result will come back with, as BindTest's receiveResult
        // relies on.
        assertEquals(SmartDoorActivity.REQ_SMSCHECK, verify.requestCode);
        // Only the intent's component name is checked; the named class need not exist in the test.
        assertEquals("com.alvalin.tws.phoneside.wallet.ui2.activity.PhoneVerifyActivity",
                verify.intent.getComponent().getClassName());
        assertEquals(text(R.string.smartdoor_smscheck_hint),
                verify.intent.getStringExtra(SmartDoorBindFragment.HINT_TEXT));
    }
}
