/*
 * Shows a scrollable list of 34 buttons, each labelled with a font name and drawn in that bundled
 * font, and stores the font the user taps. onCreate builds two parallel arrays, one of asset file
 * names and one of labels. Index i of both arrays feeds button f<i>: its text, its typeface, its
 * highlight and its click handler. Two default SharedPreferences keys carry state from one opening
 * to the next: "FontNightClock" holds the chosen file name, and "diagScrollPos" holds the list's
 * vertical offset, written through setScrollViewPos. A tap commits both keys and finishes the
 * activity, and the next onCreate reads them back to scroll the list and mark the saved font.
 */
package com.lorvovia.nightclock.dialogs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import com.lorvovia.nightclock.R;

public class FontDialog extends AppCompatActivity {
    /**
     * The list container is kept in a field because the posted scroll Runnable and every click
     * handler read it after onCreate has returned, to scroll it or to read its current offset.
     */
    ScrollView scrollView;
    int scrollViewPos;
    /**
     * Offset in pixels, read from "diagScrollPos" in onCreate. It stays 0 when that key has never
     * been written, so the first opening starts at the top of the list.
     */
    int scrollSet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below; requesting them after
        // content is set throws an AndroidRuntimeException. FEATURE_NO_TITLE removes the window's
        // title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The action bar feature is requested on the window directly, and the next line calls
        // hide() on the support bar without a null check, so that call relies on an action bar
        // being present for this activity.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();

        // A transparent ColorDrawable replaces the theme's window background, so only what the
        // font_dialog layout itself draws is painted, and the area around it shows no window
        // colour of its own.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // findViewById calls below only find views after this inflation, and the window feature
        // requests above must come before it.
        setContentView(R.layout.font_dialog);


        // Asset file names, loaded from the root of the app's assets by Typeface.createFromAsset
        // and stored verbatim under "FontNightClock" when tapped. Index i belongs to button f<i>
        // and to fontLabels[i]. Both arrays hold 34 entries, matching buttons f0 to f33, so a new
        // font needs an entry at the same index in both arrays plus a button with the next id.
        // Index 0 and index 19 hold the same name, "OpenSans-Regular.ttf", so tapping either
        // button stores the same value.
        final CharSequence[] fontFiles = {
                "OpenSans-Regular.ttf", "advanced_dot_digital-7.ttf",
                "android_7.ttf", "Buitenzorg-b.ttf", "Children.ttf", "Cyberchild CE.ttf",
                "digital-7.ttf", "DJB Elliephont.ttf", "Dot Spot.ttf", "Eggshell Mosaic.ttf",
                "Inkfree.ttf", "Lumberjack-Regular.ttf", "MACCOS_REGULAR_Demo.ttf",
                "Modeccio.ttf", "My First Crush.ttf", "nucleus.ttf", "Olga.ttf",
                "OpenSans-ExtraBold.ttf", "OpenSans-Italic.ttf", "OpenSans-Regular.ttf",
                "Potra.ttf", "Prison Walls.ttf", "Ritaglio.ttf",
                "Roboto-Regular.ttf", "Sacramento-Regular.ttf", "SF Solar Sailer.ttf",
                "SFPixelate.ttf", "She-Stole-the-Night.ttf", "square_sans_serif_7.ttf",
                "still time.ttf", "TickingTimebombBB.ttf", "Tr2n.ttf",
                "trs-million_rg.ttf", "urdu.ttf"};
        // Display text only, indexed like fontFiles and never stored or compared. For example,
        // index 6 shows "Digital 7" and stores "digital-7.ttf", and index 31 shows "Tron" and
        // stores "Tr2n.ttf". Reordering one array without the other makes a button show one name
        // but store another file.
        final CharSequence[] fontLabels = {
                "Default","Advanced Dots", "Android 7", "Buitenzorg",
                "Children Sans", "Cyberchild CE", "Digital 7", "DJB Elliephont",
                "Dot Spot", "Eggshell Mosaic", "Ink Free", "Lumberjack Regular", "Maccos",
                "Modeccio", "Crush", "Nucleus", "Olga", "OpenSans ExtraBold", "OpenSans Italic",
                "Open Sans Regular", "Potra LIght", "Prison Walls", "Ritaglio",
                "Roboto Regular", "Sacramento regular", "SF Solar Sailer", "SF Pixelate",
                "Stolen", "Square Sans Serif", "Still Time", "Tickling TimeBomb", "Tron",
                "TRS Million", "Urdu"};

