/*
 * Shows one line of white 20sp text, centred in a full-screen, untitled window, taken from the
 * "predict" extra. When the "biggest" extra is above zero, the screen finishes after that many
 * milliseconds with RESULT_OK. On creation it copies the "instances" preference into "politics".
 * pearson.onResume reads that marker as a return from here and keeps its screen open. Without
 * extras, the timeout is zero and the message is empty, so the screen stays until it is closed
 * some other way.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class tactic extends Activity {

    SharedPreferences prefs;
    long timeoutMillis;
    String message;
    String extraKey;

    Bundle extras;
    CountDownTimer timer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, which the null check below
        // covers.
        extras =
                getIntent().
                        getExtras();
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis =
                    extras.getLong("biggest");
            message =
                    extras.getString("predict");
        }

        prefs =
                getSharedPreferences("mallikarjuna", MODE_PRIVATE);
        // Key for the result extra, read from "masks"; the extra placed under it holds an empty
        // string.
        extraKey = prefs.getString("masks", "");
        prefs.edit().
                putString(
                        "politics",
                        prefs.getString(
                                "instances",
                                "")).
                apply();
        // Must run before setContentView, which is called further down; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        TextView text = new TextView(this);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.
                        LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);

        text.setText(message);

        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.
                        LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.
                addRule(
                        RelativeLayout.CENTER_IN_PARENT,
                        RelativeLayout.TRUE);

        layout.addView(text, params);

        setContentView(layout);

        // Finish with RESULT_OK once the given time has passed
        if (timeoutMillis > 0) {

            // The tick interval equals the whole duration, so onTick has nothing to do and
            // onFinish does all the work.
            timer = new CountDownTimer(timeoutMillis,
                    timeoutMillis) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    Intent res = new Intent();
                    // The result intent carries only this one extra, keyed by extraKey.
                    res.putExtra(extraKey, "");
                    setResult(RESULT_OK, res);
                    finish();

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A timer still running would finish this screen after it is gone.
        if (timer != null) {
            // Cancelling here also covers a back press that happens before the timeout ends.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
