/*
 * Runs a single screen that generates a name for the race and gender picked in two spinners, saves
 * names and lists the saved ones with delete buttons. onCreate sets up preferences, the
 * background, two panels and an ad banner, and shows an agreement that must be accepted or the
 * activity finishes. Lifecycle callbacks recheck the agreement and the background. The landscape
 * flag set by updateBackground decides popup widths, and leftShown tracks which panel is visible.
 * Saving goes through SaveManager and generation through NameGenerator, both created in onCreate.
 */
package ru.zennelix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    private View layoutLeft;
    private View layoutRight;
    /**
     * True while layoutLeft is visible; initLayouts sets it and showRightOrLeftView flips it.
     */
    private boolean leftShown = false;
    /**
     * Set only by updateBackground from the current configuration. Popups use half the spinner
     * width when it is true and full width otherwise.
     */
    private boolean landscape;
    private NameGenerator generator;
    private SaveManager storage;
    private AdView adView;
    private SharedPreferences preferences;


    /**
     * Parses HTML into styled text. From API 24 it uses the two-argument form in legacy mode;
     * below that it uses the older one-argument form, which parses the same way.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Spanned fromHtml(String source)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }


    /**
     * Shows a dialog whose only button dismisses it. The parameter called title is used as the
     * message text.
     */
    public static void showMessage(Activity activity, String title, String okText) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setMessage(title)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    /**
     * Shows the agreement dialog unless the stored value is exactly "yes"; a missing key reads as
     * "" and so counts as not accepted. Accepting stores "yes", while declining or cancelling, for
     * example with the back button, finishes the activity. It is called from onCreate, onPause and
     * onResume, and each call made while not accepted shows another dialog.
     */
    private void checkAgreement() {
        String accepted = preferences.getString("agreement_accepted", "");

        if (!accepted.equals("yes")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setMessage(this.getString(R.string.agreement_text))
                    .setPositiveButton(this.getString(R.string.licence_accept_button), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            saveAgreement();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(this.getString(R.string.licence_decline_button), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
            dialog.create().show();
        }
    }

    private void saveAgreement() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later checkAgreement in this process already sees "yes".
        preferences.edit().putString("agreement_accepted", "yes").apply();
    }

    /**
     * Must run after setContentView. It starts with the left panel visible and the right panel
     * gone.
     */
    public void initLayouts() {
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        layoutRight.setVisibility(View.GONE);
        leftShown = true;
    }

    /**
     * Sizes are relative to the race spinner. In portrait, a 400x80 spinner gives a 400x400 popup
     * (1.0 and 5.0 times); in landscape the width is halved, giving 200x400.
     */
    public void showAboutPopup(Activity activity) {
        double popupRelativeWidth = 0.5;
        double popupRelativeHeight = 5.0;
        if (!landscape) {
            popupRelativeWidth = 1.0;
        }
        showPopup(activity, R.id.popup, R.layout.popup_about, R.id.authors, popupRelativeWidth, popupRelativeHeight);
    }

    /**
     * Inflates layoutContentId, sizes the popup from the race spinner's current measured size,
     * bolds the text of messageLabelId and centers the popup over the main frame. The inflated
     * layout must contain messageLabelId and a view with id close. The spinner must already be
     * laid out, because an unmeasured spinner has size zero.
     */
    public void showPopup(Activity activity, int layoutWrapperId, int layoutContentId, int messageLabelId,
                          double relativeToSpinnerWidth, double relativeToSpinnerHeight)
    {

        View layout = this.findViewById(R.id.activity_main_frame);

        View spinnerRace = this.findViewById(R.id.race_spinner);
        // The int cast truncates: a 333-pixel-wide spinner at 0.5 gives 166.
        int popupWidth = (int) (spinnerRace.getWidth() * relativeToSpinnerWidth);
        int popupHeight = (int) (spinnerRace.getHeight() * relativeToSpinnerHeight);

        LinearLayout viewGroup = activity.findViewById(layoutWrapperId);

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = null;

        if (inflater != null) {
            // With attachToRoot false, viewGroup only supplies layout parameters, and the view is
            // placed in the PopupWindow instead.
            popupView = inflater.inflate(layoutContentId, viewGroup, false);
        }

        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        // Focusable lets the popup take key focus, so the back key dismisses it.
        popupWindow.setFocusable(true);

        // With CENTER gravity, a positive y shifts the popup down from center; a spinner 80 pixels
        // tall moves it 40 pixels down.
        int popupY = spinnerRace.getHeight()/2;

        TextView textView = popupView.findViewById(messageLabelId);
        // The existing label text is parsed as HTML after wrapping, so any markup characters in it
        // are interpreted, not shown literally.
        String message = "<b>" + textView.getText().toString() + "</b>";
        textView.setText(fromHtml(message));

        // show the popup window
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, popupY);

        // dismiss the popup window when the close button is clicked
        Button closeButton = popupView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void showDialog(String message, String buttonName) {
        showMessage(this, message, buttonName);
    }

    /**
     * Reads the orientation at call time, which is why it is rerun from onPause and onResume to
     * keep the landscape flag and the background in step with the current configuration.
     */
    public void updateBackground() {
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            view.setBackgroundResource(R.drawable.background_land);
        } else {
            landscape = false;
            view.setBackgroundResource(R.drawable.background_port);
        }
    }

    /**
     * Creates the banner in code and adds it to the container with id adView. onPause, onResume
     * and onDestroy forward their lifecycle calls to it.
     */
    public void initAds() {
        this.adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = findViewById(R.id.adView);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Rebuilds the saved-names list from storage, treating a first entry of "" as no saves. Old
     * rows are removed first so that repeated calls do not stack duplicates.
     */
    public void showSavedNames() {
        String[] names = this.storage.loadSaves(this);
        int entriesTotal = names.length;
        if (names[0].equals("")) {
            entriesTotal = 0;
        }
        final LinearLayout layout = findViewById(R.id.layout_right_scroll);
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        int margin = 5;

        // These three parameter objects are shared by every row built in the loop.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.setMargins(0, margin ,0 ,margin);

        LinearLayout.LayoutParams layoutParamsName = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Weights 9 and 1 with zero widths split each row roughly 9 parts to 1. In a 500-pixel
        // row, after the name's 5-pixel right margin, that is about 445 and 50 pixels.
        layoutParamsName.weight = 9f;
        layoutParamsName.setMargins(0, 0, margin, 0);

        LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        layoutParamsButton.setMargins(0,0,0,0);
        layoutParamsButton.weight = 1f;

        for (int i = 0; i < entriesTotal; i++) {


            LinearLayout newSave = new LinearLayout(this);
            newSave.setOrientation(LinearLayout.HORIZONTAL);
            newSave.setLayoutParams(layoutParams);

            TextView nameField = new TextView(this);
            // The row index doubles as the view id; the button's id is the one deleteValues reads.
            nameField.setId(i);
            nameField.setTextColor(Color.parseColor("#000000"));
            nameField.setBackgroundColor(Color.parseColor("#e5eeeeee"));
            nameField.setPadding(5, 0, 5, 0);
            nameField.setLayoutParams(layoutParamsName);
            // Saved entries are parsed as HTML, the same way generated names are shown.
            nameField.setText(fromHtml(names[i]));

            Button button = new Button(this);
            button.setId(i);
            button.setText(this.getResources().getString(R.string.action_delete));
            button.setBackgroundResource(android.R.drawable.btn_default);
            button.setLayoutParams(layoutParamsButton);

            button.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    deleteValues(v);
                }
            });


            newSave.addView(nameField);
            newSave.addView(button);

            layout.addView(newSave);
        }
    }

    /**
     * Deletes the entry whose index equals the clicked button's id, then rebuilds the list so the
     * ids match the new positions. Without the rebuild, the remaining buttons would keep stale
     * indexes.
     */
    public void deleteValues(View view) {
        int id = view.getId();

        storage.deleteSave(id, this);

        showSavedNames();
    }

    /**
     * Opens a store page URL with ACTION_VIEW; the same URL is used by a menu item in
     * onOptionsItemSelected.
     */
    public void getPro(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=ru.zennelix.pro"));
        startActivity(browserIntent);
    }

    /**
     * Order matters: setContentView must run before any findViewById, and preferences must be
     * loaded before checkAgreement reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.preferences = this.getApplicationContext().getSharedPreferences("dnd_name_preferences", Context.MODE_PRIVATE);

        updateBackground();

        initLayouts();

        // Check for class availability.
        try {
            // Class.forName initializes the class on the calling thread, here the main thread; any
            // failure is swallowed.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        initAds();

        checkAgreement();

        // Created last, after checkAgreement shows its dialog. The click handlers that use these
        // objects run only after onCreate returns.
        this.generator = new NameGenerator();
        this.storage = new SaveManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each handled item returns true to mark the selection as consumed; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_get_pro_version) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ru.zennelix.pro"));
            startActivity(browserIntent);
            return true;
        }

        if (id == R.id.action_agreement) {
            showDialog(this.getString(R.string.agreement_text), this.getString(R.string.license_positive_button));
            return true;
        }

        if (id == R.id.action_about) {
            showAboutPopup(this);
            return true;
        }

        if (id == R.id.action_exit) {
            // Ends the app by killing its own process, which skips normal activity teardown such
            // as onDestroy.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            adView.pause();
        }

        updateBackground();

        checkAgreement();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            adView.resume();
        }

        updateBackground();

        checkAgreement();
    }

    /** Saves the current name and shows whether saving succeeded. */
    public void saveValues(View view) {
        Spinner raceField = findViewById(R.id.race_spinner);

        String race = raceField.getSelectedItem().toString();

        Spinner genderField = findViewById(R.id.gender_spinner);
        String gender = genderField.getSelectedItem().toString();

        TextView editText = findViewById(R.id.new_name);
        String fullName = editText.getText().toString();

        // Stays false for an empty name, so the fail popup shows without calling storage.
        boolean success = false;

        if (!fullName.equals("")) {
            success = this.storage.addSave(race, gender, fullName, this);
        }

        double popupRelativeWidth = 0.5;
        int layoutContentId;
        int layoutWrapperId;
        int messageLabelId;

        // Same width rule as the about popup, but the height here is 4 times the spinner height.
        if (!this.landscape) {
            popupRelativeWidth = 1.0;
        }

        if (success) {
            layoutWrapperId = R.id.popup_success_layout;
            layoutContentId = R.layout.popup_success;
            messageLabelId = R.id.success_popup;
        } else {
            layoutWrapperId = R.id.popup_fail_layout;
            layoutContentId = R.layout.popup_fail;
            messageLabelId = R.id.fail_popup;
        }

        showPopup(this, layoutWrapperId, layoutContentId, messageLabelId, popupRelativeWidth, 4.0);
    }

    // Generates a name for the selected race and gender
    public void sendMessage(View view) {

        TextView nameField = findViewById(R.id.new_name);

        Spinner raceField = findViewById(R.id.race_spinner);
        Spinner genderField = findViewById(R.id.gender_spinner);

        // Position 0 of the gender spinner means male, and any other position means not male.
        Boolean male = genderField.getSelectedItemPosition() == 0;

        String raceName = raceField.getSelectedItem().toString();

        // Generator

        Resources resources = this.getResources();
        // The race is matched by comparing the selected text with entries 0 to 12 of
        // R.array.races. The spinner text must equal those strings, and the array needs at least
        // 13 entries or indexing throws.
        String[] races = resources.getStringArray(R.array.races);

        // Stays "" when no entry matches, which clears the name field.
        String fullName = "";

        if (raceName.equals(races[0])) {
            fullName = this.generator.generateDarkElf(resources, male);
        }

        if (raceName.equals(races[1])) {
            fullName = this.generator.generateDragonborn(resources, male);
        }

        if (raceName.equals(races[2])) {
            fullName = this.generator.generateDwarf(resources, male);
        }

        if (raceName.equals(races[3])) {
            fullName = this.generator.generateElf(resources, male);
        }

        if (raceName.equals(races[4])) {
            fullName = this.generator.generateGnome(resources, male);
        }

        if (raceName.equals(races[5])) {
            fullName = this.generator.generateGoblin(resources, male);
        }

        if (raceName.equals(races[6])) {
            fullName = this.generator.generateGoliath(resources, male);
        }

        if (raceName.equals(races[7])) {
            fullName = this.generator.generateHalfling(resources, male);
        }

        if (raceName.equals(races[8])) {
            fullName = this.generator.generateElfOrHuman(resources, male);
        }

        if (raceName.equals(races[9])) {
            fullName = this.generator.generateOrcOrHuman(resources, male);
        }

        if (raceName.equals(races[10])) {
            fullName = this.generator.generateHuman(resources, male);
        }

        if (raceName.equals(races[11])) {
            fullName = this.generator.generateOrc(resources, male);
        }

        if (raceName.equals(races[12])) {
            fullName = this.generator.generateTiefling(resources, male);
        }

        // Parsed as HTML, so any markup in the generated name is rendered rather than shown
        // literally.
        nameField.setText(fromHtml(fullName));
    }

    // Switches between the generator view and the list of saved names
    public void showRightOrLeftView(View view) {
        // The list is rebuilt only when switching from the left panel to the right, so it reflects
        // any saves made since it was last shown.
        if (leftShown) {
            showSavedNames();
        }

        leftShown = !leftShown;

        // Defaults assume the left panel becomes visible; they are swapped when the flag now says
        // the right one is shown.
        View visibleLayout = layoutLeft;
        View invisibleLayout = layoutRight;

        if (!leftShown) {
            visibleLayout = layoutRight;
            invisibleLayout = layoutLeft;
        }

        visibleLayout.setVisibility(View.VISIBLE);
        invisibleLayout.setVisibility(View.GONE);
    }
}
