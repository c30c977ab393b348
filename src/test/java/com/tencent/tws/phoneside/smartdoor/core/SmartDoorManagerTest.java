/*
 * Checks SmartDoorManager's sending of the door list. It covers which watch kinds get the request
 * as plain JSON and which get the gzip form, and that a send fails with no watch connected. It
 * also checks that a newly connected watch is sent the stored list only when an account is bound.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;

import org.json.JSONObject;
import org.junit.Test;

public class SmartDoorManagerTest extends PluginTest {
    /**
     * A door list that parses as JSON, so the Device answers it with error code 0.
     */
    private static final String DOORS = "{\"data\":{\"flag\":\"Y\",\"door_list\":[\"小区东门\"]}}";

    /** Sends the door list to a watch of that kind; true when it came as plain JSON. */
    private static boolean sentPlain(String model, String vendor, String type, String no)
            throws Exception {
        Device dev = connect(new WatchDeviceInfo(model, vendor, type, no));
        // The asserts right after expect the watch to hold the list already, so the send must be
        // done when the call returns.
        assertTrue(SmartDoorManager.getInstance().syncSmartDoorAttach(PHONE, DOORS, true, "u"));
        assertEquals(DOORS, dev.doorList);
        assertEquals(PHONE, dev.account);
        // The item's header JSON carries gzip true only for the gzip form, whose data the Device
        // unzipped; with no flag the request was plain.
        return !new JSONObject(dev.received.json).optBoolean("gzip");
    }

    @Test
    public void oldGoerBuildsGetPlainJsonAndOtherWatchesGzip() throws Exception {
        // Goer GA build 115 gets plain JSON; build 116, a BETA build, or another vendor each gets
        // gzip.
        assertTrue(sentPlain("PW-O116CH", "Goer", "GA", "115"));
        assertFalse(sentPlain("PW-O116CH", "Goer", "GA", "116"));
        assertFalse(sentPlain("PW-O116CH", "Goer", "BETA", "100"));
        assertFalse(sentPlain("PW-O116CH", "Other", "GA", "100"));

        DevMgr.getInstance().disconnect();
        // With no connected watch the send reports false.
        assertFalse(SmartDoorManager.getInstance().syncSmartDoorAttach(PHONE, DOORS, true, "u"));
    }

    @Test
    public void aWatchThatConnectsIsSentTheStoredDoorListOnlyWhenBound() throws Exception {
        Device unbound = connect();
        // Only wall time passes here, 300 ms for any background send, since connect() already
        // idled the looper.
        Thread.sleep(300);
        // Nothing received means the unbound state sent nothing on connect.
        assertNull(unbound.received);

        SmartDoorManager.getInstance().saveSmartDoorData(PHONE, true);
        final Device bound = connect();
        waitFor(() -> bound.doorList != null);
        assertEquals(PHONE, bound.account);
        assertTrue(bound.doorList.contains("A1-01"));
    }
}
