package com.obsalix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adserver.AdServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * The app's start under Robolectric, its host here (not a test: the README's start command runs it).
 * It starts the ad server stand-in, launches the activity that the manifest marks as launcher, lets
 * the splash run its course, opens the screen that it starts and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        HttpServer adServer = AdServer.start(8089, Paths.get("stubs", "adserver"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obsalix");
        android.app.Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class),
                launch).setup().get();
        Intent next = null;
        while (next == null) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        android.app.Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class),
                next).setup().get();
        System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        RecyclerView grid = screen.findViewById(R.id.recycleview_channel_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.textview_channel_name);
            System.out.println("  " + name.getText());
        }
        adServer.stop(0);
    }
}
