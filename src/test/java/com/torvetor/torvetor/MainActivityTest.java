/*
 * Drives MainActivity under Robolectric against a local shop server that answers the start-up
 * request with a chosen HTTP status and body. The tests check which URL the WebView loads from the
 * answer's "sts" field, when an update dialog appears for a given "r_code", and where the dialog's
 * buttons send the user. They also cover the progress bar, back navigation, topic subscription and
 * the progress dialog. launch, answer and loaded are static so Start can reuse them.
 */
package com.torvetor.torvetor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The URL that answer puts in "sts"; a good answer is expected to make the WebView load
     * exactly this.
     */
    static final String PAGE = "https://shop.example/home";

    /**
     * Only one server runs at a time: launchServing stops the previous one before starting
     * another, and stopShop closes the last.
     */
    private ShopService shop;

    @After
    public void stopShop() throws Exception {
        // Tests launched with launch(null) never start a server, so shop can be null here.
        if (shop != null)
            shop.stop();
    }

    /** Starts MainActivity, then idles the main looper until the page loads, or a second after
     * the shop answered, or ten seconds have passed; with no shop it does not wait. */
    static MainActivity launch(ShopService shop) throws InterruptedException {
        // setup() drives the activity to the resumed state; the loop below only waits for what it
        // starts then.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (shop == null)
            return activity;
        long end = System.currentTimeMillis() + 10000;
        long answered = 0;
        // Each pass idles the main looper so posted work, such as loading the answered URL, can
        // run, then sleeps 10 ms so other threads, like the server's, can progress.
        while (System.currentTimeMillis() < end && loaded(activity) == null) {
            // answered holds the time the loop first sees a served request. For example, if the
            // server has answered at 2.3 s and nothing has loaded, the loop gives up at about 3.3
            // s instead of at 10 s.
            if (answered == 0 && shop.served() > 0)
                answered = System.currentTimeMillis();
            // This second of grace lets tests with bad answers, which expect nothing to load,
            // finish without waiting the full ten seconds.
            if (answered != 0 && System.currentTimeMillis() > answered + 1000)
                break;
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    private MainActivity launchServing(int status, String body) throws Exception {
        if (shop != null)
            shop.stop();
        shop = ShopService.start(status, body);
        return launch(shop);
    }

    /** The shop's answer: a JSON array whose first object has "sts" PAGE and the given "r_code". */
    static String answer(String rCode) {
        return "[{\"sts\":\"" + PAGE + "\",\"r_code\":\"" + rCode + "\"}]";
    }

    static String loaded(MainActivity activity) {
        // Null while the WebView has loaded no URL; the tests and the wait loop read null as
        // "nothing loaded".
        return shadowOf((WebView) activity.findViewById(R.id.activity_main_webview)).getLastLoadedUrl();
    }

    /**
     * Changes the version name the package manager reports for this app, so the update check sees
     * a chosen installed version.
     */
    private static void setVersionName(String versionName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.torvetor.torvetor").versionName = versionName;
    }

    private MainActivity launchWithUpdatePrompt() throws Exception {
        // An r_code of "2.0" is expected to bring up the update dialog under the default version
        // name; the assert stops the test early if it doesn't.
        MainActivity activity = launchServing(200, answer("2.0"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        return activity;
    }

    private static void click(int button) {
        // Idling after the click lets the handler's work, such as starting an activity or
        // finishing, show up before the asserts run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launchShowsWebViewAndProgressWithoutTitle() throws Exception {
        MainActivity activity = launch(null);
        WebView webView = activity.findViewById(R.id.activity_main_webview);
        assertNotNull(webView);
        assertNotNull(activity.findViewById(R.id.progress));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void startPageLoadsServedSts() throws Exception {
        MainActivity activity = launchServing(200, answer("1.0"));
        assertEquals(PAGE, loaded(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startPageLoadsNothingOnBadAnswers() throws Exception {
        assertNull(loaded(launchServing(500, answer("1.0"))));
        // Only the 500 case also checks the toast text; the other bad answers (truncated JSON, an
        // answer without r_code, one without sts) just have to leave the WebView empty.
        assertEquals("Could not load the page. Please, try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(loaded(launchServing(200, "[{\"sts\":")));
        assertNull(loaded(launchServing(200, "[{\"sts\":\"" + PAGE + "\"}]")));
        assertNull(loaded(launchServing(200, "[{\"r_code\":\"1.0\"}]")));
    }

    @Test
    public void updatePromptShowsOnlyWhenVersionDiffers() throws Exception {
        // With an installed "1.0.3-rc", r_code "1.0.3" is expected to count as the same version
        // and "1.0.4" as different; the page loads in both cases.
        setVersionName("1.0.3-rc");
        MainActivity activity = launchServing(200, answer("1.0.3"));
        assertEquals(PAGE, loaded(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity = launchServing(200, answer("1.0.4"));
        assertEquals(PAGE, loaded(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void updateOpensMarketAndFinishes() throws Exception {
        MainActivity activity = launchWithUpdatePrompt();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not check that started intents resolve unless told to, so the market
        // intent is recorded even with no app to open it.
        assertEquals(Uri.parse("market://details?id=com.torvetor.torvetor"), sent.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateFallsBackToWebStoreWithoutMarketApp() throws Exception {
        String store = "https://play.google.com/store/apps/details?id=com.torvetor.torvetor";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        // Only the web store URL resolves, and checkActivities(true) makes starting an unresolved
        // intent throw, so the market intent fails and the web store URL is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = launchWithUpdatePrompt();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(store), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnlyClosesTheDialog() throws Exception {
        MainActivity activity = launchWithUpdatePrompt();
        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative button is expected only to dismiss the dialog: nothing is started and the
        // activity keeps running.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageLoadsToggleTheProgressBar() throws Exception {
        MainActivity activity = launch(null);
        WebView webView = activity.findViewById(R.id.activity_main_webview);
        ProgressBar progress = activity.findViewById(R.id.progress);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Finishing before any start must still leave the bar hidden; the start and finish calls
        // then toggle it, and the WebView itself stays visible.
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(webView, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void backStepsThroughWebViewHistory() throws Exception {
        MainActivity activity = launch(null);
        WebView webView = activity.findViewById(R.id.activity_main_webview);
        // Two history entries let the WebView go back, so back is expected to step to the first
        // entry instead of finishing.
        shadowOf(webView).pushEntryToHistory(PAGE);
        shadowOf(webView).pushEntryToHistory(PAGE + "/cart");
        activity.onBackPressed();
        assertEquals(PAGE, webView.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribesToNewsTopic() throws Exception {
        launch(null);
        // The FirebaseMessaging class on this test path only logs each subscription under that
        // tag, so this log line shows the activity subscribed to "News".
        assertEquals("subscribed to topic News", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void progressDialogShowsAndHides() throws Exception {
        MainActivity activity = launch(null);
        activity.showProgressDialog("Loading", activity);
        assertTrue(activity.mProgressDialog.isShowing());
        assertTrue(activity.mProgressDialog.isIndeterminate());
        activity.hideProgressDialog();
        assertFalse(activity.mProgressDialog.isShowing());
        activity.showProgressDialog("Again", activity);
        // Showing after a hide must display a dialog again; only the mProgressDialog field is
        // checked, so it must refer to the dialog currently shown.
        assertTrue(activity.mProgressDialog.isShowing());
    }
}
