/*
 * Renders the plugin's entry screen under Robolectric with native graphics, for a run by hand. It
 * starts the door service, connects a watch and installs the package the entry screen requires. It
 * then draws the activity's decor view into a bitmap, writes it as a PNG and prints every text
 * that is shown. It asserts nothing, so it fails only on an exception.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import doorservice.DoorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not part of the test run (mvn test -Dtest=StartPlugin): Robolectric, as the host,
 * creates the manifest's SmartDoorApp, connects a watch, has com.qding.community present and
 * launches ServiceForLifeActivity, then saves the screen to target/start.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlugin {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoorService.start();
        PluginTest.connect();
        PackageInfo qding = new PackageInfo();
        qding.packageName = "com.qding.community";
        shadowOf(app.getPackageManager()).installPackage(qding);

        // setup() lays the window out, which gives the decor view the width and height the bitmap
        // takes; createBitmap throws if either is 0.
        Activity activity = Robolectric.buildActivity(ServiceForLifeActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        // draw() paints the whole view tree into the bitmap; native graphics mode makes the pixels
        // real.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so it names the module's target folder
        // only when run from there, as mvn does by default.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png; its texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Only TextViews that are shown print, Buttons among them since they are TextViews; hidden
        // views are skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Descends depth-first, so texts print in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
