/*
 * Checks what the plugin's start sets up without a screen. Watch answers on command CMD_SMART_SYNC
 * must reach the SmartDoorInvokeHandler callback, and the tests show when such answers are
 * dropped. It also covers the entry activity's check for a required package. mCallback records
 * each call as a line in mCalls, so one list comparison checks both what was called and in what
 * order.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.tencent.tws.framework.common.DevMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends PluginTest {
    /**
     * One line per callback call, in order; each test gets a fresh list since JUnit makes a new
     * instance per test.
     */
    private final List<String> mCalls = new ArrayList<String>();
    private final SmartDoorInvokeHandler.ICallback mCallback = new SmartDoorInvokeHandler.ICallback() {
        @Override
        public void onSucceed(String account, String uuid) {
            // Records the account and uuid of a success, for example "succeed 13800000001 u1".
            mCalls.add("succeed " + account + " " + uuid);
        }

        @Override
        public void onFail(int errcode, String uuid) {
            // Records the code and uuid of a failure, for example "fail 3 u2".
            mCalls.add("fail " + errcode + " " + uuid);
        }
    };

    @Test
    public void appStartRoutesWatchAnswersToTheCallback() {
        SmartDoorInvokeHandler.getInstance().setCallback(mCallback);
        // No idle comes before the assert, so the callback must have run on this thread by the
        // time dispatch() returns.
        answer("u1", 0);
        assertEquals(List.of("succeed " + PHONE + " u1"), mCalls);
    }

    @Test
    public void invokeHandlerPassesErrorsAndIgnoresAnswersWithoutWatchOrCallback() {
        SmartDoorInvokeHandler handler = SmartDoorInvokeHandler.getInstance();
        handler.setCallback(mCallback);
        // A non-zero error code must reach onFail with its uuid.
        answer("u2", 3);
        DevMgr.getInstance().disconnect();
        // With no connected watch this answer must be dropped.
        answer("u3", 0);
        // Reconnected, so that only the removed callback can explain why u4 is dropped.
        watch = connect();
        handler.removeCallback(mCallback);
        answer("u4", 0);
        // Only the u2 failure arrives: u3 came with no watch connected, and u4 with no callback
        // set.
        assertEquals(List.of("fail 3 u2"), mCalls);
    }

    @Test
    public void entryScreenNeedsTheQdingAppAndOpensSmartDoor() {
        ServiceForLifeActivity without =
                Robolectric.buildActivity(ServiceForLifeActivity.class).setup().get();
        // Without the package, the activity finishes itself during setup and shows a toast.
        assertTrue(without.isFinishing());
        assertEquals("请先安装千丁app", ShadowToast.getTextOfLatestToast());

        PackageInfo qding = new PackageInfo();
        qding.packageName = "com.qding.community";
        // Installing a package of that name through the shadow PackageManager is enough to pass
        // the check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qding);
        ServiceForLifeActivity with =
                Robolectric.buildActivity(ServiceForLifeActivity.class).setup().get();
        assertFalse(with.isFinishing());
        // The bind_door button must start SmartDoorActivity, read from the recorded intent.
        with.findViewById(R.id.bind_door).performClick();
        assertEquals(SmartDoorActivity.class.getName(),
                shadowOf(with).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testMainActivityOpensItsLayout() {
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        // One child under the content view means the activity set its layout.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
