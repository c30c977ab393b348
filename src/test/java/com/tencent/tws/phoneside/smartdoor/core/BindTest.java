/*
 * Drives the bind flow of SmartDoorActivity end to end. A click on the bind button is followed by
 * the phone number returned as a successful verify result. The door list then goes to the
 * connected watch, and the plugin handles the watch's answer. The success test reads what the
 * watch last received and the screen that follows. The failure test runs three cases in one test:
 * a number other than PHONE, a watch lost mid-send, and a watch error code, reconnecting the watch
 * in between.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.tencent.tws.framework.common.DevMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

public class BindTest extends PluginTest {
    /** The bind button, then the phone number handed back as the host's phone check does. */
    private static SmartDoorActivity bindWith(String phone) {
        // setup() runs the activity through create, start and resume, so the bind button exists
        // before the click.
        SmartDoorActivity activity = Robolectric.buildActivity(SmartDoorActivity.class).setup().get();
        activity.findViewById(R.id.tws_button_cmd).performClick();
        // The click must have started the verify screen for result; if it did not,
        // getNextStartedActivityForResult gives null and reading .intent throws.
        Intent verify = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult calls onActivityResult with the request code of that started intent, so
        // the activity gets back the request it made.
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK,
                new Intent().putExtra(SmartDoorBindFragment.PHONENUM, phone));
        return activity;
    }

    @Test
    public void bindSendsTheDoorListAndShowsTheBoundScreen() throws Exception {
        final SmartDoorActivity activity = bindWith(PHONE);
        // Read right after the result is handled, before any background work or looper idle, so
        // the progress dialog is still the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The bound screen's info view appears only after the watch's answer, which the Device
        // posts ANSWER_DELAY_MS later on the main looper; waitFor idles the looper until then.
        waitFor(() -> activity.findViewById(R.id.smart_door_info) != null);
        assertFalse(progress.isShowing());
        assertEquals(text(R.string.smartdoor_send_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(SmartDoorManager.getInstance().isSmartDoorBind());
        JSONObject sent = watch.request;
        assertEquals(PHONE, sent.getString("account"));
        // Throws IllegalArgumentException, failing the test, when the sent uuid is not a UUID
        // string.
        UUID.fromString(sent.getString("uuid"));
        assertEquals(PHONE, watch.account);
        assertTrue(watch.doorList.contains("A1-01"));
        assertEquals(text(R.string.smart_door_bind_success),
                textOf(activity.findViewById(R.id.smart_door_info)));
    }

    @Test
    public void bindFailuresShowTheirDialogsAndStayUnbound() throws Exception {
        // A number other than PHONE ends in the textfaildetail dialog.
        bindWith("13800000009");
        waitFor(() -> text(R.string.textfaildetail).equals(latestDialogTitle()));

        bindWith(PHONE);
        waitFor(() -> watch.received != null);
        // The send has reached the watch. Disconnecting before its delayed answer is delivered
        // leaves that answer with no connected watch, which StartTest shows is ignored, so only
        // the plugin's wait can end.
        DevMgr.getInstance().disconnect();
        // 12 s of looper time is past the wait the test expects the plugin to keep for an answer,
        // so the timeout dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(text(R.string.textsendtowatchtimeout), latestDialogTitle());

        // A fresh watch, and the field must point at it because answer() sends as coming from
        // watch.
        watch = connect();
        bindWith(PHONE);
        waitFor(() -> watch.received != null);
        // A uuid that was not sent must leave the progress dialog up. idle() runs only tasks
        // already due, so the Device's own answer, posted ANSWER_DELAY_MS after the send, has not
        // come yet.
        answer("another-uuid", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The right uuid with error code 5 is the failure that ends this bind.
        answer(watch.request.getString("uuid"), 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.textmsg), latestDialogTitle());
        assertFalse(SmartDoorManager.getInstance().isSmartDoorBind());
        // After all later looper tasks, the Device's own answer among them, the latest dialog
        // still has the textmsg title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(text(R.string.textmsg), latestDialogTitle());
    }
}
