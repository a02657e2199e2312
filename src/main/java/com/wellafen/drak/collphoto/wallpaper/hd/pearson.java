/*
 * Builds a prompt screen whose texts, thresholds and marker values all come from the
 * "mallikarjuna" preferences. On each launch it decides whether to show a rating bar, whether to
 * hide the secondary button, and whether to load or preload an interstitial through AdManager. The
 * ad gates parse comma lists from the "kuber" JSON into projection limits and compare them with
 * AdManager's shown and click counts: roberts31 for launchPlacement and roberts32 for
 * buttonPlacement. The primary button opens the store page, a browser URL or tactic, and the
 * secondary button shows a ready ad or finishes. Handlers write a marker into "politics", which
 * onResume reads to choose between preloading again and finishing.
 */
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

public class pearson extends Activity {

    protocols config;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Counts onResume calls since onCreate, so the resume logic can tell the resume that follows
     * creation from a return from another screen.
     */
    long resumeCount;

    String instancesValue;
    String acctValue;
    String playboyValue;
    String externValue;

    Button playButton;
    Button skipButton;

    /**
     * Loaded from preferences in onCreate. republicCount and fruitsCount are also bumped in memory
     * next to their stored copies, so later checks in this instance see the change without
     * reloading.
     */
    long slabCount;
    long gameplayCount;
    long mumtazCount;
    long televisionCount;
    long hormoneCount;
    long republicCount;

    String storePackage;
    /**
     * Flags added to the browser intent in the primary click handler.
     */
    int ornamentFlags;
    String abhinabhasValue;
    String nicolasValue;
    String totalPlacement;
    String burtonValue;
    String launchPlacement;
    String buttonPlacement;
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

        resumeCount = 0;

        config = new protocols();
        prefs = getSharedPreferences("mallikarjuna", MODE_PRIVATE);
        privacyValue = prefs.getString("privacy", "");
        launchPlacement = prefs.getString("chittesh", "");
        buttonPlacement = prefs.getString("javesh", "");
        instancesValue = prefs.getString("instances", "");
        nicolasValue = prefs.getString("nicolas", "");
        externValue = prefs.getString("extern", "");
        totalPlacement = prefs.getString("tana", "");
        acctValue = prefs.getString("acct", "");
        playboyValue = prefs.getString("playboy", "");
        storePackage = prefs.getString("samyak", "");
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
        // Integer.parseInt throws NumberFormatException unless "ornament", or the "swapan" value
        // used when it is absent, holds an integer. Both keys must therefore be usable before this
        // screen starts.
        ornamentFlags = Integer.parseInt(prefs.getString("ornament", swapanValue));
        // Sets the starting "politics" marker; onDestroy and both outcomes of onResume write the
        // same value back.
        getSharedPreferences("mallikarjuna", MODE_PRIVATE).edit().putString("politics", privacyValue).apply();


        Gson gson = new Gson();
        String json = prefs.getString("kuber", "");
        // "kuber" must hold protocols JSON. Gson returns null for an empty string, and parsedConfig
        // is dereferenced below without a null check.
        protocols parsedConfig = gson.fromJson(json, protocols.class);

        // Counters that were never stored read as 0.
        televisionCount = prefs.getLong("television", 0);
        hormoneCount = prefs.getLong("hormone", 0);
        mumtazCount = prefs.getLong("mumtaz", 0);
        slabCount = prefs.getLong("slab", 0);

