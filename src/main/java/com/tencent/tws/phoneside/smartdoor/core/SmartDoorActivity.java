/*
 * Hosts the smart-door flow in a single fragment container and picks the fragment from
 * SmartDoorManager's stored bind state: the bind fragment when unbound, the unbind fragment when
 * bound. It owns the action bar's confirm toggle, which fragments show, enable, relabel and wire
 * up through the public helpers. It routes the phone-verification result for REQ_SMSCHECK to the
 * current bind fragment. Fragments call back in through setDefaultFragmentEx after a successful
 * bind and through gotoBackToBind to restart binding with a known account.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.TwsActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.ToggleButton;

public class SmartDoorActivity extends TwsActivity {
    /**
     * Shared with SmartDoorBindFragment, which starts verification through the activity so the
     * result arrives in this activity's onActivityResult with this code.
     */
    public static final int REQ_SMSCHECK = 98120;
    private SmartDoorManager mSmartDoorManager = SmartDoorManager.getInstance();

    private ToggleButton mConfirm = null;

    private void initActionBar() {
        ActionBar bar = getTwsActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
                R.color.tws_theme_background_color));
        bar.setBackgroundDrawable(colorDrawable);
        // The confirm toggle stays hidden until a fragment calls showConfirm; its end padding is
        // 20 dp converted to pixels.
        mConfirm = (ToggleButton)bar.getMultiChoiceView(false);
        mConfirm.setPadding(0, 0, dip2px(this, 20), 0);
        mConfirm.setVisibility(View.GONE);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23.0, so 23.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmd_layout);
        ActionBar bar = getTwsActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
                R.color.tws_dialog_titledivider_color));
        bar.setBackgroundDrawable(colorDrawable);
        // initActionBar sets the background again with the theme color, so that color is the one
        // that stays. It must run before fragments use the confirm helpers, because it is what
        // assigns mConfirm.
        initActionBar();
        setDefaultFragment(false, false);//进入时,不要做动画效果
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBeginFrameVisible(false);//页面没了，界面就变了
    }

    public void showConfirm(int visibility) {
        if(mConfirm != null)
            mConfirm.setVisibility(visibility);
    }

    public void enableConfirm(boolean enabled) {
        if(mConfirm != null)
            mConfirm.setEnabled(enabled);
    }

    /**
     * Sets the plain text and both toggle labels so the same text shows whether the toggle is
     * checked or not; unlike showConfirm, it needs mConfirm to be set already.
     */
    public void setConfirmToUnBind() {
        String str = getString(R.string.door_unbind);
        mConfirm.setText(str);
        mConfirm.setTextOn(str);
        mConfirm.setTextOff(str);
    }

    public void setConfirmToNext() {
        String str = getString(R.string.nextstep);
        mConfirm.setText(str);
        mConfirm.setTextOn(str);
        mConfirm.setTextOff(str);
    }

    public void setListenerToConfirm(View.OnClickListener listener) {
        if(mConfirm != null)
            mConfirm.setOnClickListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_SMSCHECK && resultCode == Activity.RESULT_OK && null != data) {
            String phoneNum = data.getStringExtra(SmartDoorBindFragment.PHONENUM);
            // A missing or empty number returns here, which also skips the super call below.
            if (phoneNum == null || phoneNum.isEmpty())
                return;
            // mBindFragment holds the bind fragment last created by setDefaultFragment or
            // gotoBackToBind; it is null if only the unbind fragment has been shown.
            if(mBindFragment != null)
                mBindFragment.onPhoneVerifyReturn(phoneNum);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    SmartDoorMainFragment mBeginFragment;
    SmartDoorBindFragment mBindFragment;
    SmartDoorUnBindFragment mUnBindFragment;
    private void setAnim(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.slide_left_in, R.animator.slide_left_out);
    }

    private boolean mbBeginFrameShowed = false;
    void setBeginFrameVisible(boolean show) {
        mbBeginFrameShowed = !show;
    }

    /**
     * Returns true regardless of mbBeginFrameShowed, so the unbound branch of setDefaultFragment
     * picks SmartDoorBindFragment.
     */
    boolean isBeginFrameShowed() {
        return true;
    }

    void setDefaultFragment() {
        setDefaultFragment(true, false);
    }
    void setDefaultFragmentEx(boolean firstBind) {
        setDefaultFragment(true, firstBind);
    }
    /**
     * anim adds the slide animations, and firstBind reaches the unbind fragment only when the door
     * is already bound. Each call creates a new fragment and replaces the container's content.
     */
    void setDefaultFragment(boolean anim, boolean firstBind) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if(anim)
            setAnim(transaction);
        if (!mSmartDoorManager.isSmartDoorBind()) {
            if(isBeginFrameShowed()) {
                mBindFragment = new SmartDoorBindFragment();
                transaction.replace(R.id.fragment_container, mBindFragment);
            } else {
                mBeginFragment = new SmartDoorMainFragment();
                transaction.replace(R.id.fragment_container, mBeginFragment);
            }
        } else {
            mUnBindFragment = new SmartDoorUnBindFragment();
            if(firstBind)
                mUnBindFragment.setFirstBind();
            transaction.replace(R.id.fragment_container, mUnBindFragment);
        }
        // commit schedules the replacement on the main thread; it is not applied before this
        // method returns.
        transaction.commit();
    }


    void gotoBackToBind(String account) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        setAnim(transaction);

        mBindFragment = new SmartDoorBindFragment();

        // onSmsCheckSucceed only stores the account and sets a flag; the bind itself starts in the
        // new fragment's onCreateView.
        mBindFragment.onSmsCheckSucceed(account);

        transaction.replace(R.id.fragment_container, mBindFragment);

        transaction.commit();
    }
}
