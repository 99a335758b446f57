/*
 * Robolectric tests of the first start, plus helpers that the other test classes use.
 * startAccepted builds the activity and accepts every agreement dialog still showing, and press
 * clicks a visible button by its exact text. Both idle the main looper afterwards, so the work the
 * clicks post has run before the caller checks the screen. The tests cover the agreement dialog,
 * the initial layout, the ad container, the background chosen by orientation, and that declining
 * or cancelling finishes the activity.
 */
package ru.zennelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app and presses Accept on each agreement dialog it shows. */
    static MainActivity startAccepted() {
        // setup runs create, start and resume, so the agreement dialog is already shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every dialog shown so far in the test; only those still showing are accepted, and each
        // is cast to AlertDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the shown view whose text is the given one, as a user presses a button. */
    static void press(MainActivity activity, String text) {
        // findViewsWithText matches any view whose text contains the given text, ignoring case.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The exact match keeps out longer labels that contain the text, and isShown skips
            // views on a hidden side; every view that passes is clicked, not just the first.
            if (((TextView) view).getText().toString().equals(text) && view.isShown()) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(MainActivity activity) {
        // The resource id that the content view's background drawable was created from, as
        // Robolectric records it.
        return shadowOf(activity.findViewById(android.R.id.content).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstStartAsksForAgreementAndAcceptingKeepsTheGeneratorSide() {
        MainActivity activity = startAccepted();
        // The dialog was accepted, but the latest one still holds the agreement text.
        assertEquals(activity.getString(R.string.agreement_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_left).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_right).getVisibility());
        // The ad container must hold at least one child.
        assertNotNull(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0));
        // The default portrait qualifiers give the portrait background.
        assertEquals(R.drawable.background_port, background(activity));

        ShadowDialog.reset();
        RuntimeEnvironment.setQualifiers("land");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the reset, a second activity in landscape shows no dialog, since the first start's
        // acceptance is kept, and it uses the landscape background.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(R.drawable.background_land, background(second));
    }

    @Test
    public void decliningOrBackClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining the agreement finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        MainActivity backedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelling the dialog, as Back does, finishes the activity too.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backedOut.isFinishing());
    }
}
