package com.wellafen.drak.collphoto.wallpaper.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

/**
 * Screen with two buttons, a hidden-or-shown rating bar and texts, all read from the
 * "mallikarjuna" preferences. The "politics" key in that store is a marker that onResume reads to
 * decide whether to stay open.
 */
public class pearson extends Activity {

    protocols config;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    long resumeCount;

    String instancesValue;
    String acctValue;
    String playboyValue;
    String externValue;

    Button playButton;
    Button skipButton;

    long slabCount;
    long gameplayCount;
    long mumtazCount;
    long televisionCount;
    long hormoneCount;
    long republicCount;

    String samyakValue;
    int ornamentFlags;
    String abhinabhasValue;
    String nicolasValue;
    String tanaValue;
    String burtonValue;
    String chitteshValue;
    String javeshValue;
    String privacyValue;
    long fruitsCount;
    String wateringValue;
    String transcendValue;
    String blankValue;
    String monroeValue;
    String drillingValue;
    private InterstitialAd interstitialAd;

    String corpseValue;
    String marketPrefix;
    String webPrefix;
    String handlerPrefix;
    String puppetValue;

    String swapanValue;

    String germanyValue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onResume increments this. The first resume after onCreate sees 1 and does nothing, so
        // the checks there run only when the screen comes back into view.
        resumeCount = 0;

        config = new protocols();
        prefs = getSharedPreferences("mallikarjuna", 0);
        privacyValue = prefs.getString("privacy", "");
        chitteshValue = prefs.getString("chittesh", "");
        javeshValue = prefs.getString("javesh", "");
        instancesValue = prefs.getString("instances", "");
        nicolasValue = prefs.getString("nicolas", "");
        externValue = prefs.getString("extern", "");
        tanaValue = prefs.getString("tana", "");
        acctValue = prefs.getString("acct", "");
        playboyValue = prefs.getString("playboy", "");
        samyakValue = prefs.getString("samyak", "");
        blankValue = "";
        monroeValue = prefs.getString("monroe", "");
        wateringValue = prefs.getString("watering", "");
        germanyValue = prefs.getString("germany", "");
        transcendValue = prefs.getString("transcend", "");
        abhinabhasValue = prefs.getString("abhinabhas", "");
        drillingValue = prefs.getString("drilling", "");
        corpseValue = prefs.getString("corpse", "");
        marketPrefix = prefs.getString("chaired", "");
        webPrefix = prefs.getString("pornstars", "");
        handlerPrefix = prefs.getString("handler", "");
        puppetValue = prefs.getString("puppet", "");
        swapanValue = prefs.getString("swapan", "");
        burtonValue = prefs.getString("burton", "");
        // The "ornament" value, or "swapan" when it is absent, must be an integer string. An empty
        // or non-numeric value throws NumberFormatException here and aborts onCreate.
        ornamentFlags = Integer.parseInt(prefs.getString("ornament", swapanValue));
        // The marker starts as the "privacy" value. onResume treats that value as a reason to stay
        // open.
        getSharedPreferences("mallikarjuna", 0).edit().putString("politics", privacyValue).apply();


        Gson gsonIPLM = new Gson();
        String jsonSESAPKPSM = prefs.getString("kuber", "");
        // "kuber" must hold protocols JSON. Gson returns null for an empty string, and configC is
        // dereferenced below without a null check.
        protocols configC = gsonIPLM.fromJson(jsonSESAPKPSM, protocols.class);

        televisionCount = prefs.getLong("television", 0);
        hormoneCount = prefs.getLong("hormone", 0);
        mumtazCount = prefs.getLong("mumtaz", 0);
        slabCount = prefs.getLong("slab", 0);

        gameplayCount = prefs.getLong("gameplay", 0);
        fruitsCount = prefs.getLong("fruits", 0);
        republicCount = prefs.getLong("republic", 0);

        setContentView(R.layout.zine);

