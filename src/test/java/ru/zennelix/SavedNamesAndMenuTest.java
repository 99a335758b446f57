/*
 * Robolectric tests of saving names, the saved-names side, deleting, and the options menu. Each
 * test starts the app past the agreement and presses buttons by their visible text through
 * StartTest.press. Popups are checked through the latest PopupWindow, saved rows through the
 * right-side scroll layout, and stored data through a new SaveManager reading from the activity.
 * Menu items are clicked through the activity's shadow. The exit test turns System.exit into an
 * exception so that the test JVM keeps running.
 */
package ru.zennelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SavedNamesAndMenuTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = StartTest.startAccepted();
    }

    /**
     * Resolves the resource to the text shown on the button, which press matches exactly.
     */
    private void press(int text) {
        StartTest.press(activity, activity.getString(text));
    }

    private String generate() {
        press(R.string.generate);
        // The whole shown text: the name, a line break, then the meanings.
        return ((TextView) activity.findViewById(R.id.new_name)).getText().toString();
    }

    private PopupWindow popup() {
        // Only the most recent popup the application showed; earlier ones are not checked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Checks that the latest popup shows its label's text in bold, then closes it with Close. */
    private void assertPopupShownAndClosed(int root, int label, int text) {
        // root is the popup layout's id, label the text view inside it, and text the expected
        // string; exactly one StyleSpan must mark it.
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        assertEquals(root, popup.getContentView().getId());
        CharSequence shown = ((TextView) popup.getContentView().findViewById(label)).getText();
        assertEquals(activity.getString(text), shown.toString());
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), StyleSpan.class).length);
        // Close must dismiss the popup, seen as isShowing turning false.
        popup.getContentView().findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());
    }

    private ViewGroup savedRows() {
        // Each saved name is one child row of this layout.
        return activity.findViewById(R.id.layout_right_scroll);
    }

    /** Part 0 of a saved row is its name, part 1 its Delete button. */
    private TextView rowPart(int row, int part) {
        // Both parts are cast to TextView, which a button also is.
        return (TextView) ((ViewGroup) savedRows().getChildAt(row)).getChildAt(part);
    }

    private String rowText(int row) {
        return rowPart(row, 0).getText().toString();
    }

    @Test
    public void saveStoresTheShownNameAndShowsSuccess() {
        String name = generate();
        press(R.string.save);
        assertPopupShownAndClosed(R.id.popup_success_layout, R.id.success_popup, R.string.success_text);
        // Checks that the first stored save contains the name line, without the meanings after it.
        assertTrue(new SaveManager().loadSaves(activity)[0].contains(name.substring(0, name.indexOf('\n'))));
    }

    @Test
    public void saveRefusesAnEmptyNameAndAThirdName() {
        // Save with nothing generated yet shows the fail popup.
        press(R.string.save);
        assertPopupShownAndClosed(R.id.popup_fail_layout, R.id.fail_popup, R.string.fail_text);
        // Two saves in a row succeed.
        for (int i = 0; i < 2; i++) {
            generate();
            press(R.string.save);
            assertEquals(R.id.popup_success_layout, popup().getContentView().getId());
        }
        // A third is refused and storage still holds two, so at most two names can be saved.
        generate();
        press(R.string.save);
        assertEquals(R.id.popup_fail_layout, popup().getContentView().getId());
        assertEquals(2, new SaveManager().loadSaves(activity).length);
    }

    @Test
    public void savedSideListsOneRowPerNameAndSwitchesBack() {
        press(R.string.saved_names);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_right).getVisibility());
        // With nothing saved, the right side opens with no rows.
        assertEquals(0, savedRows().getChildCount());
        // Back returns to the generator side before generating.
        press(R.string.back);
        String name = generate();
        press(R.string.save);
        press(R.string.saved_names);
        assertEquals(1, savedRows().getChildCount());
        // The row must start with the name line; the rest of its text is not checked.
        assertTrue(rowText(0).startsWith(name.substring(0, name.indexOf('\n'))));
        assertEquals(activity.getString(R.string.action_delete), rowPart(0, 1).getText().toString());
        press(R.string.back);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_left).getVisibility());
        // Back shows the left side and hides the right one with GONE, not INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_right).getVisibility());
    }

    @Test
    public void deleteRemovesThatRowAndKeepsTheOther() {
        generate();
        press(R.string.save);
        generate();
        press(R.string.save);
        press(R.string.saved_names);
        // Remembers the second row, deletes the first, and expects the survivor to be that row.
        String second = rowText(1);
        rowPart(0, 1).performClick();
        assertEquals(1, savedRows().getChildCount());
        assertEquals(second, rowText(0));
        press(R.string.back);
        generate();
        press(R.string.save);
        // After the delete a new save succeeds, so deleting freed a place under the two-save
        // limit.
        assertEquals(R.id.popup_success_layout, popup().getContentView().getId());
    }

    @Test
    public void aSaveWithPeriodsInItsMeaningStaysOneRowAfterADelete() {
        ((TextView) activity.findViewById(R.id.new_name)).setText("Ael\n(Star. Light. Song)");
        // Saves a text whose meanings contain periods, then a generated name; deleting the
        // generated row must leave the first as one intact row.
        press(R.string.save);
        generate();
        press(R.string.save);
        press(R.string.saved_names);
        assertEquals(2, savedRows().getChildCount());
        String first = rowText(0);
        // Deletes the second row, the generated name.
        rowPart(1, 1).performClick();
        assertEquals(1, savedRows().getChildCount());
        assertEquals(first, rowText(0));
        // The kept row still holds the meaning text with its periods.
        assertTrue(first.contains("(Star. Light. Song)"));
    }

    @Test
    public void getProButtonAndMenuItemOpenTheStorePage() {
        // Opens the store page twice, first from the button and then from the menu item; the loop
        // reads both started intents in that order.
        press(R.string.get_pro);
        shadowOf(activity).clickMenuItem(R.id.action_get_pro_version);
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // Each is a view intent whose data carries the pro package name in its id parameter.
            assertEquals("ru.zennelix.pro", intent.getData().getQueryParameter("id"));
        }
    }

    @Test
    public void agreementMenuItemShowsTheTextWithOneButtonAndKeepsTheAcceptance() {
        shadowOf(activity).clickMenuItem(R.id.action_agreement);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.agreement_text), shadowOf(dialog).getMessage().toString());
        // Only the positive button is offered here; the negative one is GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Read with an empty default, so a missing key fails the check.
        assertEquals("yes", activity.getSharedPreferences("dnd_name_preferences", 0)
                .getString("agreement_accepted", ""));
    }

    @Test
    public void aboutMenuItemShowsTheAboutPopup() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // About uses the same popup check, with the popup root and its authors text view.
        assertPopupShownAndClosed(R.id.popup, R.id.authors, R.string.about_text);
    }

    @Test
    public void exitMenuItemEndsTheProcess() {
        // System.exit would end the test run's own JVM: a security manager turns it into an exception.
        SecurityManager refuseExit = new SecurityManager() {
            // An empty check grants every other permission, so the click's work and
            // setSecurityManager(null) in finally are not refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the status so the test can check it.
                throw new SecurityException("exit " + status);
            }
        };
        // Stays null if the click never reaches System.exit, and the assertEquals then fails.
        String exit = null;
        System.setSecurityManager(refuseExit);
        try {
            shadowOf(activity).clickMenuItem(R.id.action_exit);
        } catch (SecurityException expected) {
            exit = expected.getMessage();
        } finally {
            // Always removed, so later tests run without it.
            System.setSecurityManager(null);
        }
        assertEquals("exit 1", exit);
        // The kill must have run before System.exit, since the exception stops the handler at the
        // exit call.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
