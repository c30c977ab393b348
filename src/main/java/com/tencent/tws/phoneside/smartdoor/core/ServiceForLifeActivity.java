/*
 * Entry screen for the smart-door feature. It first checks whether one specific external package
 * is installed. If the package is missing, it closes and shows a toast. Otherwise it shows its
 * layout, whose bind button opens SmartDoorActivity.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.TwsActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.tws.assistant.app.ActionBar;

public class ServiceForLifeActivity extends TwsActivity{
    private boolean isQdingAppInstalled(Context context)
    {
        PackageInfo packageInfo = null;
        try
        {
            PackageManager packageManager = context.getPackageManager();
            // When the package is absent, getPackageInfo throws NameNotFoundException and
            // packageInfo stays null, so the method returns false; the stack trace is printed and
            // not rethrown.
            packageInfo = packageManager.getPackageInfo("com.qding.community", 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isQdingAppInstalled(this)) {
            // finish() only schedules the close, so the toast still shows with this activity as
            // its context, and the layout and action bar set-up are skipped.
            finish();
            Toast.makeText(this, "请先安装千丁app", Toast.LENGTH_SHORT).show();
        } else {
            setContentView(R.layout.service_for_life_layout);
            ActionBar actionBar = getTwsActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.tws_dialog_titledivider_color)));
            actionBar.setTitle(R.string.service_for_life);
            findViewById(R.id.bind_door).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ServiceForLifeActivity.this, SmartDoorActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
