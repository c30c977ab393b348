/*
 * Shows the smart-door start screen with a single command button. Pressing it asks the hosting
 * SmartDoorActivity to hide its begin frame and swap in its default fragment. While the view is
 * built, the fragment also sets the activity title and hides the activity's confirm control. Both
 * steps act only when the host is a SmartDoorActivity, so inside any other activity the button
 * does nothing.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tws.assistant.widget.TwsButton;

public class SmartDoorMainFragment extends Fragment implements View.OnClickListener {
    private TwsButton mCmdBtn;

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity instanceof SmartDoorActivity) {
            SmartDoorActivity smartDoorActivity = (SmartDoorActivity) activity;
            smartDoorActivity.setBeginFrameVisible(false);
            smartDoorActivity.setDefaultFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.smart_door_main_fragment_layout, container, false);

        mCmdBtn = view.findViewById(R.id.smart_door_begin_cmd);
        mCmdBtn.setOnClickListener(this);
        mCmdBtn.setText(getString(R.string.smart_door_begin_cmd));

        getActivity().setTitle(getString(R.string.smart_door_providers_label));

        Activity activity = getActivity();
        if (activity instanceof SmartDoorActivity) {
            SmartDoorActivity smartDoorActivity = (SmartDoorActivity) activity;
            smartDoorActivity.showConfirm(View.GONE);
        }

        return view;
    }
}
