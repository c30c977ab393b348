/*
 * Keeps the phone-side smart-door binding and pushes the door list to the connected watch. The
 * binding is two preference entries, an account string and an attached flag: saveSmartDoorData
 * writes them, and isSmartDoorBind and doSyncDevList read them. doSyncDevList is the main path.
 * When the account is bound, checkSmartDoorAccount posts it to the door service, and a successful
 * reply body goes to syncSmartDoorAttach, which wraps it in an InvokeItem and sends it through
 * MsgSender, gzipped unless the watch build is an early one. init must run once before any method
 * that reads preferences, because those use the stored context and its receiver starts a sync on
 * every device connection.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.util.NetworkUitls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SmartDoorManager {
    private static final String TAG = "SmartDoorManager";

    /**
     * Created lazily by getInstance; the receiver and both fragments share this one instance.
     */
    private static SmartDoorManager sInstance;

    private Context mContext;

    /**
     * Result codes of checkSmartDoorAccount. ERROR_NET means a non-200 status or a transport
     * exception, ERROR_NO_DEVICE_LIST means the reply lacks a "Y" flag, and ERROR_OTHERS means the
     * form entity could not be built.
     */
    public static final int ERROR_OK = 0;
    public static final int ERROR_NET = -1;
    public static final int ERROR_NO_DEVICE_LIST = -2;
    public static final int ERROR_OTHERS = -3;

    /**
     * When true, checkSmartDoorAccount trims each reply down to its first door through
     * processDevListTest.
     */
    public static final boolean TEST_MODE = false;

    public static final String PROVIDER_SMART_DOOR = "provider_smart_door";

    /**
     * Keys inside the PROVIDER_SMART_DOOR preferences: the bound account and whether it is
     * attached.
     */
    public static final String EXTRA_ACCOUNT = "extra_account";
    public static final String EXTRA_ATTACHED = "extra_attached";

    public static final String EXTRA_BEGIN_SHOWED = "extra_begin_showed";

    /**
     * Registered by init for the device-connected action, so each watch connection runs
     * doSyncDevList on a new thread.
     */
    private BroadcastReceiver mReceiverBluetooth = new SmartDoorBluetoothReceiver(this);

    public static SmartDoorManager getInstance() {
        if (sInstance == null) {
            sInstance = new SmartDoorManager();
        }
        return sInstance;
    }

    /**
     * Must be called before doSyncDevList, saveSmartDoorData or isSmartDoorBind, since all of them
     * read mContext.
     */
    public void init(Context context) {
        mContext = context;

        final IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        mContext.registerReceiver(mReceiverBluetooth, filter);
    }

    /**
     * An unset account reads as empty, and callers treat that the same as not bound.
     */
    private String readAccount(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(EXTRA_ACCOUNT, "");
    }

    /**
     * Sends one syncSmartDoorData command to the connected watch. Returns true once the command
     * has been handed to MsgSender, and false when no watch is connected, compression fails or any
     * step throws. A true result says nothing about whether the watch received or applied the
     * data.
     */
    private boolean sendDataToWatch(String account, boolean bAttach, String type,
            String data, boolean bNoResultBack, String uuid) {
        boolean b = false;

        final Device dev = DevMgr.getInstance().connectedDev();
        if (dev == null) {
            LogControlUtil.logi(TAG, "driver is disconnected");
            return b;
        }

        try {
            final WatchDeviceInfo wdi = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(dev);
            boolean oldLogic = false;

            // Early GA builds of this watch model only understand the uncompressed format
            if (wdi != null) {
                String build_no = wdi.m_strBuildNo;
                String vendor = wdi.m_strVendorName;
                String build_type = wdi.m_strTosBuildType;

                // The uncompressed path is taken only for one watch model from one vendor on GA
                // builds numbered 115 or lower. For example, build "115" goes the old way and
                // "116" the new way. A build number that isn't an integer makes Integer.valueOf
                // throw, so the method returns false without sending anything.
                if ("PW-O116CH".equals(wdi.m_strWatchModel) && "Goer".equals(vendor)) {
                    if ("GA".equals(build_type)) {
                        int no = Integer.valueOf(build_no);
                        if (no <= 115) {
                            oldLogic = true;
                        }
                    }
                }
            }

            // Holds the full payload: attach flag, account, type, uuid and, when given, the door
            // reply body as device_list_data.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("attach", bAttach);
            jsonObject.put("account", account);
            jsonObject.put("type", type);
            jsonObject.put("uuid", uuid);
            if (!bNoResultBack) {
                jsonObject.put("no_result_back", true);
            }
            if (data != null && !data.isEmpty()) {
                jsonObject.put("device_list_data", data);
            }

            final InvokeItem ii = new InvokeItem();
            ii.method = "syncSmartDoorData";

            // The old format puts the JSON in ii.json with a four-byte zeroed data array. The new
            // format moves the full JSON, gzipped, into ii.data and leaves a small header in
            // ii.json with gzip set and the attach flag stored under new_attach.
            if (oldLogic) {
                Log.w(TAG, "use old logic");
                ii.json = jsonObject.toString();
                ii.data = new byte[4];
            } else {
                Log.w(TAG, "use new logic");
                JSONObject jsonSt = new JSONObject();
                jsonSt.put("gzip", true);
                jsonSt.put("new_attach", bAttach);
                jsonSt.put("account", account);
                jsonSt.put("type", type);
                jsonSt.put("uuid", uuid);
                if (!bNoResultBack) {
                    jsonSt.put("no_result_back", true);
                }

                // Order matters here: ii.json first holds the full payload so it can be
                // compressed, and only then is it overwritten with the header.
                ii.json = jsonObject.toString();
                ii.data = this.gzip(ii.json);
                ii.json = jsonSt.toString();

                // gzip returns null on failure, and returning false here keeps a header from being
                // sent without its body.
                if (ii.data == null) {
                    Log.w(TAG, "gzip error");
                    return b;
                }
            }

            MsgSender.getInstance().sendCmd(dev, 7051, ii, null);
            LogControlUtil.logi(TAG, "send data to watch " + jsonObject);

            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Compresses the string's bytes, taken in the platform default charset, into one gzip stream.
     * Returns null for null or empty input or when writing fails, so callers must check for null.
     */
    private byte[] gzip(String str) {
        byte[] out = null;

        if (str != null && !str.isEmpty()) {
            byte[] in = str.getBytes();
            LogControlUtil.logi(TAG, "length befor gzip :" + in.length);
            ByteArrayOutputStream byteout = new ByteArrayOutputStream();

            try {
                GZIPOutputStream gzip = new GZIPOutputStream(byteout);
                gzip.write(in);
                // finish writes the gzip trailer into byteout before toByteArray reads it.
                gzip.finish();
                gzip.close();

                out = byteout.toByteArray();

                byteout.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (out == null) {
                LogControlUtil.logi(TAG, "length after gzip :0");
            } else {
                LogControlUtil.logi(TAG, "length after gzip :" + out.length);
            }
        }

        return out;
    }

    /**
     * Sends the reply body as device_list_data with attach set to true. doSyncDevList calls this
     * with bNoResultBack true and an empty uuid.
     */
    public boolean syncSmartDoorAttach(String account, String data, boolean bNoResultBack, String uuid) {
        return sendDataToWatch(account, true, "smart_door_sync", data, bNoResultBack, uuid);
    }

    /**
     * A detach sends an empty account, no data and attach false, under the same smart_door_sync
     * type.
     */
    public boolean syncSmartDoorDetach(String uuid) {
        return sendDataToWatch("", false, "smart_door_sync", null, true, uuid);
    }

    /**
     * commit writes synchronously, so a following isSmartDoorBind sees the new values. Unbinding
     * passes an empty account and false.
     */
    public void saveSmartDoorData(String account, boolean bAttached) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PROVIDER_SMART_DOOR,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(EXTRA_ACCOUNT, account);
        editor.putBoolean(EXTRA_ATTACHED, bAttached);
        editor.commit();
    }

    /**
     * Success means the reply parses and its data object has flag "Y". Malformed JSON or a missing
     * data object throws inside the try, which gives false.
     */
    private boolean isCheckSuc(final String responseBody) {
        boolean b = false;

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            String flag = dataObj.optString("flag");
            b = "Y".equals(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Rewrites the reply so data.door_list holds at most its first entry: three doors become one,
     * and no doors stays an empty array. Returns null if the body can't be parsed, and that null
     * then fails isCheckSuc.
     */
    private String processDevListTest(final String responseBody) {
        String str = null;

        LogControlUtil.logi(TAG, " processDevListTest...");

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            JSONArray doorInfoList = dataObj.optJSONArray("door_list");

            dataObj.remove("door_list");

            JSONArray arr = new JSONArray();

            if (doorInfoList != null && doorInfoList.length() > 0) {
                LogControlUtil.logi(TAG, " processDevListTest...doorInfoList len "
                        + doorInfoList.length());
                arr.put(doorInfoList.get(0));
            }

            dataObj.put("door_list", arr);
            jsonObject.remove("data");
            jsonObject.put("data", dataObj);

            str = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Posts the account as the form field phone to the door service, with 10 s connect and read
     * timeouts. On success the raw reply body is appended to arrayList for the caller and ERROR_OK
     * is returned; for every other code the list is left untouched.
     */
    public int checkSmartDoorAccount(String account, ArrayList<String> arrayList) {
        int resultCode = ERROR_OK;

        final String uri = "https://door-api.example/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door/";
        HttpPost httpPost = new HttpPost();
        httpPost.getParams().setParameter("phone", account);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("phone", account));

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs);
            httpPost.setEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return ERROR_OTHERS;
        }

        httpPost.setURI(URI.create(uri));
        HttpClient httpClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

        try {
            HttpResponse response = httpClient.execute(httpPost);

            StatusLine statusLine = response.getStatusLine();

            int statusCode = statusLine.getStatusCode();

            // This early return still runs the finally block, so the connection manager is shut
            // down on every path after execute.
            if (statusCode != HttpStatus.SC_OK) {
                return ERROR_NET;
            }

            HttpEntity httpEntity = response.getEntity();
            String responseBody = EntityUtils.toString(httpEntity, "UTF-8");
            int len = responseBody == null ? 0 : responseBody.getBytes().length;
            LogControlUtil.logi(TAG, "response body len: " + len);
            LogControlUtil.logi(TAG, "response body : " + responseBody);
            if (SmartDoorManager.TEST_MODE) {
                responseBody = processDevListTest(responseBody);
            }
            if (isCheckSuc(responseBody)) {
                arrayList.add(responseBody);
                resultCode = ERROR_OK;
            } else {
                resultCode = ERROR_NO_DEVICE_LIST;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            resultCode = ERROR_NET;
        } catch (IOException e) {
            e.printStackTrace();
            resultCode = ERROR_NET;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return resultCode;
    }

    /**
     * Runs the network request on the calling thread, which is why callers start it on a worker
     * thread. Nothing is sent unless the stored flag is attached and the account is non-empty. Any
     * error code from checkSmartDoorAccount ends the sync silently, with no callback from here.
     */
    public void doSyncDevList() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PROVIDER_SMART_DOOR,
                Context.MODE_PRIVATE);

        final boolean bAttached = sharedPreferences.getBoolean(EXTRA_ATTACHED, false);
        final String account = readAccount(sharedPreferences);

        LogControlUtil.logi(TAG, "doSyncDevList, account " + account + ", bAttached " + bAttached);

        if (bAttached && account != null && !account.isEmpty()) {
            ArrayList<String> data = new ArrayList<String>();

            int resultCode = checkSmartDoorAccount(account, data);
            if (resultCode == SmartDoorManager.ERROR_OK && !data.isEmpty()) {
                String responseBody = data.get(0);

                if (responseBody != null && !responseBody.isEmpty()) {
                    syncSmartDoorAttach(account, responseBody, true, "");
                }
            }
        }
    }

    /**
     * True while DevMgr reports a connected watch; both fragments check this before a sync or an
     * unbind.
     */
    public static boolean isDmConnected() {
        final Device dev = DevMgr.getInstance().connectedDev();
        return dev != null;
    }

    public static boolean isNetConnected(Context context) {
        return NetworkUitls.isNetConnected(context);
    }

    /**
     * Bound means the attached flag is set and the stored account is non-empty, the same test
     * doSyncDevList uses before syncing.
     */
    public boolean isSmartDoorBind() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PROVIDER_SMART_DOOR,
                Context.MODE_PRIVATE);
        final boolean bAttached = sharedPreferences.getBoolean(EXTRA_ATTACHED, false);
        final String account = readAccount(sharedPreferences);

        LogControlUtil.logi(TAG, "isSmartDoorBind, account " + account + ", bAttached " + bAttached);

        return bAttached && account != null && !account.isEmpty();
    }
}
