/*
 * Process-wide singleton that receives watch messages as an ICommandHandler and forwards attach
 * results to the single registered ICallback. doCommand decodes an InvokeItem and parses its JSON.
 * For attach messages that carry an account, it calls onSucceed when error_code is 0 and onFail
 * otherwise, passing the uuid so the receiver can match the reply to its request. Callback changes
 * and dispatch share this object's lock.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.InvokeItem;

import org.json.JSONObject;

public class SmartDoorInvokeHandler  implements ICommandHandler {
    private static final String TAG = "SmartDoorInvokeHandler";
    private ICallback mCb;
    private static SmartDoorInvokeHandler sInstance;

    public interface ICallback {
        void onSucceed(String account, String uuid);
        void onFail(int errcode, String uuid);
    }

    private SmartDoorInvokeHandler() {
    }
    /**
     * Created on the first call; SmartDoorApp.onCreate makes that call at start-up.
     */
    public static SmartDoorInvokeHandler getInstance() {
        if(sInstance == null) {
            LogControlUtil.logi(TAG, "init instance");
            sInstance = new SmartDoorInvokeHandler();
        }
        return sInstance;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device fromDevice) {
        LogControlUtil.logi(TAG, "doCommand");
        if (DevMgr.getInstance().connectedDev() == null) {
            LogControlUtil.logi(TAG, "driver is disconnected");
            // Returns true on every path, including when the message is dropped.
            return true;
        }

        // Holding the lock during dispatch stops setCallback and removeCallback from swapping mCb
        // in the middle of a call; the callbacks post their UI work instead of running it here.
        synchronized (this) {
            if (mCb == null) {
                LogControlUtil.logi(TAG, "mCb is null,and i am =" + this);
                return true;
            }
            try {
                InvokeItem inv = new InvokeItem();
                inv.readFrom(msg.getInputStreamUTF8());
                String json = inv.json;
                LogControlUtil.logi(TAG, json);
                JSONObject jsonObject = new JSONObject(json);
                // getBoolean and getInt throw when a key is missing, so such messages end in the
                // catch. Messages with attach false, or with no account, are ignored. For example,
                // attach true, an account and error_code 3 with no uuid calls onFail(3, "").
                if (jsonObject.getBoolean("attach")) {
                    if (jsonObject.has("account")) {
                        String accout = jsonObject.getString("account");
                        String uuid = "";
                        if (jsonObject.has("uuid"))
                            uuid = jsonObject.getString("uuid");
                        int errorCode = jsonObject.getInt("error_code");
                        LogControlUtil.logi(TAG, "mCb.onSucceed");
                        if(errorCode == 0)
                            mCb.onSucceed(accout, uuid);
                        else
                            mCb.onFail(errorCode, uuid);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public synchronized void setCallback(ICallback cb) {
        LogControlUtil.logi(TAG, "setCallback " + cb);
        this.mCb = cb;
    }

    public synchronized void removeCallback(ICallback cb) {
        if(cb != null)
         LogControlUtil.logi(TAG, "removeCallback " + cb);
        // The comparison is by reference, so a fragment that is no longer registered cannot clear
        // a newer fragment's callback.
        if(cb == this.mCb) {
            mCb = null;
        }
    }
}