        // The cast assumes scrollView3 in font_dialog is a ScrollView. Any other view type throws
        // ClassCastException here, before any button is set up.
        scrollView = (ScrollView) findViewById(R.id.scrollView3);

        // Restore the list to where it was scrolled when a font was last picked
        scrollSet = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("diagScrollPos", 0);

        // The scroll is queued with post so it runs later on the UI thread, after onCreate returns
        // and the list has been laid out. Called straight away, the ScrollView's content has no
        // measured height yet, so there would be no range to scroll into.
        scrollView.post(new Runnable() {
            public void run() {
              // smoothScrollTo animates instead of jumping and keeps the target inside the
              // scrollable range. For example, a saved 1200 on content that can only scroll 900
              // stops at 900, and the default 0 leaves the list at the top.
              scrollView.smoothScrollTo(0,scrollSet);
            }
        });

        // Each id f0 to f33 must exist in font_dialog. findViewById returns null for a missing id,
        // and the first setText on that button then throws NullPointerException.
        final Button fontButton0 = (Button) findViewById(R.id.f0);
        final Button fontButton1 = (Button) findViewById(R.id.f1);
        Button fontButton2 = (Button) findViewById(R.id.f2);
        Button fontButton3 = (Button) findViewById(R.id.f3);
        Button fontButton4 = (Button) findViewById(R.id.f4);
        Button fontButton5 = (Button) findViewById(R.id.f5);
        Button fontButton6 = (Button) findViewById(R.id.f6);
        Button fontButton7 = (Button) findViewById(R.id.f7);
        Button fontButton8 = (Button) findViewById(R.id.f8);
        Button fontButton9 = (Button) findViewById(R.id.f9);
        Button fontButton10 = (Button) findViewById(R.id.f10);
        Button fontButton11 = (Button) findViewById(R.id.f11);
        Button fontButton12 = (Button) findViewById(R.id.f12);
        Button fontButton13 = (Button) findViewById(R.id.f13);
        Button fontButton14 = (Button) findViewById(R.id.f14);
        Button fontButton15 = (Button) findViewById(R.id.f15);
        Button fontButton16 = (Button) findViewById(R.id.f16);
        Button fontButton17 = (Button) findViewById(R.id.f17);
        Button fontButton18 = (Button) findViewById(R.id.f18);
        Button fontButton19 = (Button) findViewById(R.id.f19);
        Button fontButton20 = (Button) findViewById(R.id.f20);
        Button fontButton21 = (Button) findViewById(R.id.f21);
        Button fontButton22 = (Button) findViewById(R.id.f22);
        Button fontButton23 = (Button) findViewById(R.id.f23);
        Button fontButton24 = (Button) findViewById(R.id.f24);
        Button fontButton25 = (Button) findViewById(R.id.f25);
        Button fontButton26 = (Button) findViewById(R.id.f26);
        Button fontButton27 = (Button) findViewById(R.id.f27);
        Button fontButton28 = (Button) findViewById(R.id.f28);
        Button fontButton29 = (Button) findViewById(R.id.f29);
        Button fontButton30 = (Button) findViewById(R.id.f30);
        Button fontButton31 = (Button) findViewById(R.id.f31);
        Button fontButton32 = (Button) findViewById(R.id.f32);
        Button fontButton33 = (Button) findViewById(R.id.f33);

