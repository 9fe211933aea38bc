/*
 * Runs the Screen test through JUnit from a plain main method: one launch of MainActivity against
 * the local shop server, then prints of the loaded URL, the progress bar state, any showing dialog
 * and the latest toast. The body comes from the "body" system property, with an answer carrying
 * r_code "1.0" when that is empty; the exit status is 0 only when the test passes.
 */
package com.torvetor.torvetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity under Robolectric with the shop stand-in answering the body
 * given as -Dbody (a well-formed answer when none is given), then prints what the screen holds.
 */
public class Start {

    public static void main(String[] args) {
        // Screen needs the Robolectric runner, so it goes through JUnitCore rather than being
        // called directly.
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void show() throws Exception {
            String body = System.getProperty("body", "");
            if (body.isEmpty())
                body = MainActivityTest.answer("1.0");
            ShopService shop = ShopService.start(200, body);
            System.out.println("shop service answers: " + body);
            MainActivity activity = MainActivityTest.launch(shop);
            // The server can stop right after launch; the prints below read only the activity and
            // the dialog and toast Robolectric recorded.
            shop.stop();
            String url = MainActivityTest.loaded(activity);
            System.out.println("WebView loaded: " + (url == null ? "nothing" : url));
            System.out.println("progress bar: " + (activity.findViewById(R.id.progress).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing())
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            else
                System.out.println("dialog: none");
            String message = ShadowToast.getTextOfLatestToast();
            System.out.println("message: " + (message == null ? "none" : message));
        }
    }
}
