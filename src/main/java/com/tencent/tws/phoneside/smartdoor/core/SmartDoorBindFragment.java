/*
 * Drives binding the smart door to the watch. The button first checks the watch link and the
 * network, then either starts phone verification or runs the bind. A bind checks accounts with
 * SmartDoorManager on a background task, then sends an attach request tagged with a fresh UUID. It
 * waits up to 12 seconds for a reply through the SmartDoorInvokeHandler callback, which
 * onCreateView registers and onDestroy removes. On success the account is saved as bound and the
 * activity switches to the unbind fragment; a failure or timeout resets the stored data and shows
 * a dialog.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;

import java.util.ArrayList;
import java.util.UUID;

public class SmartDoorBindFragment extends Fragment implements View.OnClickListener, SmartDoorInvokeHandler.ICallback{
    public final static String PHONENUM = "phonenum";
    public final static String HINT_TEXT = "hint_text";
    private static final String TAG = "SmartDoorBindFragment";
    //智能门禁同步部分
    SmartDoorManager mSmartDoorManager = SmartDoorManager.getInstance();
    private Button mCmdBtn;
    ProgressDialog mProgressDialog;
    /**
     * The UUID of the attach request in flight; it is null when no request is pending.
     */
    String mUUID;
    /**
     * The verified phone number, passed to both the account check and the attach request.
     */
    String mAccount;
    Handler mHandler = new Handler();
    /**
     * Only the timeout is posted to mTimerHandler, so removeCallbacksAndMessages(null) cancels it
     * without dropping callback work posted to mHandler.
     */
    Handler mTimerHandler = new Handler();
    /**
     * Set by onSmsCheckSucceed before the view exists; onCreateView clears it and starts exactly
     * one bind.
     */
    private boolean mBeginBind = false;

    private void onBindFailed(boolean needReVerify) {
        onBindFailed(needReVerify, R.string.textmsg);
    }

    /**
     * With needReVerify the account is dropped and both confirm and cancel reopen phone
     * verification. In every case the stored data is reset to unbound, the progress dialog closes,
     * the pending timeout is cancelled, and mUUID is cleared so later replies carrying the old
     * UUID are rejected.
     */
    final void onBindFailed(boolean needReVerify, int messageID) {
        if (needReVerify) {
            mAccount = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.textfaildetail));
            builder.setPositiveButton(getString(R.string.textverifynow), new DialogInterface.OnClickListener () {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The verification result comes back through
                    // SmartDoorActivity.onActivityResult to onPhoneVerifyReturn, which retries the
                    // bind.
                    goTargetActivity("com.alvalin.tws.phoneside.wallet.ui2.activity.PhoneVerifyActivity");
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    goTargetActivity("com.alvalin.tws.phoneside.wallet.ui2.activity.PhoneVerifyActivity");
                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(messageID));
            builder.setPositiveButton(getString(R.string.textokey), null);
            builder.show();
        }

        mSmartDoorManager.saveSmartDoorData("", false);
        mTimerHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mUUID = null;
    }

    /**
     * Starts the named class inside this app's own package with a hint text. It returns false if
     * anything throws, for example when getActivity() returns null.
     */
    final boolean goTargetActivity(String name) {
        boolean succed = false;

        try {
            Intent toPhoneverify = new Intent();
            Context context = getActivity().getApplicationContext();
            toPhoneverify.setClassName(context.getPackageName(), name);
            toPhoneverify.putExtra(SmartDoorBindFragment.HINT_TEXT, getString(R.string.smartdoor_smscheck_hint));
            // The launch goes through the activity, not the fragment, so the result reaches
            // SmartDoorActivity.onActivityResult with REQ_SMSCHECK unchanged.
            getActivity().startActivityForResult(toPhoneverify, SmartDoorActivity.REQ_SMSCHECK);

            succed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return succed;
    }

    private void onSendToWatchTimeout() {
        onBindFailed(false, R.string.textsendtowatchtimeout);
    }

    private void doBind() {
        // The dialog cannot be cancelled; only onBindFailed or the success path in onSucceed
        // dismiss it.
        mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.smartdoor_send_hint), false, false);

        // checkSmartDoorAccount fills this list on the background thread, and onPostExecute reads
        // it after that has returned.
        final ArrayList<String> accounts = new ArrayList<String>();

        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                return mSmartDoorManager.checkSmartDoorAccount(mAccount, accounts);
            }

            @Override
            protected void onPostExecute(Integer resultCode) {
                // ERROR_NO_DEVICE_LIST forces re-verification. ERROR_OK proceeds only with a
                // non-empty first account, otherwise it also forces re-verification. Any other
                // value fails without re-verification.
                if (resultCode.intValue() == SmartDoorManager.ERROR_NO_DEVICE_LIST) {
                    onBindFailed(true);
                    return;
                } else if (resultCode.intValue() == SmartDoorManager.ERROR_OK) {
                    String account = null;
                    if (!accounts.isEmpty())
                        account = accounts.get(0);
                    if (account == null || account.isEmpty()) {
                        onBindFailed(true);
                        return;
                    } else {
                        // Each attempt gets a new UUID, so onSucceed and onFail can reject replies
                        // that belong to earlier attempts.
                        mUUID = UUID.randomUUID().toString();
                        LogControlUtil.logi(TAG, "begin send to watch, uuid :" + mUUID);

                        // When the sync call returns false, the bind fails at once and no timeout
                        // is scheduled.
                        if (!mSmartDoorManager.syncSmartDoorAttach(mAccount, account, true, mUUID)) {
                            onBindFailed(false);
                        } else {
                            // 1000 * 12 ms = 12 s. Cancelled by onSucceed, onBindFailed and onDestroy.
                            mTimerHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogControlUtil.logi(TAG, "begin send to watch, timeout");
                                    onSendToWatchTimeout();
                                }
                            }, 1000 * 12);
                        }
                    }
                } else {
                    onBindFailed(false);
                }
                super.onPostExecute(resultCode);
            }
        }.execute(0);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: watch link, then network, then whether an account is known.
        // Each failed check shows a long toast and stops.
        if (!SmartDoorManager.isDmConnected()) {
            Toast.makeText(getActivity(),getString(R.string.smartdoor_where_bluetooth_not_linked),
                    Toast.LENGTH_LONG).show();
            return;
        }

        //先检测网络，再检测短信验证不！
        if (!SmartDoorManager.isNetConnected(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.smartdoor_wherenonetwork), Toast.LENGTH_LONG).show();
            return;
        }

        // Without an account, the user verifies first; the verified number then starts doBind
        // through onPhoneVerifyReturn.
        if(mAccount == null || mAccount.isEmpty())
            goTargetActivity("com.alvalin.tws.phoneside.wallet.ui2.activity.PhoneVerifyActivity");
        else
            doBind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogControlUtil.logi(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.cmd_config_layout, container,
                false);

        mCmdBtn = view.findViewById(R.id.tws_button_cmd);
        mCmdBtn.setOnClickListener(this);

        mCmdBtn.setText(getString(R.string.next_step));
        getActivity().setTitle(getString(R.string.smartdoor_sync_to_watch));

        Activity a = getActivity();
        if(a instanceof SmartDoorActivity) {
            SmartDoorActivity smartDoorActivity = (SmartDoorActivity)a;
            // This screen uses its own button, so the action bar's confirm toggle is hidden.
            smartDoorActivity.showConfirm(View.GONE);
        }

        // The handler keeps only one callback, so registering here replaces any earlier one.
        SmartDoorInvokeHandler.getInstance().setCallback(this);

        // For example, after gotoBackToBind("x") this branch clears the flag and starts doBind
        // with mAccount "x" as the view is created.
        if(mBeginBind) {
            mBeginBind = false;
            LogControlUtil.logi(TAG, "account:" + mAccount);
            doBind();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // removeCallback clears the registration only if this fragment is still the registered
        // callback, so a newer fragment's registration is kept.
        SmartDoorInvokeHandler.getInstance().removeCallback(this);
        mTimerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onFail(int error, String uuid) {
        // Only a null uuid or one equal to mUUID passes. Once mUUID is null after a failure or a
        // success, any non-null uuid is rejected.
        if(uuid != null && !uuid.equals(mUUID)) {
            LogControlUtil.logi(TAG, "onFail, invalid uuid");
            return;
        }

        // doCommand calls in from its own caller's thread, so the dialog work is posted to
        // mHandler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onBindFailed(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPhoneVerifyReturn(final String account) {
        mAccount = account;
        LogControlUtil.logi(TAG, "account:" + mAccount);
        doBind(); //能到这里，必定是有短信重新验证过了的
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSucceed(final String account, String uuid) {
        if(uuid != null && !uuid.equals(mUUID)) {
            LogControlUtil.logi(TAG, "onSucceed, invalid uuid");
            return;
        }

        // Clearing mUUID before the post makes a repeated reply with the same uuid fail the check
        // above.
        mUUID = null;
        mTimerHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.smartdoor_send_succeed), Toast.LENGTH_SHORT).show();
                mSmartDoorManager.saveSmartDoorData(account, true);

                Activity a = getActivity();
                if(a instanceof SmartDoorActivity) {
                    SmartDoorActivity smartDoorActivity = (SmartDoorActivity)a;
                    // The container is rebuilt; with the door now stored as bound, it shows the
                    // unbind fragment marked as a first bind.
                    smartDoorActivity.setDefaultFragmentEx(true);
                }
            }
        });

    }

    public void onSmsCheckSucceed(String account) {
        //在onCreateView中才有效，这里只触发
        mAccount = account;
        mBeginBind = true;
    }
}