        // Text comes from fontLabels by the button's own index. f0 reads "Default", while its
        // typeface and the value it stores both come from "OpenSans-Regular.ttf".
        fontButton0.setText(fontLabels[0]);
        fontButton1.setText(fontLabels[1]);
        fontButton2.setText(fontLabels[2]);
        fontButton3.setText(fontLabels[3]);
        fontButton4.setText(fontLabels[4]);
        fontButton5.setText(fontLabels[5]);
        fontButton6.setText(fontLabels[6]);
        fontButton7.setText(fontLabels[7]);
        fontButton8.setText(fontLabels[8]);
        fontButton9.setText(fontLabels[9]);
        fontButton10.setText(fontLabels[10]);
        fontButton11.setText(fontLabels[11]);
        fontButton12.setText(fontLabels[12]);
        fontButton13.setText(fontLabels[13]);
        fontButton14.setText(fontLabels[14]);
        fontButton15.setText(fontLabels[15]);
        fontButton16.setText(fontLabels[16]);
        fontButton17.setText(fontLabels[17]);
        fontButton18.setText(fontLabels[18]);
        // f19 reads "Open Sans Regular" and, like f0, is drawn in and stores
        // "OpenSans-Regular.ttf", so the list shows that typeface twice under two labels.
        fontButton19.setText(fontLabels[19]);
        fontButton20.setText(fontLabels[20]);
        fontButton21.setText(fontLabels[21]);
        fontButton22.setText(fontLabels[22]);
        fontButton23.setText(fontLabels[23]);
        fontButton24.setText(fontLabels[24]);
        fontButton25.setText(fontLabels[25]);
        fontButton26.setText(fontLabels[26]);
        fontButton27.setText(fontLabels[27]);
        fontButton28.setText(fontLabels[28]);
        fontButton29.setText(fontLabels[29]);
        fontButton30.setText(fontLabels[30]);
        fontButton31.setText(fontLabels[31]);
        // f31 reads "Tron" while its file is "Tr2n.ttf"; the label and the asset name need not
        // resemble each other, only share the index.
        fontButton32.setText(fontLabels[32]);
        fontButton33.setText(fontLabels[33]);