        playButton = (Button) findViewById(R.id.fleet);
        playButton.setText(prefs.getString("sheets", ""));
        skipButton = (Button) findViewById(R.id.cartridges);
        skipButton.setText(prefs.getString("pear", ""));

        playButton.setOnClickListener(new PrimaryClickListener(this));
        skipButton.setOnClickListener(new SecondaryClickListener(this));
        Button closeButton = (Button) findViewById(R.id.circuits);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.endif);
        ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(new CloseClickListener(this));

        // An empty string makes projection fall back to all limits 0 and empty strings.
        if (configC.roberts31 == null) {
            configC.roberts31 = "";
        }

        AdManager.init(this);
        projection configCP1 = new projection(configC.roberts31);

        // Every condition must hold. Once "fruits" reaches 1 or "tableware" is false, this is
        // false whatever the call results are.
        boolean showFullscreenAd = (AdManager.getShownCount(this, chitteshValue) < configCP1.showLimit &&
                AdManager.getClickCount(this, chitteshValue) < configCP1.clickLimit &&
                prefs.getLong("fruits", 0) < 1 &&
                prefs.getBoolean("tableware", false)) &&
                AdManager.shouldShow(this, chitteshValue, configCP1.initialDelay, configCP1.period, configCP1.maxCount);

        // The first branch shows the "realized" text with no rating bar. It is taken whenever the
        // "fruits" or "republic" counters have passed their thresholds.
        if (AdManager.getShownCount(this, tanaValue) != 0 || showFullscreenAd || fruitsCount >= 1 || republicCount >= 5) {

            TextView messageText = (TextView) findViewById(R.id.alexandre);
            messageText.setText(prefs.getString("realized", ""));
        } else {

            TextView messageText = (TextView) findViewById(R.id.alexandre);
            messageText.setText(prefs.getString("fury", ""));
            ratingBar.setVisibility(View.VISIBLE);

            gsonIPLM = new Gson();
            jsonSESAPKPSM = prefs.getString("kuber", "");
            configC = gsonIPLM.fromJson(jsonSESAPKPSM, protocols.class);

            if (configC.roberts32 == null) {
                configC.roberts32 = "";
            }

            new projection(configC.roberts32);

            // Hide the secondary button and center the primary one when the thresholds are reached
            if (((!prefs.getBoolean("tableware", false) || AdManager.getShownCount(this, tanaValue) == 0) && (televisionCount + hormoneCount) > configC.catchment && configC.origin.equals(burtonValue)) ||
                    (mumtazCount + slabCount) > 15 && (televisionCount + hormoneCount) > 1) {

                skipButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                playButton.setLayoutParams(params);

                editor = prefs.edit();
                // The stored value is incremented and the field is kept in step. At 5, later
                // launches take the first branch at the outer check.
                editor.putLong("republic", prefs.getLong("republic", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("mallikarjuna", 0);
                republicCount++;
            }
        }

        TextView nameText = (TextView) findViewById(R.id.customer);
        nameText.setText(prefs.getString("steady", ""));
        TextView sizeText = (TextView) findViewById(R.id.flaw);
        sizeText.setText(prefs.getString("laughing", ""));


        if (showFullscreenAd) {
            AdManager.setNetwork(configCP1.network);
            AdManager.load(configCP1.adUnit, this, configCP1.delay, chitteshValue);
        }

        // configC is the line-111 parse or the reparse above. Both come from the same JSON, so
        // roberts32 still needs its own default.
        if (configC.roberts32 == null) {
            configC.roberts32 = "";
        }

        projection configCP = new projection(configC.roberts32);

        // This gate uses javeshValue and roberts32 and has no shouldShow check. It can therefore pass
        // when showFullscreenAd did not.
        if ((AdManager.getShownCount(this, javeshValue) < configCP.showLimit &&
                AdManager.getClickCount(this, javeshValue) < configCP.clickLimit &&
                prefs.getLong("fruits", 0) < 1 &&
                prefs.getBoolean("tableware", false))) {

            AdManager.setNetwork(configCP.network);
            AdManager.preload(configCP.adUnit, this, javeshValue);
        }
    }


    class PrimaryClickListener implements View.OnClickListener {

        final pearson activity;

        /**
         * Runs when the listener is built in onCreate, after prefs is set. A null occurrence makes
         * onClick throw.
         */
        protocols configVal = new Gson().fromJson(prefs.getString("kuber", ""), protocols.class);

        PrimaryClickListener(pearson TPA1) {
            activity = TPA1;
        }

        @Override
        public void onClick(View arg0) {
            // The same counter gate as the screen text, so the button acts in step with what was
            // shown.
            if (AdManager.getShownCount(activity, tanaValue) != 0 || fruitsCount >= 1 || republicCount >= 5) {
                // Reads as (even sum && occurrence matches acct) || occurrence matches playboy.
                // tactic opens only when neither holds. occurrence is lowercased, but the stored
                // values are compared as they are.
                if (!((activity.televisionCount + activity.hormoneCount) % 2 == 0 && configVal.occurrence.toLowerCase().equals(acctValue) ||
                        configVal.occurrence.toLowerCase().equals(playboyValue))) {
                    activity.startActivity(new Intent(activity, tactic.class));
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(handlerPrefix + activity.prefs.getString("roses", "")));

                    browserIntent.addFlags(ornamentFlags);

                    try {
                        // The marker is set before leaving. On return, onResume finishes the
                        // screen unless externValue equals one of the values it checks.
                        getSharedPreferences("mallikarjuna", 0).edit().putString("politics", externValue).apply();
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        activity.finish();
                    }
                }
            } else {
                try {

                    // Counted only if no ActivityNotFoundException escaped. After this,
                    // fruitsCount >= 1 sends later clicks down the first branch and fails every ad
                    // gate.
                    bosses(activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("fruits", 1 + activity.prefs.getLong("fruits", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("mallikarjuna", 0);
                    activity.fruitsCount++;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();

                }
            }
        }
    }


    // Opens the store page in the configured store app, falling back to the web URL
    public void bosses(Context contextF, String appPackName) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + appPackName));
        PackageManager packageManagerF = contextF.getPackageManager();
        boolean OPEN_WITHOUT_BROWSER = false;

        for (ResolveInfo resolveInfoF : packageManagerF.queryIntentActivities(intent, 0)) {

            if (resolveInfoF.activityInfo.applicationInfo.packageName.equals(samyakValue)) {
                ActivityInfo activityInfoF = resolveInfoF.activityInfo;
                ComponentName componentNameF = new ComponentName(activityInfoF.applicationInfo.packageName, activityInfoF.name);
                // NEW_TASK lets a non-Activity context start this.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentNameF);
                contextF.startActivity(intent);
                OPEN_WITHOUT_BROWSER = true;
                break;
            }
        }

        if (!OPEN_WITHOUT_BROWSER) {
            Intent intentGP = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appPackName));
            contextF.startActivity(intentGP);

        }

    }

    class SecondaryClickListener implements View.OnClickListener {

        final pearson activity;

        SecondaryClickListener(pearson TPA2) {

            activity = TPA2;
        }
        @Override
        public void onClick(View vP2) {

            // The config is reparsed on every click, so it reflects the current "kuber" value.
            Gson gsonIPM2 = new Gson();
            String jsonSESAPKPSM2 = prefs.getString("kuber", "");
            protocols configC = gsonIPM2.fromJson(jsonSESAPKPSM2, protocols.class);

            if (configC.roberts32 == null) {
                configC.roberts32 = "";
            }

            projection configCP = new projection(configC.roberts32);

            if ((AdManager.getShownCount(activity, javeshValue) < configCP.showLimit &&
                    AdManager.getClickCount(activity, javeshValue) < configCP.clickLimit &&
                    prefs.getLong("fruits", 0) < 1 &&
                    prefs.getBoolean("tableware", false)) && AdManager.shouldShow(activity, javeshValue, configCP.initialDelay, configCP.period, configCP.maxCount)) {
                // Every path that does not call AdManager.show closes the screen.
                if (AdManager.isReady(activity)) {
                    AdManager.show(activity, configCP.delay, javeshValue);
                } else {
                    activity.finish();

                }
            } else {
                activity.finish();

            }
        }

    }

    class CloseClickListener implements View.OnClickListener {

        final pearson activity;
        CloseClickListener(pearson TPA3) {

            activity = TPA3;
        }

        @Override
        public void onClick(View vPC) {
                activity.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Leaves the marker at the "privacy" value for the next instance.
        getSharedPreferences("mallikarjuna", 0).edit().putString("politics", privacyValue).apply();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        resumeCount++;
        long resumeCount2 = resumeCount;

        // Skips the resume that immediately follows onCreate.
        if (resumeCount > 1) {
            boolean showFullscreenAd2 = false;
            if (resumeCount > 1) {
                // Order matters when stored values coincide: "instances" wins, then "nicolas",
                // then "privacy". tactic writes the "instances" value before showing.
                if (getSharedPreferences(
                        "mallikarjuna", 0)
                        .getString("politics", "")
                        .equals(instancesValue)) {
                    showFullscreenAd2 = true;
                } else if (getSharedPreferences(
                        "mallikarjuna", 0)
                        .getString("politics", "")
                        .equals(nicolasValue)) {
                    // When lastPlacement matches neither value, the flag stays false and the screen
                    // finishes.
                    if (AdManager.lastPlacement.equals(chitteshValue)) {
                        showFullscreenAd2 = true;
                    } else if (AdManager.lastPlacement.equals(javeshValue)) {
                        showFullscreenAd2 = false;
                    }
                } else if (getSharedPreferences(
                        "mallikarjuna", 0)
                        .getString("politics", "")
                        .equals(privacyValue)) {
                    showFullscreenAd2 = true;
                }
            }

            if (showFullscreenAd2) {
                Gson gsonIPM = new Gson();
                String jsonSESAPKPSM = prefs.getString("kuber", "");
                protocols configC = gsonIPM.fromJson(jsonSESAPKPSM, protocols.class);

                if (configC.roberts32 == null) {
                    configC.roberts32 = "";
                }

                projection configCP = new projection(configC.roberts32);

                if ((AdManager.getShownCount(this, javeshValue) < configCP.showLimit &&
                        AdManager.getClickCount(this, javeshValue) < configCP.clickLimit &&
                        prefs.getLong("fruits", 0) < 1 &&
                        prefs.getBoolean("tableware", false))) {

                    if (AdManager.isReady(this)) {
                        if (!AdManager.currentPlacement.equals(
                                javeshValue)) {
                            AdManager.destroy(this);
                            AdManager.setNetwork(configCP.network);
                            AdManager.preload(configCP.adUnit, this, javeshValue);
                        }
                    } else {
                        AdManager.setNetwork(configCP.network);
                        AdManager.preload(configCP.adUnit, this, javeshValue);
                    }
                }
            }

            // Both paths reset the marker to "privacy". A later resume with no new marker
            // therefore takes the "privacy" branch and stays open.
            if (!showFullscreenAd2) {
                getSharedPreferences(
                        "mallikarjuna", 0)
                        .edit().putString("politics", privacyValue)
                        .apply();
                finish();
            } else {
                getSharedPreferences(
                        "mallikarjuna", 0)
                        .edit().putString("politics", privacyValue)
                        .apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCodeU, int resultCodeU, Intent dataU) {

        // Results of activities started from here are handed to AdManager unchanged.
        AdManager.onActivityResult(requestCodeU, resultCodeU, dataU);

    }

}
