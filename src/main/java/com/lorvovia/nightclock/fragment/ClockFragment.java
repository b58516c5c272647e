/*
 * Shows a full-screen clock whose time format, opacity, size, font, text colour and background
 * colour come from default shared preferences, along with a banner ad and four buttons that edit
 * those settings. A Timer fires every second on a background thread and posts a UI-thread task
 * that redraws the time, reapplies every stored setting, and starts or stops three services
 * according to preference switches, so edits saved by other screens appear within a second without
 * any callback. The two colour pickers write their choice both to preferences and to
 * colorTextCurrent or colorbgCurrent, which the next tick rewrites from the same keys. The timer
 * stops when the back key is released or when the view is destroyed.
 */
package com.lorvovia.nightclock.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.rampo.updatechecker.UpdateChecker;
import com.lorvovia.nightclock.R;
import com.lorvovia.nightclock.activity.MyPreferencesActivity;
import com.lorvovia.nightclock.dialogs.FontDialog;
import com.lorvovia.nightclock.services.LockScreenService;
import com.lorvovia.nightclock.services.PowerService;
import com.lorvovia.nightclock.services.WakeUpService;

import james.colorpickerdialog.dialogs.ColorPickerDialog;
import james.colorpickerdialog.dialogs.PreferenceDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ClockFragment extends Fragment {

    TextView clockText;
    RadioRealButton timeNightTextColor;
    RadioRealButton backColorNight;
    RadioRealButton radioButtonFont;
    RadioRealButton radioButtonSettings;

    RelativeLayout clockBg;
    /**
     * A cancelled Timer cannot schedule new tasks (it throws IllegalStateException), so every
     * onCreateView needs a fresh instance.
     */
    private Timer timer;

    /**
     * The text colour last applied, as an ARGB int; it seeds the text colour picker and each tick
     * reloads it from the TextColor key.
     */
    private int colorTextCurrent;

    /**
     * The background colour last applied; it seeds the background picker and each tick reloads it
     * from the BackColor key.
     */
    private int colorbgCurrent;

    /**
     * Labels shown by dialog(); choosing one only closes that dialog, and nothing here maps the
     * chosen index to a font.
     */
    final CharSequence[] font_radio = {"OpenSans-Regular.ttf", "advanced_dot_digital-7.ttf", "android_7.ttf",
            "Buitenzorg-b.ttf", "Children.ttf", "Cyberchild CE.ttf", "digital-7.ttf",
            "DJB Elliephont.ttf", "Dot Spot.ttf", "Eggshell Mosaic.ttf",
            "Inkfree.ttf", "Lumberjack-Regular.ttf", "MACCOS_REGULAR_Demo.ttf",
            "Modeccio.ttf", "My First Crush.ttf", "nucleus.ttf", "Olga.ttf", "OpenSans-ExtraBold.ttf",
            "OpenSans-Italic.ttf", "OpenSans-Regular.ttf", "Potra.ttf", "Prison Walls.ttf",
            "Ritaglio.ttf", "Roboto-Regular.ttf", "Sacramento-Regular.ttf", "SF Solar Sailer.ttf",
            "SFPixelate.ttf", "She-Stole-the-Night.ttf", "square_sans_serif_7.ttf",
            "still time.ttf", "TickingTimebombBB.ttf", "Tr2n.ttf", "trs-million_rg.ttf", "urdu.ttf"};

    /**
     * The banner is created for each new view and destroyed in onDestroyView together with that
     * view.
     */
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clock_fragment, container, false);
        // Keeps the fragment instance across configuration changes, while the timer, banner and
        // listeners are rebuilt on every view creation.
        setRetainInstance(true);