        // Each button previews its own font. createFromAsset opens the named file from assets, and
        // a name with no matching asset throws a RuntimeException that ends onCreate. Every
        // fontFiles entry must therefore exist with exact spelling, including spaces such as in
        // "Cyberchild CE.ttf". String.valueOf turns the CharSequence entry into the String the
        // call takes.
        fontButton0.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[0])));

        fontButton1.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[1])));
        fontButton2.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[2])));
        fontButton3.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[3])));
        fontButton4.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[4])));
        fontButton5.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[5])));
        fontButton6.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[6])));
        fontButton7.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[7])));
        fontButton8.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[8])));
        fontButton9.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[9])));
        // All 34 typefaces are read from assets again on every onCreate, one per button, before
        // any saved state is applied, so opening the screen costs 34 font loads each time.
        fontButton10.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[10])));
        fontButton11.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[11])));
        fontButton12.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[12])));
        fontButton13.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[13])));
        fontButton14.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[14])));
        fontButton15.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[15])));
        fontButton16.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[16])));
        fontButton17.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[17])));
        fontButton18.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[18])));
        // f19 loads the same file as f0, so these two buttons look identical apart from their
        // label text.
        fontButton19.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[19])));
        fontButton20.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[20])));
        fontButton21.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[21])));
        fontButton22.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[22])));
        fontButton23.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[23])));
        fontButton24.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[24])));
        fontButton25.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[25])));
        fontButton26.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[26])));
        fontButton27.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[27])));
        fontButton28.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[28])));
        fontButton29.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[29])));
        fontButton30.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[30])));
        fontButton31.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[31])));
        fontButton32.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[32])));
        // f33 is the last pair; fontFiles[33] is "urdu.ttf". An index past 33 would throw
        // ArrayIndexOutOfBoundsException, because both arrays end here.
        fontButton33.setTypeface(
                Typeface.createFromAsset(
                        getAssets(), String.valueOf(fontFiles[33])));


        // "no_id" is returned only when the key is absent. Any stored string, even one that names
        // no entry, counts as saved and enters the block below.
        String savedFont = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("FontNightClock", "no_id");

        // When nothing was ever saved, this block is skipped and no setBackground runs, so every
        // button keeps the background given in font_dialog rather than button_statef.
        if (!savedFont.equals("no_id")) {

            // The saved value is a file name, compared case-insensitively with each entry; the
            // matching button gets the selected background and every other button the plain one. A
            // saved name that matches no entry leaves all buttons plain. Every fontFiles entry is
            // compared, so any entry equal to the saved name is shown as selected.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[0]))) {
                fontButton0.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton0.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));


            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[1]))) {
                fontButton1.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton1.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));


            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[2]))) {
                fontButton2.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton2.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[3]))) {
                fontButton3.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton3.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[4]))) {
                fontButton4.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton4.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[5]))) {
                fontButton5.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton5.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            // Matching ignores case only. For example, a stored "DIGITAL-7.TTF" still selects f6
            // ("Digital 7"), but a stored "digital-7" without the extension matches nothing.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[6]))) {
                fontButton6.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton6.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[7]))) {
                fontButton7.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton7.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[8]))) {
                fontButton8.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton8.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[9]))) {
                fontButton9.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton9.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[10]))) {
                fontButton10.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton10.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[11]))) {
                fontButton11.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton11.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[12]))) {
                fontButton12.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton12.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[13]))) {
                fontButton13.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton13.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[14]))) {
                fontButton14.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton14.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[15]))) {
                fontButton15.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton15.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[16]))) {
                fontButton16.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton16.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            // "OpenSans-ExtraBold.ttf", "OpenSans-Italic.ttf" and "OpenSans-Regular.ttf" differ
            // after the shared prefix, so each one selects only its own button, except that the
            // Regular name also appears at index 0.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[17]))) {
                fontButton17.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton17.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[18]))) {
                fontButton18.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton18.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            // A stored "OpenSans-Regular.ttf" passes both this test and the index 0 test, so after
            // picking either "Default" or "Open Sans Regular", f0 and f19 both show the selected
            // background.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[19]))) {
                fontButton19.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton19.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[20]))) {
                fontButton20.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton20.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[21]))) {
                fontButton21.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton21.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[22]))) {
                fontButton22.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton22.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));


            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[23]))) {
                fontButton23.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton23.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[24]))) {
                fontButton24.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton24.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[25]))) {
                fontButton25.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton25.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[26]))) {
                fontButton26.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton26.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[27]))) {
                fontButton27.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton27.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            // The tests run in index order and none of them stops early, so every button gets
            // exactly one of the two drawables whenever a font is saved.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[28]))) {
                fontButton28.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton28.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[29]))) {
                fontButton29.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton29.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[30]))) {
                fontButton30.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton30.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[31]))) {
                fontButton31.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton31.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[32]))) {
                fontButton32.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton32.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));

            // After this last test, each of the 34 buttons has either button_state_selected or
            // button_statef, and more than one can be selected when file names repeat.
            if (savedFont.equalsIgnoreCase(String.valueOf(fontFiles[33]))) {
                fontButton33.setBackground(getResources()
                        .getDrawable(R.drawable.button_state_selected));
            } else
                fontButton33.setBackground(getResources()
                        .getDrawable(R.drawable.button_statef));
        }


        // Each handler follows the same path with its own index: it reads the current offset,
        // writes it under "diagScrollPos", writes the file name under "FontNightClock", commits
        // and closes. For example, tapping "Default" at offset 0 stores 0 and
        // "OpenSans-Regular.ttf".
        fontButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getScrollY is read while the list still exists and is saved before finish, so
                // the next onCreate can restore the same position in the list.
                setScrollViewPos(scrollView.getScrollY());
                // This handler opens its own editor, separate from the one inside
                // setScrollViewPos, so the offset and the font name are saved by two separate
                // commits.
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[0]));

                // commit writes synchronously and returns a boolean that is ignored here. The
                // write completes before finish runs.
                editor.commit();
                // No result intent is set, so the choice is passed on only through the
                // "FontNightClock" preference.
                finish();
            }
        });

        fontButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[1]));

                editor.commit();
                finish();
            }
        });
        fontButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[2]));

                editor.commit();
                finish();
            }
        });
        fontButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[3]));

                editor.commit();
                finish();
            }
        });
        fontButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[4]));

                editor.commit();
                finish();
            }
        });
        fontButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[5]));

                editor.commit();
                finish();
            }
        });
        // Example trace: scrolled to 640 px, a tap on "Digital 7" stores 640 and "digital-7.ttf".
        // On the next opening the list scrolls to 640, and f6 alone is selected.
        fontButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[6]));

                editor.commit();
                finish();
            }
        });
        fontButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[7]));

                editor.commit();
                finish();
            }
        });
        fontButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[8]));

                editor.commit();
                finish();
            }
        });
        fontButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[9]));

                editor.commit();
                finish();
            }
        });
        fontButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[10]));

                editor.commit();
                finish();
            }
        });
        fontButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[11]));

                editor.commit();
                finish();
            }
        });
        fontButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[12]));

                editor.commit();
                finish();
            }
        });
        // Tapping "Modeccio" stores "Modeccio.ttf" with its capital M. The highlight test ignores
        // case, so a stored "modeccio.ttf" would still select this button.
        fontButton13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[13]));

                editor.commit();
                finish();
            }
        });
        fontButton14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[14]));

                editor.commit();
                finish();
            }
        });
        fontButton15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[15]));

                editor.commit();
                finish();
            }
        });
        fontButton16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[16]));

                editor.commit();
                finish();
            }
        });
        fontButton17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[17]));

                editor.commit();
                finish();
            }
        });
        fontButton18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[18]));

                editor.commit();
                finish();
            }
        });
        // Tapping "Open Sans Regular" stores the same string as "Default", so on reopening nothing
        // tells the two choices apart.
        fontButton19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[19]));

                editor.commit();
                finish();
            }
        });
        fontButton20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[20]));

                editor.commit();
                finish();
            }
        });
        fontButton21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[21]));

                editor.commit();
                finish();
            }
        });
        fontButton22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setScrollViewPos(scrollView.getScrollY());
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[22]));

                editor.commit();
                finish();
            }
        });
        // From this handler onward, the font name is committed before the scroll offset instead of
        // after it. The two keys differ and each has its own commit, so both values are stored
        // either way before finish.
        fontButton23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[23]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[24]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[25]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[26]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        // Tapping "Stolen" stores "She-Stole-the-Night.ttf". The hyphens and capitals in the
        // stored name must match the asset name for the typeface load that uses it to find the
        // file.
        fontButton27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[27]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[28]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[29]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        // Tapping "Tickling TimeBomb" stores "TickingTimebombBB.ttf"; the label text plays no part
        // in what is saved or highlighted.
        fontButton30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[30]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[31]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        fontButton32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[32]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
        // The last handler stores "urdu.ttf" and the offset. The offset can be near the bottom of
        // the list, and the next opening brings the list back there.
        fontButton33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

                editor.putString("FontNightClock",
                        String.valueOf(fontFiles[33]));

                editor.commit();
                setScrollViewPos(scrollView.getScrollY());
                finish();
            }
        });
    }

    /**
     * This method writes the offset under "diagScrollPos" with its own editor and commit. It is
     * the only writer of that key here, and onCreate is the only reader. Any int is accepted as
     * given; for example, 640 passed in makes the next opening scroll to 640.
     */
    public void setScrollViewPos(int i){

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(FontDialog.this).edit();

        editor.putInt("diagScrollPos", i);
        // commit finishes the write before returning, so the offset is on record by the time the
        // caller reaches finish.
        editor.commit();
    }
}
