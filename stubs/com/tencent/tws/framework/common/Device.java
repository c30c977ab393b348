/*
 * Stand-in for the host's Device, and the stand-in watch behind it. On command 7051
 * (syncSmartDoorData) it reads the request, the gunzipped data when the header says gzip, else
 * the JSON itself, and keeps what it was last sent: the item, the request read from it, the
 * account and the door list, which a detach clears. Unless no_result_back is set it answers
 * ANSWER_DELAY_MS later, as over the air, on the main looper, with command 9049 through
 * MsgDispatcher: error_code 0 when the door list parses as JSON or the request was a detach,
 * else 1.
 */
package com.tencent.tws.framework.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tws.proto.InvokeItem;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class Device {
    public static final int CMD_SYNC_SMART_DOOR = 7051;
    public static final int CMD_SMART_SYNC = 9049;
    public static final long ANSWER_DELAY_MS = 100;

    public final WatchDeviceInfo watchDeviceInfo;
    public volatile InvokeItem received;
    public volatile JSONObject request;
    public volatile String account;
    public volatile String doorList;

    public Device(WatchDeviceInfo info) {
        watchDeviceInfo = info;
    }

    void receive(TwsMsg msg) throws Exception {
        InvokeItem item = new InvokeItem();
        item.readFrom(msg.getInputStreamUTF8());
        if (msg.cmd() != CMD_SYNC_SMART_DOOR || !"syncSmartDoorData".equals(item.method)) {
            return;
        }
        JSONObject request = new JSONObject(item.json);
        if (request.optBoolean("gzip")) {
            byte[] json = new GZIPInputStream(new ByteArrayInputStream(item.data)).readAllBytes();
            request = new JSONObject(new String(json, StandardCharsets.UTF_8));
        }
        boolean attach = request.getBoolean("attach");
        account = attach ? request.getString("account") : null;
        doorList = attach ? request.optString("device_list_data", null) : null;
        received = item;
        this.request = request;
        if (request.optBoolean("no_result_back")) {
            return;
        }
        JSONObject answer = new JSONObject()
                .put("attach", attach)
                .put("account", request.getString("account"))
                .put("uuid", request.getString("uuid"))
                .put("error_code", attach && !parses(doorList) ? 1 : 0);
        InvokeItem reply = new InvokeItem();
        reply.method = item.method;
        reply.json = answer.toString();
        final TwsMsg back = new TwsMsg(CMD_SMART_SYNC, reply.toByteArray());
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> MsgDispatcher.getInstance().dispatch(back, this), ANSWER_DELAY_MS);
    }

    private static boolean parses(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