//        ADS
        AudienceNetworkAds.initialize(getActivity());

        adView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container_fb);
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        backColorNight = (RadioRealButton) view.findViewById(R.id.defaultAndNoImage);
        timeNightTextColor = (RadioRealButton) view.findViewById(R.id.timeNightTextColor);
        radioButtonFont = (RadioRealButton) view.findViewById(R.id.btnRadio);
        radioButtonSettings = (RadioRealButton) view.findViewById(R.id.btnSettings);
        // Declared final so the click listeners can move the group's highlight; positions 0 to 3
        // match the background, text colour, font and settings buttons.
        final RadioRealButtonGroup group = (RadioRealButtonGroup) view.findViewById(R.id.radioGroupNight);

        clockBg = (RelativeLayout) view.findViewById(R.id.clock_back);
        clockText = (TextView) view.findViewById(R.id.clock_text);

        // A new update checker is created and started on every view creation.
        UpdateChecker mUpdateChecker = new UpdateChecker(getActivity());
        mUpdateChecker.start();

        // Each call to onCreateView creates a new Timer; back release or onDestroyView cancels it.
        timer = new Timer();

        // Refreshes the clock and reapplies the stored settings every second
        final TimerTask myTimerTask = new TimerTask() {
            // Holds the last formatted time string, reused across ticks.
            String time;

            @Override
            public void run() {
                // The task runs off the UI thread and may fire after the fragment detaches, so a
                // null activity skips that tick, here and again when the posted tick runs.
                if (getActivity() != null) {
                    // View changes must happen on the main thread, so the Timer thread posts the
                    // real work through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }

                            // Calendar.getInstance uses the device's default time zone and locale.
                            Calendar instance = Calendar.getInstance();

                            // When twenty_clock is false or absent, the 12-hour "hh:mm" format
                            // turns 14:05 into 02:05 with no AM/PM marker; when it is true,
                            // "HH:mm" shows 14:05.
                            if (!PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .getBoolean("twenty_clock", false)) {
                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                                time = sdf.format(instance.getTime());

                                clockText.setText(time);
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                time = sdf.format(instance.getTime());

                                clockText.setText(time);
                            }

                            // Opacity is stored as a percentage string, so the default "75"
                            // becomes 75 / 100 = 0.75; a non-numeric string makes parseFloat throw
                            // NumberFormatException.
                            float alpha = (Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .getString("list_night_alpha_text", "75")) / 100);
                            clockText.setAlpha(alpha);

                            // The seekbar value is doubled and then capped at 125: the default 35
                            // gives 70, while 70 would give 140 and is clamped to 125; the
                            // one-argument setTextSize uses sp units.
                            int size = (PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .getInt("size_seekbar", 35) * 2);

                            if (size >= 125) {
                                clockText.setTextSize(125);
                            } else {
                                clockText.setTextSize(size);
                            }


                            // Each tick sends startService or stopService again: starting a
                            // running service delivers onStartCommand again every second, and
                            // stopping one that is not running does nothing; clock_lock defaults
                            // to false here.
                            if (PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getBoolean("clock_lock", false)) {
                                getActivity().startService(new Intent(getActivity(), LockScreenService.class));
                            } else {
                                getActivity().stopService(new Intent(getActivity(), LockScreenService.class));
                            }



                            // WakeUpService runs only while night_gesture_switch is true, which
                            // defaults to false.
                            if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .getBoolean("night_gesture_switch", false)) {
                                Intent wakeUp = new Intent(getContext(), WakeUpService.class);
                                getContext().startService(wakeUp);
                            } else {
                                Intent wakeUp = new Intent(getContext(), WakeUpService.class);
                                getContext().stopService(wakeUp);
                            }


                            // clock_power defaults to true, so PowerService runs until the switch
                            // is turned off.
                            if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .getBoolean("clock_power", true)) {
                                getActivity().startService(new Intent(getActivity(), PowerService.class));
                            } else {
                                getActivity().stopService(new Intent(getActivity(), PowerService.class));
                            }



                        // "no_id" marks an unset font and falls back to sans-serif; any other
                        // value is loaded as an asset path, and createFromAsset throws if no such
                        // asset exists; a new Typeface is built on every tick.
                        String FontID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getString("FontNightClock", "no_id");

                        if (FontID.equals("no_id")) {
                            Typeface typeface = Typeface.SANS_SERIF;
                            clockText.setTypeface(typeface);
                        } else {
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), FontID);
                            clockText.setTypeface(typeface);
                        }

                        // With no stored value the text uses #70ffffff, white carrying alpha 0x70;
                        // otherwise the stored string is parsed, and a malformed one makes
                        // parseColor throw IllegalArgumentException.
                        String ColorTextID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getString("TextColor", "no_id");

                        if (ColorTextID.equals("no_id")) {

                            colorTextCurrent = Color.parseColor("#70ffffff");
                            clockText.setTextColor(colorTextCurrent);
                        } else {
                            colorTextCurrent = Color.parseColor(ColorTextID);
                            clockText.setTextColor(colorTextCurrent);
                        }

                        // With no stored value the background falls back to opaque black.
                        String ColorBackID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getString("BackColor", "no_id");

                        // Logs the raw stored background value on every tick under the
                        // SharedPrefEmptyCheck tag.
                        Log.d("SharedPrefEmptyCheck", ColorBackID);

                        if (ColorBackID.equals("no_id")) {

                            colorbgCurrent = Color.parseColor("#000000");
                            clockBg.setBackgroundColor(colorbgCurrent);
                        } else {
                            colorbgCurrent = Color.parseColor(ColorBackID);
                            clockBg.setBackgroundColor(colorbgCurrent);
                        }

                        }

                    });
                }
            }
        };
        // A delay of 0 runs the first tick at once, then one every 1000 ms; at a fixed rate, a
        // tick that runs late is followed by quick catch-up runs.
        timer.scheduleAtFixedRate(myTimerTask, 0, 1 * 1000);


        // Applies opacity, background, text colour and font synchronously so the view is styled
        // before it is returned; the time and the text size wait for the first tick.
        float alpha = (Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("list_night_alpha_text", "75")) / 100);
        clockText.setAlpha(alpha);

        String ColorBackID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("BackColor", "no_id");

        Log.d("SharedPrefEmptyCheck", ColorBackID);

        if (ColorBackID.equals("no_id")) {

            colorbgCurrent = Color.parseColor("#000000");
            clockBg.setBackgroundColor(colorbgCurrent);
        } else {
            colorbgCurrent = Color.parseColor(ColorBackID);
            clockBg.setBackgroundColor(colorbgCurrent);
        }

        String ColorTextID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("TextColor", "no_id");

        if (ColorTextID.equals("no_id")) {

            colorTextCurrent = Color.parseColor("#70ffffff");
            clockText.setTextColor(colorTextCurrent);
        } else {
            colorTextCurrent = Color.parseColor(ColorTextID);
            clockText.setTextColor(colorTextCurrent);
        }

        String FontID = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("FontNightClock", "no_id");

        if (FontID.equals("no_id")) {

            Typeface typeface = Typeface.SANS_SERIF;
            clockText.setTypeface(typeface);
        } else {

            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), FontID);
            clockText.setTypeface(typeface);

        }

        backColorNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves the group's highlight to the background button, then opens a picker that
                // starts at the current background and resets to black.
                group.setPosition(0);
                PreferenceDialog dialog = new ColorPickerDialog(new ContextThemeWrapper(getActivity(), R.style.DialogTheme))
                        .setPreference(colorbgCurrent)
                        .setDefaultPreference(Color.BLACK)
                        .setImagePickerEnabled(false)
                        .setListener(new PreferenceDialog.OnPreferenceListener<Integer>() {

                            @Override
                            public void onPreference(PreferenceDialog dialog, Integer preference) {

                                int colorbg = preference;
                                // Masking with 0xFFFFFF drops the alpha, and parseColor of six hex
                                // digits gives an opaque colour: 0x80FF0000 formats to "#FF0000"
                                // and parses to 0xFFFF0000.
                                colorbgCurrent = Color.parseColor(String.format("#%06X", 0xFFFFFF & colorbg));

                                clockBg.setBackgroundColor(colorbgCurrent);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                                        getActivity()).edit();
                                editor.putString("BackColor", String.format("#%06X", 0xFFFFFF & colorbg));
                                // commit writes synchronously, so the next tick already reads the
                                // new BackColor value.
                                editor.commit();
                            }

                            // Cancelling leaves both the view and the stored preference unchanged.
                            @Override
                            public void onCancel(PreferenceDialog dialog) {

                            }
                        });
                dialog.show();
            }
        });

        timeNightTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Highlights the text colour button and opens a picker seeded with the current
                // text colour, with white as its reset value.
                group.setPosition(1);
                PreferenceDialog dialog = new ColorPickerDialog(new ContextThemeWrapper(getActivity(), R.style.DialogTheme))
                        .setDefaultPreference(Color.WHITE)
                        .setPreference(colorTextCurrent)
                        .setImagePickerEnabled(false)
                        .setListener(new PreferenceDialog.OnPreferenceListener<Integer>() {

                            @Override
                            public void onPreference(PreferenceDialog dialog, Integer preference) {

                                int colortext = preference;
                                // The alpha is dropped the same way, so any picked text colour is
                                // shown and stored fully opaque, unlike the translucent default.
                                colorTextCurrent = Color.parseColor(String.format("#%06X", 0xFFFFFF & colortext));

                                clockText.setTextColor(colorTextCurrent);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                                        getActivity()).edit();
                                editor.putString("TextColor", String.format("#%06X", 0xFFFFFF & colortext));
                                editor.commit();

                            }

                            @Override
                            public void onCancel(PreferenceDialog dialog) {
                            }
                        });
                dialog.show();

            }
        });

        radioButtonFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setPosition(2);
                // Opens FontDialog; the next tick applies whatever FontNightClock holds when it
                // runs.
                Intent intent = new Intent(getActivity(), FontDialog.class);
                startActivity(intent);
            }
        });

        radioButtonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setPosition(3);
                // Opens the settings screen; the switches it changes drive the service starts and
                // stops on the next tick.
                Intent intent = new Intent(getActivity(), MyPreferencesActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    public void dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        builder.setTitle("Choose Font:");
        // An index of -1 preselects no item, and tapping any item only dismisses the dialog.
        builder.setSingleChoiceItems(font_radio, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

// Get the AlertDialog from create()
        AlertDialog show = builder.create();
        show.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a view there is nothing to attach the key listener to.
        if (getView() == null) {
            return;
        }

        // Stop the clock timer when the back button is released
        getView().setFocusableInTouchMode(true);
        // A view's OnKeyListener receives key events only while the view has focus, so the root
        // view is made focusable and given focus.
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of back cancels the timer, and onResume does not restart it, so
                // the clock stays frozen until the view is recreated; returning false leaves the
                // event unconsumed, so normal back handling still runs.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    timer.cancel();
                    return false;
                }

                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling cancel on an already cancelled Timer has no effect, so an earlier back-key
        // cancel is harmless; the banner is destroyed along with the view that hosts it.
        timer.cancel();
        adView.destroy();
    }

}
