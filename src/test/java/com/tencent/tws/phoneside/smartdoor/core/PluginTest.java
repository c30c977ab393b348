/*
 * Base for the plugin's Robolectric tests. Before each test it starts the door service and
 * connects a watch. It also gives tests ways to connect other watches, wait for background work,
 * inject watch answers, and read texts and dialog titles. The watch field holds the Device that
 * tests read for what was last sent and that answer() speaks as. A test that disconnects must
 * reconnect and reassign it.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.proto.InvokeItem;

import doorservice.DoorService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part in every test: the door service runs and a watch is connected. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
    /** A resident with two doors in stubs/residents.json. */
    static final String PHONE = "13800000001";

    /**
     * Reassign after any reconnect, since answer() sends as coming from this device and tests read
     * what it received.
     */
    Device watch;

    @Before
    public void connectWatch() throws Exception {
        DoorService.start();
        watch = connect();
    }

    /** Connects a new watch of a kind that takes the gzip form. */
    static Device connect() {
        return connect(new WatchDeviceInfo("PW-O200", "Goer", "GA", "200"));
    }

    static Device connect(WatchDeviceInfo info) {
        Device dev = new Device(info);
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), dev);
        // connect() broadcasts the device-connected action; idle() delivers it on the main looper,
        // so receivers have run when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dev;
    }

    /** Lets background work and the main looper run, a little time at once, until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds, each with a 20 ms sleep for background threads and 20 ms of looper
        // time: about 5 s of each, stopping as soon as done holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test when done still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** An answer from the watch to an attach for PHONE on command 9049, as the host hands it on. */
    void answer(String uuid, int errorCode) {
        InvokeItem item = new InvokeItem();
        item.method = "syncSmartDoorData";
        // Always an attach answer for PHONE; only the uuid and error code vary.
        item.json = "{\"attach\":true,\"account\":\"" + PHONE + "\",\"uuid\":\"" + uuid
                + "\",\"error_code\":" + errorCode + "}";
        // dispatch() hands the message to the handler registered for CMD_SMART_SYNC, with watch as
        // sender, as if the watch had sent it.
        MsgDispatcher.getInstance().dispatch(
                new TwsMsg(SmartDoorApp.CMD_SMART_SYNC, item.toByteArray()), watch);
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String textOf(View view) {
        // Throws ClassCastException for a view that is not a TextView and NullPointerException for
        // a missing view.
        return ((TextView) view).getText().toString();
    }

    static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null only when no alert dialog has been shown; a dialog without a title gives the
        // string "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }
}
