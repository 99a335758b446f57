/*
 * Robolectric tests of the name generator screen. Each test starts the app past the agreement,
 * picks race and gender by spinner position, presses Generate and reads the name view. The shown
 * text has the name on its first line and the meanings of its parts on the next, inside one pair
 * of enclosing characters and separated by " | "; the tests parse this back. Race position 2 is
 * checked against the dwarf suffix arrays and 4 against the gnome fragment arrays.
 */
package ru.zennelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    private MainActivity activity;
    private Resources res;

    @Before
    public void start() {
        // A fresh activity for each test, already past the agreement dialog, so Generate can be
        // pressed.
        activity = StartTest.startAccepted();
        res = activity.getResources();
    }

    /** Picks the race and gender by their spinner positions, presses Generate and returns the text. */
    private CharSequence generate(int race, int gender) {
        ((Spinner) activity.findViewById(R.id.race_spinner)).setSelection(race);
        ((Spinner) activity.findViewById(R.id.gender_spinner)).setSelection(gender);
        // The helper clicks and then idles the main looper, so the text is set before it is read.
        StartTest.press(activity, activity.getString(R.string.generate));
        return ((TextView) activity.findViewById(R.id.new_name)).getText();
    }

    /**
     * Resource string arrays as lists, for contains and indexOf.
     */
    private List<String> array(int id) {
        return Arrays.asList(res.getStringArray(id));
    }

    @Test
    public void generateShowsABoldName() {
        // Race 3, gender 1.
        CharSequence shown = generate(3, 1);
        StyleSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), StyleSpan.class);
        // The first span must be bold, and the text before the first line break must not be blank.
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertFalse(shown.subSequence(0, shown.toString().indexOf('\n')).toString().trim().isEmpty());
    }

    @Test
    public void everyRaceGivesANameForBothGenders() {
        // 13 race positions with 40 presses each, alternating gender by i % 2, so repeated presses
        // cover many outputs.
        for (int race = 0; race < 13; race++) {
            for (int i = 0; i < 40; i++) {
                assertFalse(generate(race, i % 2).toString().trim().isEmpty());
            }
        }
    }

    @Test
    public void theGenderChoicePicksThatGendersParts() {
        for (int gender = 0; gender < 2; gender++) {
            // Gender position 0 checks against the male suffix meanings, 1 against the female
            // ones.
            List<String> meanings = array(gender == 0 ? R.array.dwarf_male_suffix_definition
                    : R.array.dwarf_female_suffix_definition);
            for (int i = 0; i < 10; i++) {
                String shown = generate(2, gender).toString();
                // Takes the text from after the last "| " up to the closing character;
                // "Name\n(Stone | Hammer)" gives "Hammer".
                String last = shown.substring(shown.lastIndexOf("| ") + 2, shown.length() - 1);
                // The whole text is the failure message, so a failure shows what was generated.
                assertTrue(shown, meanings.contains(last));
            }
        }
    }

    @Test
    public void gnomeNamesListOneMeaningPerFragment() {
        // Parallel arrays: a meaning's index in definitions gives its fragment at the same index.
        List<String> fragments = array(R.array.gnome_name_fragment);
        List<String> definitions = array(R.array.gnome_name_fragment_definition);
        for (int i = 0; i < 60; i++) {
            String[] lines = generate(4, 0).toString().split("\n");
            // words[0] is the built name; a second word must equal the last meaning verbatim, and
            // it is removed before the fragments are checked.
            String[] words = lines[0].split(" ");
            List<String> meanings = new ArrayList<>(Arrays.asList(
                    lines[1].substring(1, lines[1].length() - 1).split(" \\| ")));
            if (words.length == 2) {
                assertEquals(words[1], meanings.remove(meanings.size() - 1));
            }
            StringBuilder expected = new StringBuilder();
            for (String meaning : meanings) {
                // A meaning not in definitions gives index -1, and get(-1) throws, failing the
                // test.
                expected.append(fragments.get(definitions.indexOf(meaning)).toLowerCase());
            }
            // A one-fragment name gets "el" appended: the fragment "Dor" alone expects "dorel".
            if (meanings.size() == 1) {
                expected.append("el");
            }
            // Compared in lowercase, so the capital first letter does not matter.
            assertEquals(expected.toString(), words[0].toLowerCase());
        }
    }
}
