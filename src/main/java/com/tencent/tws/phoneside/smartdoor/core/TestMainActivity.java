/*
 * Shows test_layout and nothing more; the activity keeps no state and adds no behaviour.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.TwsActivity;
import android.os.Bundle;

public class TestMainActivity extends TwsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
    }
}
