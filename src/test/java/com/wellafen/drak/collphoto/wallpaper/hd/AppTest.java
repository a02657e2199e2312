/*
 * Drives the pearson screen under Robolectric against the sample settings in
 * stubs/mallikarjuna.xml and checks its texts, button actions, ad shows and counters. Before each
 * test the sample is copied fresh into the app's shared_prefs. Tests change settings with set,
 * build the screen with open, and read counters and the "politics" marker back through the same
 * SharedPreferences the app writes. The ad classes post every load, show and finish callback on
 * the main looper, so each step that can trigger an ad is followed by idle before any assertion.
 * AdManager keeps static fields (current and last placement, the AdMob preload) that the tests
 * inspect directly.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app run from pearson as it joins its classes, on stubs/mallikarjuna.xml. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The first seven comma fields of a tessera placement spec; tests append the ad unit as the
     * eighth field, as in ADMOB + "unit-button".
     */
    static final String ADMOB = "5,0,5,0,1,3,tessera,";
    static final String PKG = "com.wellafen.drak.collphoto.wallpaper.hd";

    /**
     * Opened on the copied file, so it sees the same values the app reads and writes.
     */
    SharedPreferences prefs;

    @Before
    public void samplePreferences() throws Exception {
        // The copy must land before getSharedPreferences runs, or the store would load empty
        // instead of from the sample; the source path is resolved against the working directory.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/mallikarjuna.xml");
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/mallikarjuna.xml").toPath(), file.toPath());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mallikarjuna", 0);
    }

    /** Writes the settings, given as key, value pairs, over the sample. */
    void set(Object... pairs) {
        SharedPreferences.Editor editor = prefs.edit();
        // Arguments are read two at a time, so an odd count runs past the array end, and a value
        // that is not Long, Boolean or String fails the String cast.
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else editor.putString(key, (String) value);
        }
        // commit writes synchronously, so a screen opened right afterwards already reads the new
        // values.
        editor.commit();
    }

    /**
     * Builds the "kuber" JSON: roberts31 is the launch placement spec, roberts32 the button one,
     * and occurrence is the value the primary button branches on; origin and catchment are fixed.
     */
    static String kuber(String roberts31, String roberts32, String occurrence) {
        return "{\"roberts31\":\"" + roberts31 + "\",\"roberts32\":\"" + roberts32 + "\",\"occurrence\":\""
                + occurrence + "\",\"origin\":\"b1\",\"catchment\":10}";
    }

    /**
     * Runs every callback posted on the main looper, which is where the ad classes deliver loads,
     * shows and finishes; without it no ad would load or show.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the screen through create, start and resume; the idle afterwards lets the launch
     * ad load and show before the test looks.
     */
    static ActivityController<pearson> open() {
        ActivityController<pearson> controller = Robolectric.buildActivity(pearson.class).setup();
        idle();
        return controller;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the placement name stored under placementKey ("chittesh" for launch, "javesh" for the
     * button, "tana" for the total) and returns AdManager's count for it; a missing key becomes
     * "".
     */
    long shows(Activity screen, String placementKey) {
        return AdManager.getShownCount(screen, prefs.getString(placementKey, ""));
    }

    long clicks(Activity screen, String placementKey) {
        return AdManager.getClickCount(screen, prefs.getString(placementKey, ""));
    }

    /**
     * The "politics" value the screen checks when it comes back to the foreground.
     */
    String marker() {
        return prefs.getString("politics", "");
    }

    // No ad has run and no counter is up, so the screen asks for a rating.
    @Test
    public void openScreenShowsTextsAndAsksForRating() {
        set("tableware", false);
        pearson screen = open().get();
        assertEquals("Rate", text(screen, R.id.fleet));
        assertEquals("Later", text(screen, R.id.cartridges));
        assertEquals("Welcome back", text(screen, R.id.customer));
        assertEquals("Enjoying the app?", text(screen, R.id.flaw));
        assertEquals("Please rate us", text(screen, R.id.alexandre));
        assertTrue(shown(screen, R.id.endif));
        assertTrue(shown(screen, R.id.cartridges));
        assertEquals(0, prefs.getLong("republic", 0));
    }

    /**
     * With these five counters set high, the secondary button hides, the primary drops its right
     * alignment and is centred, and "republic" goes up by one per open; after it is set to 5, the
     * next open shows the thanks text.
     */
    @Test
    public void thresholdsHideSecondaryCentrePrimaryAndCountRepublic() {
        set("tableware", false, "mumtaz", 10L, "slab", 6L, "television", 1L, "hormone", 1L);
        pearson screen = open().get();
        assertFalse(shown(screen, R.id.cartridges));
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.fleet).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("republic", 0));

        set("republic", 5L);
        assertEquals("Thanks for your support", text(open().get(), R.id.alexandre));
    }

    // The launch ad loads, is shown at once and counted for its placement and the total.
    @Test
    public void launchAdIsShownOnceLoadedAndCounted() {
        pearson screen = open().get();
        assertEquals(1, shows(screen, "chittesh"));
        assertEquals(1, shows(screen, "tana"));
        assertEquals("m-nicolas", marker());
        assertEquals("Thanks for your support", text(screen, R.id.alexandre));
        assertFalse(shown(screen, R.id.endif));
    }

    /**
     * The launch spec's second field, 800, goes out as the "biggest" extra of the tactic screen;
     * only RESULT_OK moves the marker from m-instances to m-nicolas, while a cancel leaves it as
     * it was.
     */
    @Test
    public void launchAdWithDelayShowsAfterTacticReturnsOk() {
        set("kuber", kuber("5,800,5,0,1,3,tessera,unit-launch", ADMOB + "unit-button", "O1"));
        pearson screen = open().get();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(tactic.class.getName(), started.getComponent().getClassName());
        assertEquals(800, started.getLongExtra("biggest", 0));
        assertEquals("Ad coming up", started.getStringExtra("predict"));
        assertEquals("m-instances", marker());

        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("m-instances", marker());
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("m-nicolas", marker());
    }

    @Test
    public void preloadReadiesTheButtonAd() {
        pearson screen = open().get();
        assertEquals("p-button", AdManager.currentPlacement);
        assertTrue(AdManager.isReady(screen));
    }

    @Test
    public void primaryBeforeRatingOpensStorePageInStoreAppElseOnWeb() {
        set("tableware", false);
        pearson screen = open().get();
        click(screen, R.id.fleet);
        assertEquals(Uri.parse("https://store.example/details?id=" + PKG), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("fruits", 0));

        set("fruits", 0L);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "org.example.store";
        Uri page = Uri.parse("store://details?id=" + PKG);
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
        screen = open().get();
        click(screen, R.id.fleet);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(page, started.getData());
        assertEquals("org.example.store", started.getComponent().getPackageName());
        assertEquals(1, prefs.getLong("fruits", 0));
    }

    // Occurrence "O1" matches "acct" with an even sum, so the browser opens; "O3" matches nothing.
    @Test
    public void primaryAfterRatingOpensBrowserOrTacticByOccurrence() {
        set("fruits", 1L);
        pearson screen = open().get();
        click(screen, R.id.fleet);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://pages.example/more"), browser.getData());
        // The mask checks only that this one flag bit is set, whatever other flags the intent
        // carries.
        assertEquals(268435456, browser.getFlags() & 268435456);
        assertEquals("m-extern", marker());

        set("kuber", kuber(ADMOB + "unit-launch", ADMOB + "unit-button", "O3"));
        screen = open().get();
        click(screen, R.id.fleet);
        assertEquals(tactic.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A button spec whose first field, the show limit, is 0 leaves no ad to show, so the click
     * closes the screen instead.
     */
    @Test
    public void secondaryShowsReadyAdElseCloses() {
        pearson screen = open().get();
        click(screen, R.id.cartridges);
        assertEquals(1, shows(screen, "javesh"));
        assertEquals("p-button", AdManager.lastPlacement);
        assertFalse(screen.isFinishing());

        set("kuber", kuber(ADMOB + "unit-launch", "0,0,5,0,1,3,tessera,unit-button", "O1"));
        screen = open().get();
        click(screen, R.id.cartridges);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        pearson screen = open().get();
        click(screen, R.id.circuits);
        assertTrue(screen.isFinishing());
    }

    // The marker decides on return; after the launch ad the screen stays, after the button ad it closes.
    @Test
    public void comingBackStaysOrClosesByMarker() {
        ActivityController<pearson> afterLaunchAd = open();
        afterLaunchAd.pause().resume();
        assertFalse(afterLaunchAd.get().isFinishing());
        // The first return after the launch ad moves the marker to m-privacy, and a second return
        // still keeps the screen open.
        assertEquals("m-privacy", marker());
        afterLaunchAd.pause().resume();
        assertFalse(afterLaunchAd.get().isFinishing());

        ActivityController<pearson> afterButtonAd = open();
        click(afterButtonAd.get(), R.id.cartridges);
        afterButtonAd.pause().resume();
        assertTrue(afterButtonAd.get().isFinishing());

        ActivityController<pearson> afterTactic = open();
        set("politics", "m-instances");
        afterTactic.pause().resume();
        assertFalse(afterTactic.get().isFinishing());

        set("fruits", 1L);
        ActivityController<pearson> afterBrowser = open();
        click(afterBrowser.get(), R.id.fleet);
        afterBrowser.pause().resume();
        assertTrue(afterBrowser.get().isFinishing());
    }

    @Test
    public void comingBackPreloadsAgainOverAnotherPlacementsAd() {
        open();
        com.google.android.gms.ads.InterstitialAd before = AdManager.admobPreload;
        set("kuber", kuber(ADMOB + "unit-launch", "0,0,5,0,1,3,tessera,unit-button", "O1"));
        ActivityController<pearson> controller = open();
        assertEquals("p-launch", AdManager.currentPlacement);
        assertTrue(AdManager.isReady(controller.get()));

        set("kuber", kuber(ADMOB + "unit-launch", ADMOB + "unit-button", "O1"));
        controller.pause().resume();
        idle();
        // Restoring the button spec before resume must replace the AdMob preload object and switch
        // the placement back to p-button.
        assertNotSame(before, AdManager.admobPreload);
        assertEquals("p-button", AdManager.currentPlacement);
        assertTrue(AdManager.isReady(controller.get()));
    }

    @Test
    public void tacticShowsTextThenReturnsOkWithMasksKey() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tactic.class)
                .putExtra("biggest", 1000L).putExtra("predict", "Ad coming up");
        tactic screen = Robolectric.buildActivity(tactic.class, intent).setup().get();
        // The text view has no id, so it is reached as the first child of the content root's first
        // child.
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Ad coming up", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals("m-instances", marker());
        // The "biggest" extra is 1000 ms: at 900 ms the screen is still open, and after 100 ms
        // more it finishes with RESULT_OK and a "done" extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("done"));

        // Without the "biggest" extra the screen stays open even after 10 s.
        tactic plain = Robolectric.buildActivity(tactic.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(plain.isFinishing());
    }

    // Facebook loads, preloads, shows and destroys.
    @Test
    public void facebookAdsLoadShowAndDestroy() {
        set("kuber", kuber("5,0,5,0,1,3,ondine,fb-launch", "5,0,5,0,1,3,ondine,fb-button", "O1"));
        pearson screen = open().get();
        assertTrue(AdManager.isReady(screen));
        click(screen, R.id.cartridges);
        assertEquals(1, shows(screen, "javesh"));
        assertEquals("m-nicolas", marker());
        // destroy drops the loaded Facebook ad, so isReady turns false.
        AdManager.destroy(screen);
        assertFalse(AdManager.isReady(screen));
    }

    // Unity shows the launch ad when ready; a completed show counts a click.
    @Test
    public void unityAdsShowWhenReadyAndCountFinishes() {
        set("kuber", kuber("5,0,5,0,1,3,calyx,game1#u-launch", "5,0,5,0,1,3,calyx,game1#u-button", "O1"));
        pearson screen = open().get();
        // The launch show completes at once, counting one click for the launch placement and one
        // for the total; the later button show raises the total to 2.
        assertEquals(1, clicks(screen, "chittesh"));
        assertEquals(1, clicks(screen, "tana"));
        assertTrue(AdManager.isReady(screen));
        click(screen, R.id.cartridges);
        assertEquals(1, shows(screen, "javesh"));
        assertEquals(2, clicks(screen, "tana"));
    }

    @Test
    public void unknownNetworkToastsOnlyWhenCommanded() {
        set("kuber", kuber("5,0,5,0,1,3,nowhere,unit-launch", "0,0,5,0,1,3,tessera,unit-button", "O1"));
        open();
        // The "nowhere" network is not recognised, and the toast appears only while "commanded"
        // keeps its sample value.
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        set("commanded", false);
        open();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // A tap on the preloaded AdMob ad counts a click for its placement and the total.
    @Test
    public void admobTapCountsClick() {
        pearson screen = open().get();
        AdManager.admobPreload.getAdListener().onAdLeftApplication();
        assertEquals(1, clicks(screen, "javesh"));
        assertEquals(1, clicks(screen, "tana"));
        assertEquals(0, clicks(screen, "chittesh"));
    }

    // An empty ad unit fails to load; the error is toasted only when "commanded" is set.
    @Test
    public void failedLoadToastsOnlyWhenCommanded() {
        set("kuber", kuber(ADMOB + " ", "0,0,5,0,1,3,tessera,unit-button", "O1"));
        // The ad unit " " reaches AdMob's loadAd empty once the spec fields are trimmed, so the
        // load fails with error 1, the toast starts with that code and nothing is shown.
        pearson screen = open().get();
        assertEquals("1 (sample)", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shows(screen, "chittesh"));

        ShadowToast.reset();
        set("commanded", false);
        open();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectionParsesEightFieldsWithFallbacks() {
        // Fields are trimmed and the network is lowercased, and a period of 0 reads as 1.
        projection full = new projection(" 4, 2 ,3,1,0,7, TesSera ,unit");
        assertEquals(4, full.showLimit);
        assertEquals(2, full.delay);
        assertEquals(3, full.clickLimit);
        assertEquals(1, full.initialDelay);
        assertEquals(1, full.period);
        assertEquals(7, full.maxCount);
        assertEquals("tessera", full.network);
        assertEquals("unit", full.adUnit);

        // Seven fields, a non-number, an empty number or an empty eighth field all give zeros and
        // an empty ad unit.
        for (String fallback : new String[] {"4,2,3,1,1,7,tessera", "4,x,3,1,1,7,tessera,unit", "4,2,3,x,1,7,tessera,unit",
                "4,2,3,1,1,,tessera,unit", "1,2,3,4,5,6,7,"}) {
            projection none = new projection(fallback);
            assertEquals(0, none.showLimit);
            assertEquals(0, none.period);
            assertEquals("", none.adUnit);
        }
    }

    @Test
    public void shouldShowPacesByDelayPeriodAndMaximum() {
        pearson screen = open().get();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Seven calls with 2, 3 and 1 answer yes on the third and sixth calls only, giving
            // "nnynnyn".
            answers.append(AdManager.shouldShow(screen, "pace", 2L, 3L, 1L) ? 'y' : 'n');
        }
        assertEquals("nnynnyn", answers.toString());
        set("qualifyingpace", 1L);
        assertFalse(AdManager.shouldShow(screen, "pace", 0L, 1L, 1L));
    }

    @Test
    public void anotherScreenClassIsRefused() {
        // Only pearson may use AdManager: from a tactic screen isReady is false, and show toasts a
        // refusal and counts nothing.
        open();
        tactic other = Robolectric.buildActivity(tactic.class).setup().get();
        assertFalse(AdManager.isReady(other));
        AdManager.show(other, 0, "p-button");
        assertEquals("Ad not for this screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getShownCount(other, "p-button"));
    }
}
