/*
 * Launches the pearson screen under Robolectric on a fresh copy of the sample settings and prints
 * what a user would see: each leaf view with its state, the launch placement's shown count, every
 * intent it started and whether it closed.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: copies stubs/mallikarjuna.xml into the app's
 * shared_prefs folder, launches pearson as Android would and prints what the screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs/mallikarjuna.xml");
        prefs.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy overwrite a file already left in the same data folder.
        Files.copy(new File("stubs/mallikarjuna.xml").toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);

        pearson screen = Robolectric.buildActivity(pearson.class).setup().get();
        // Lets the ad callbacks posted on the main looper run, so the launch ad has loaded and
        // shown before printing.
        shadowOf(Looper.getMainLooper()).idle();

        print((ViewGroup) screen.findViewById(android.R.id.content));
        // "chittesh" holds the launch placement's name.
        String placement = app.getSharedPreferences("mallikarjuna", 0).getString("chittesh", "");
        System.out.println("ad shows counted today for " + placement + ": " + AdManager.getShownCount(screen, placement));
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // stops on null.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        System.out.println(screen.isFinishing() ? "screen closed" : "screen open");
    }

    /**
     * Walks the view tree depth first and prints only leaves, each with its resource entry name,
     * class, quoted text for text views, and shown or hidden by visibility.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                print((ViewGroup) view);
                continue;
            }
            String name = view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(name + " (" + view.getClass().getSimpleName() + ")" + text
                    + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
        }
    }
}