        gameplayCount = prefs.getLong("gameplay", 0);
        fruitsCount = prefs.getLong("fruits", 0);
        republicCount = prefs.getLong("republic", 0);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.zine);

        playButton = findViewById(R.id.fleet);
        playButton.setText(prefs.getString("sheets", ""));
        skipButton = findViewById(R.id.cartridges);
        skipButton.setText(prefs.getString("pear", ""));

        // Listeners are built after prefs is assigned, because PrimaryClickListener parses "kuber"
        // from prefs in its field initializer when it is constructed.
        playButton.setOnClickListener(new PrimaryClickListener(this));
        skipButton.setOnClickListener(new SecondaryClickListener(this));
        Button closeButton = findViewById(R.id.circuits);

        RatingBar ratingBar = findViewById(R.id.endif);
        // Hidden by default; only the branch that shows the "fury" text makes it visible.
        ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(new CloseClickListener(this));

        // projection splits its argument, so it needs a non-null string; an empty string yields
        // one field and therefore all-zero limits.
        if (parsedConfig.roberts31 == null) {
            parsedConfig.roberts31 = "";
        }

        // AdManager is initialised before any of the count queries below.
        AdManager.init(this);
        projection launchLimits = new projection(parsedConfig.roberts31);

        // All five conditions must hold: launchPlacement's shown and click counts are under their
        // limits, "fruits" is still 0, "tableware" is true, and shouldShow agrees with the initial
        // delay, period and max count. With the all-zero fallback the first test is 0 < 0, so no
        // launch ad loads.
        boolean showFullscreenAd = (AdManager.getShownCount(this, launchPlacement) < launchLimits.showLimit &&
                AdManager.getClickCount(this, launchPlacement) < launchLimits.clickLimit &&
                prefs.getLong("fruits", 0) < 1 &&
                prefs.getBoolean("tableware", false)) &&
                AdManager.shouldShow(this, launchPlacement, launchLimits.initialDelay, launchLimits.period, launchLimits.maxCount);

        // The plain "realized" message, without the rating bar, wins as soon as any one of the
        // four conditions holds. For example, republicCount of 5 alone picks it even when no ad
        // was ever shown.
        if (AdManager.getShownCount(this, totalPlacement) != 0 || showFullscreenAd || fruitsCount >= 1 || republicCount >= 5) {

            TextView messageText = findViewById(R.id.alexandre);
            messageText.setText(prefs.getString("realized", ""));
        } else {

            // First-time path: shows the "fury" text and the rating bar.
            TextView messageText = findViewById(R.id.alexandre);
            messageText.setText(prefs.getString("fury", ""));
            ratingBar.setVisibility(View.VISIBLE);

            gson = new Gson();
            json = prefs.getString("kuber", "");
            parsedConfig = gson.fromJson(json, protocols.class);

            if (parsedConfig.roberts32 == null) {
                parsedConfig.roberts32 = "";
            }

            new projection(parsedConfig.roberts32);

            // Hide the secondary button and center the primary one when the thresholds are reached
            if (((!prefs.getBoolean("tableware", false) || AdManager.getShownCount(this, totalPlacement) == 0) && (televisionCount + hormoneCount) > parsedConfig.catchment && parsedConfig.origin.equals(burtonValue)) ||
                    (mumtazCount + slabCount) > 15 && (televisionCount + hormoneCount) > 1) {

                // Worked case: mumtaz 10 plus slab 6 is 16, which is above 15, and television 1
                // plus hormone 1 is 2, which is above 1. The second alternative alone therefore
                // hides the button, whatever "tableware" or origin hold.
                skipButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
                // Passing 0 removes ALIGN_PARENT_RIGHT, so that rule cannot pull the button away
                // from the centre rule added next.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                playButton.setLayoutParams(params);

                editor = prefs.edit();
                // The stored count is read, incremented and written. The field copy is bumped too,
                // so the primary button's republicCount >= 5 check in this instance already sees
                // the new value.
                editor.putLong("republic", prefs.getLong("republic", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("mallikarjuna", MODE_PRIVATE);
                republicCount++;
            }
        }

        TextView nameText = findViewById(R.id.customer);
        // Both texts are plain preference strings and are empty when the keys are absent.
        nameText.setText(prefs.getString("steady", ""));
        TextView sizeText = findViewById(R.id.flaw);
        sizeText.setText(prefs.getString("laughing", ""));


        // The launch ad loads only when the gate above passed, using the network, ad unit and
        // delay parsed from roberts31.
        if (showFullscreenAd) {
            AdManager.setNetwork(launchLimits.network);
            AdManager.load(launchLimits.adUnit, this, launchLimits.delay, launchPlacement);
        }

        // parsedConfig is the first parse or the reparse above. Both come from the same JSON, so
        // roberts32 still needs its own default.
        if (parsedConfig.roberts32 == null) {
            parsedConfig.roberts32 = "";
        }

        projection buttonLimits = new projection(parsedConfig.roberts32);

        // This gate uses buttonPlacement and roberts32 and has no shouldShow check. It can therefore
        // pass when showFullscreenAd did not.
        if ((AdManager.getShownCount(this, buttonPlacement) < buttonLimits.showLimit &&
                AdManager.getClickCount(this, buttonPlacement) < buttonLimits.clickLimit &&
                prefs.getLong("fruits", 0) < 1 &&
                prefs.getBoolean("tableware", false))) {

            // Preloads the button ad so that SecondaryClickListener can find AdManager.isReady
            // true when it is clicked.
            AdManager.setNetwork(buttonLimits.network);
            AdManager.preload(buttonLimits.adUnit, this, buttonPlacement);
        }
    }


    /**
     * Handles the primary button. configVal is parsed once, when the listener is built in
     * onCreate, so later changes to "kuber" are not seen by this listener.
     */
    class PrimaryClickListener implements View.OnClickListener {

        final pearson activity;

        protocols configVal = new Gson().fromJson(prefs.getString("kuber", ""), protocols.class);

        PrimaryClickListener(pearson activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Repeats the onCreate message test without the launch-ad flag. When none of the three
            // conditions holds, the click opens the store page instead.
            if (AdManager.getShownCount(activity, totalPlacement) != 0 || fruitsCount >= 1 || republicCount >= 5) {
                // Reads as (even sum && occurrence matches acct) || occurrence matches playboy.
                // tactic opens only when neither holds. occurrence is lowercased, but the stored
                // values are compared as they are.
                if (!((activity.televisionCount + activity.hormoneCount) % 2 == 0 && configVal.occurrence.toLowerCase().equals(acctValue) ||
                        configVal.occurrence.toLowerCase().equals(playboyValue))) {
                    // Started without extras, so tactic reads a zero timeout and an empty message,
                    // shows no text and does not finish by itself.
                    activity.startActivity(new Intent(activity, tactic.class));
                } else {
                    // The URL is handlerPrefix followed by the "roses" preference value.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(handlerPrefix + activity.prefs.getString("roses", "")));

                    browserIntent.addFlags(ornamentFlags);

                    try {
                        // Marks "politics" with externValue before leaving. On return, onResume
                        // compares the marker with instancesValue, nicolasValue and privacyValue
                        // and finishes when none of them match.
                        getSharedPreferences("mallikarjuna", MODE_PRIVATE).edit().putString("politics", externValue).apply();
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        // With no activity to handle the URL, the screen closes.
                        activity.finish();
                    }
                }
            } else {
                try {

                    // The store page opens before the counter is written, so a thrown
                    // ActivityNotFoundException skips the increment.
                    openStorePage(activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // "fruits" becomes at least 1. That fails every ad gate in this class, since
                    // each one needs fruits < 1, and it sends later primary clicks down the first
                    // branch.
                    activity.editor.putLong("fruits", 1 + activity.prefs.getLong("fruits", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("mallikarjuna", MODE_PRIVATE);
                    activity.fruitsCount++;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();

                }
            }
        }
    }


    // Opens the store page in the configured store app, falling back to the web URL
    public void openStorePage(Context context, String appPackName) {

        // Looks up the activities that resolve marketPrefix plus the package name, and launches
        // the first one owned by storePackage explicitly by component. If there is no such match,
        // including when storePackage is empty, webPrefix plus the package name is opened with an
        // implicit intent. That call can throw ActivityNotFoundException, which the caller
        // catches.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + appPackName));
        PackageManager packageManager = context.getPackageManager();
        boolean openedInStore = false;

        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {

            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK is required when the given context is not an activity. CLEAR_TOP and
                // RESET_TASK_IF_NEEDED bring the store's task up in a fresh state.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                openedInStore = true;
                break;
            }
        }

        if (!openedInStore) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appPackName));
            context.startActivity(webIntent);

        }

    }

    /**
     * Handles the secondary button. Unlike PrimaryClickListener, it parses "kuber" on every click,
     * so the limits follow the JSON stored at that moment.
     */
    class SecondaryClickListener implements View.OnClickListener {

        final pearson activity;

        SecondaryClickListener(pearson activity) {

            this.activity = activity;
        }
        @Override
        public void onClick(View view) {

            Gson gson = new Gson();
            String json = prefs.getString("kuber", "");
            protocols parsedConfig = gson.fromJson(json, protocols.class);

            if (parsedConfig.roberts32 == null) {
                parsedConfig.roberts32 = "";
            }

            projection buttonLimits = new projection(parsedConfig.roberts32);

            // Uses the same gate as the preload in onCreate plus shouldShow, so a preloaded ad can
            // still be held back by the initial delay, period and max count.
            if ((AdManager.getShownCount(activity, buttonPlacement) < buttonLimits.showLimit &&
                    AdManager.getClickCount(activity, buttonPlacement) < buttonLimits.clickLimit &&
                    prefs.getLong("fruits", 0) < 1 &&
                    prefs.getBoolean("tableware", false)) && AdManager.shouldShow(activity, buttonPlacement, buttonLimits.initialDelay, buttonLimits.period, buttonLimits.maxCount)) {
                // Every path that does not call AdManager.show closes the screen.
                if (AdManager.isReady(activity)) {
                    // The screen stays open here; AdManager.show receives the button delay and
                    // placement.
                    AdManager.show(activity, buttonLimits.delay, buttonPlacement);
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
        CloseClickListener(pearson activity) {

            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
                activity.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Leaves "politics" at privacyValue so that a marker from this visit does not carry over.
        getSharedPreferences("mallikarjuna", MODE_PRIVATE).edit().putString("politics", privacyValue).apply();
        super.onDestroy();
    }

    /**
     * Runs the marker logic on each resume after the first. instancesValue, which tactic writes,
     * and privacyValue keep the screen open. nicolasValue keeps it open only when
     * AdManager.lastPlacement equals launchPlacement.
     */
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // The first resume follows onCreate directly and is skipped. Returning from tactic, for
        // example, makes the count 2.
        if (resumeCount > 1) {
            boolean showFullscreenAd2 = false;
            if (resumeCount > 1) {
                // The marker is read fresh from storage, because tactic or the click handlers may
                // have written it while this screen was in the background.
                if (getSharedPreferences(
                        "mallikarjuna", MODE_PRIVATE)
                        .getString("politics", "")
                        .equals(instancesValue)) {
                    showFullscreenAd2 = true;
                } else if (getSharedPreferences(
                        "mallikarjuna", MODE_PRIVATE)
                        .getString("politics", "")
                        .equals(nicolasValue)) {
                    // When lastPlacement matches neither value, the flag stays false and the screen
                    // finishes.
                    if (AdManager.lastPlacement.equals(launchPlacement)) {
                        showFullscreenAd2 = true;
                    } else if (AdManager.lastPlacement.equals(buttonPlacement)) {
                        showFullscreenAd2 = false;
                    }
                } else if (getSharedPreferences(
                        "mallikarjuna", MODE_PRIVATE)
                        .getString("politics", "")
                        .equals(privacyValue)) {
                    // privacyValue is the marker onCreate set. It is still in place after the
                    // primary button opened the store page, because that path does not write
                    // "politics".
                    showFullscreenAd2 = true;
                }
            }

            if (showFullscreenAd2) {
                Gson gson = new Gson();
                String json = prefs.getString("kuber", "");
                protocols parsedConfig = gson.fromJson(json, protocols.class);

                if (parsedConfig.roberts32 == null) {
                    parsedConfig.roberts32 = "";
                }

                projection buttonLimits = new projection(parsedConfig.roberts32);

                // Uses the same button gate as onCreate, without shouldShow.
                if ((AdManager.getShownCount(this, buttonPlacement) < buttonLimits.showLimit &&
                        AdManager.getClickCount(this, buttonPlacement) < buttonLimits.clickLimit &&
                        prefs.getLong("fruits", 0) < 1 &&
                        prefs.getBoolean("tableware", false))) {

                    if (AdManager.isReady(this)) {
                        // A ready ad for another placement is destroyed and replaced, so the next
                        // secondary click finds a button-placement ad.
                        if (!AdManager.currentPlacement.equals(
                                buttonPlacement)) {
                            AdManager.destroy(this);
                            AdManager.setNetwork(buttonLimits.network);
                            AdManager.preload(buttonLimits.adUnit, this, buttonPlacement);
                        }
                    } else {
                        AdManager.setNetwork(buttonLimits.network);
                        AdManager.preload(buttonLimits.adUnit, this, buttonPlacement);
                    }
                }
            }

            // Both outcomes reset the marker to privacyValue; only a false flag also closes the
            // screen.
            if (!showFullscreenAd2) {
                getSharedPreferences(
                        "mallikarjuna", MODE_PRIVATE)
                        .edit().putString("politics", privacyValue)
                        .apply();
                finish();
            } else {
                getSharedPreferences(
                        "mallikarjuna", MODE_PRIVATE)
                        .edit().putString("politics", privacyValue)
                        .apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results of activities started from here are handed to AdManager unchanged.
        AdManager.onActivityResult(requestCode, resultCode, data);

    }

}
