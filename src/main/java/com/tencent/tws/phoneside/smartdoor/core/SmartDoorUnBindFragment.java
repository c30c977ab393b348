/*
 * Drives the bound-state screen, where the user can resync the door list to the watch or unbind.
 * Sync checks that a watch and network are present, shows progress, runs doSyncDevList on a worker
 * thread and starts a five-second timeout that restores the button. The watch's answer arrives
 * through the SmartDoorInvokeHandler callback registered in onCreateView, and onSucceed or onFail
 * cancels that timeout. Unbind confirms in a dialog, sends a detach, clears the stored binding and
 * after one second returns the host activity to its begin frame. onDestroy unregisters the
 * callback and drops pending runnables so none of them touch the view after it is gone.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;

import java.util.UUID;

public class SmartDoorUnBindFragment extends Fragment implements View.OnClickListener,
        SmartDoorInvokeHandler.ICallback {
    View mDetatchView;
    View mSyncView;

    View progressBar;

    TextView mSyncDataText;
    TextView mNotifyText;

    /**
     * mHandler carries the callback results and the unbind delay, while mTimeoutHandler holds only
     * the sync timeout, so clearing the timeout can't cancel the unbind runnable.
     */
    Handler mHandler = new Handler();
    Handler mTimeoutHandler = new Handler();

    SmartDoorManager mSmartDoorManager = SmartDoorManager.getInstance();
    ProgressDialog mProgressDialog;

    /**
     * Milliseconds before a sync with no answer is shown as finished.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Set by setFirstBind before the view is built; it selects the bind-success text instead of
     * the recover text.
     */
    private boolean mbFirstBind = false;

    final void onClickSync() {
        if (!SmartDoorManager.isDmConnected()) {
            Toast.makeText(getActivity(), getString(R.string.smart_door_dev_not_connected),
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (!SmartDoorManager.isNetConnected(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.smart_door_net_not_connected),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // Disabling the sync view blocks repeated taps until the timeout or a callback enables it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        mSyncView.setEnabled(false);

        mSyncDataText.setText(R.string.smart_data_syncing);

        // If neither callback arrives within TIMEOUT, the view is restored without any error
        // message.
        mTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                mSyncView.setEnabled(true);
                mSyncDataText.setText(R.string.smart_data_sync);
            }

        }, TIMEOUT);

        new Thread(new Runnable() {
            @Override
            public void run() {
                SmartDoorManager.getInstance().doSyncDevList();
            }
        }).start();
    }

    final void onClickUnbind() {

        if (!SmartDoorManager.isDmConnected()) {
            Toast.makeText(getActivity(), getString(R.string.smart_door_dev_not_connected),
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (!SmartDoorManager.isNetConnected(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.smart_door_net_not_connected),
                    Toast.LENGTH_LONG).show();
            return;
        }

        new AlertDialog.Builder(getActivity(), true)
                .setMessage(getString(R.string.smart_door_unbind_msg))
                .setBottomButtonColorItems(new int[]{
                        1, Color.BLACK
                })
                .setBottomButtonItems(
                        new String[]{
                                getString(R.string.smart_door_unbind_btn),
                                getString(R.string.cancel),
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Index 0 is the first bottom button, the unbind label;
                                        // the cancel button falls through to default. A random
                                        // uuid tags this detach command.
                                        if (!mSmartDoorManager.syncSmartDoorDetach(UUID
                                                .randomUUID().toString())) {
                                            // If the command can't be handed to the watch, the
                                            // stored binding is kept and only a toast is shown.
                                            Toast.makeText(getActivity(),
                                                    getString(R.string.smart_door_dev_send_fail),
                                                    Toast.LENGTH_SHORT).show();
                                            break;
                                        }

                                        // The local binding is cleared right after sending,
                                        // without waiting for the watch to answer.
                                        mSmartDoorManager.saveSmartDoorData("", false);

                                        // The user can't cancel this progress dialog, so only the
                                        // delayed runnable below dismisses it.
                                        mProgressDialog = ProgressDialog.show(getActivity(), "",
                                                getString(R.string.smart_door_unbind_progress),
                                                true, false);

                                        // Runs one second later on mHandler; onDestroy removes it
                                        // if the fragment is destroyed first.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mProgressDialog.dismiss();

                                                Toast.makeText(getActivity(),
                                                        getString(R.string.unbind_success),
                                                        Toast.LENGTH_SHORT).show();

                                                Activity activity = getActivity();
                                                if (activity instanceof SmartDoorActivity) {
                                                    SmartDoorActivity smartDoorActivity = (SmartDoorActivity) activity;

                                                    smartDoorActivity.setBeginFrameVisible(true);
                                                    smartDoorActivity.setDefaultFragment();
                                                }
                                            }
                                        }, 1000L);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show(true);
    }

    @Override
    public void onClick(View v) {
        // Both the unbind view and the activity's confirm control lead to onClickUnbind.
        onClickUnbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_door_unbind_fragment_layout, container, false);

        mDetatchView = view.findViewById(R.id.smart_door_unbind_device);
        mSyncDataText = view.findViewById(R.id.smart_door_sync_text);
        mSyncView = view.findViewById(R.id.smart_door_sync_device);
        progressBar = view.findViewById(R.id.smart_door_sync_progress);
        progressBar.setVisibility(View.GONE);

        mSyncView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSync();
            }
        });

        mDetatchView.setOnClickListener(this);

        mNotifyText = view.findViewById(R.id.smart_door_info);

        getActivity().setTitle(getString(R.string.smart_door_providers_label));

        // mbFirstBind must be set before this runs, because changing it later doesn't update the
        // text.
        if (mbFirstBind) {
            mNotifyText.setText(R.string.smart_door_bind_success);
        } else {
            mNotifyText.setText(R.string.smart_door_sync_recover);
        }

        Activity activity = getActivity();
        if (activity instanceof SmartDoorActivity) {
            SmartDoorActivity smartDoorActivity = (SmartDoorActivity) activity;

            smartDoorActivity.showConfirm(View.GONE);
            // The host's confirm control is hidden but still rewired to unbind, so if it is shown
            // again later it triggers onClickUnbind.
            smartDoorActivity.setConfirmToUnBind();
            smartDoorActivity.enableConfirm(true);
            smartDoorActivity.setListenerToConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickUnbind();
                }
            });
        }

        // From here on, the fragment receives sync results until onDestroy removes it.
        SmartDoorInvokeHandler.getInstance().setCallback(this);

        return view;
    }

    @Override
    public void onDestroy() {
        SmartDoorInvokeHandler.getInstance().removeCallback(this);
        mHandler.removeCallbacksAndMessages(null);
        mTimeoutHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * May be called off the main thread, so the work is posted to mHandler, which is bound to the
     * looper of the thread that created the fragment.
     */
    @Override
    public void onFail(int errcode, String uuid) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                // Cancelling the timeout first stops it from resetting the view after this result
                // has been shown.
                mTimeoutHandler.removeCallbacksAndMessages(null);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                mSyncView.setEnabled(true);

                mSyncDataText.setText(R.string.smart_data_sync);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(getString(R.string.smart_door_sync_failed));
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.show();
            }
        });

    }

    @Override
    public void onSucceed(String account, String uuid) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                mTimeoutHandler.removeCallbacksAndMessages(null);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                mSyncView.setEnabled(true);

                mSyncDataText.setText(R.string.smart_data_sync);
                // Only the success path recolours the sync text; onFail leaves the colour as it
                // was.
                mSyncDataText.setTextColor(getResources().getColor(R.color.tws_blue_text));
                mNotifyText.setText(getString(R.string.smart_door_sync_success));

                Toast.makeText(getActivity(), getString(R.string.smart_door_sync_success_succ),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setFirstBind() {
        mbFirstBind = true;
    }
}
