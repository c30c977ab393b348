/*
 * Checks the screen SmartDoorActivity shows once bound: syncing the door list again, a sync that
 * gets no answer, and unbinding. Each test starts from a bound account whose door list the
 * connecting watch has already received and answered. The activity is built only after that, so
 * the clicks in each test make the only traffic the test reads.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.proto.InvokeItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BoundScreenTest extends PluginTest {
    /**
     * Built at the end of connectWatch, after the connect-time exchange is over.
     */
    private SmartDoorActivity mActivity;

    /** Bound before the watch connects, so the list that it is sent on connecting has landed. */
    @Before
    @Override
    public void connectWatch() throws Exception {
        // Saved before super.connectWatch() connects the watch, so the connect itself sends the
        // stored list.
        SmartDoorManager.getInstance().saveSmartDoorData(PHONE, true);
        // JUnit runs only this override, not the superclass's @Before, so the service start and
        // the watch connect must be called from here.
        super.connectWatch();
        waitFor(() -> watch.doorList != null);
        // With no callback, the connect-time answer that the next idle delivers is dropped, as
        // StartTest shows the handler does. It therefore cannot reach the activity built after it.
        SmartDoorInvokeHandler.getInstance().setCallback(null);
        // ANSWER_DELAY_MS of looper time delivers the Device's delayed answer to that first send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.ANSWER_DELAY_MS));
        mActivity = Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
    }

    private String info() {
        // Throws when the info view is absent, so a test fails here if the bound screen is not
        // showing.
        return textOf(mActivity.findViewById(R.id.smart_door_info));
    }

    @Test
    public void syncSendsTheListAgainAndShowsTheAnswer() throws Exception {
        // Kept so that assertNotSame can prove the sync sent a new item rather than leaving the
        // connect-time one as the last.
        InvokeItem before = watch.received;
        mActivity.findViewById(R.id.smart_door_sync_device).performClick();
        // The syncing label shows at once on the click, before any answer.
        assertEquals(text(R.string.smart_data_syncing),
                textOf(mActivity.findViewById(R.id.smart_door_sync_text)));

        // Waits until the Device's answer, posted ANSWER_DELAY_MS after the send, has been
        // handled.
        waitFor(() -> text(R.string.smart_door_sync_success).equals(info()));
        assertNotSame(before, watch.received);
        assertEquals(PHONE, watch.account);
        assertTrue(watch.doorList.contains("A1-01"));
        assertEquals(text(R.string.smart_door_sync_success_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncThatGetsNoAnswerCanBeTappedAgainAfterTheTimeout() {
        // Saved after the activity is built, with a number for which the test expects no answer
        // within 5 s.
        SmartDoorManager.getInstance().saveSmartDoorData("13800000003", true);
        View sync = mActivity.findViewById(R.id.smart_door_sync_device);
        sync.performClick();
        // The button is disabled while the sync is pending, so it cannot be tapped a second time.
        assertFalse(sync.isEnabled());
        // 5 s of looper time lets the sync's wait run out, and that must enable the button and
        // restore its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(sync.isEnabled());
        assertEquals(text(R.string.smart_data_sync),
                textOf(mActivity.findViewById(R.id.smart_door_sync_text)));
    }

    @Test
    public void unbindDetachesTheWatchAndReturnsToTheBindScreen() throws Exception {
        mActivity.findViewById(R.id.smart_door_unbind_device).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog must carry the unbind message, read through its shadow.
        assertEquals(text(R.string.smart_door_unbind_msg), shadowOf(confirm).getMessage().toString());

        // The positive button is the one that confirms the unbind.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the tasks already due, and the detach must have reached the watch by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watch.request.getBoolean("attach"));
        // The Device clears the account and door list on a request with attach false.
        assertNull(watch.account);
        assertFalse(SmartDoorManager.getInstance().isSmartDoorBind());
        // The toast and the bind screen are checked only after 2 s of looper time, so they may
        // come from delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(text(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(mActivity.findViewById(R.id.tws_button_cmd));
    }
}
