// Stand-in for the ColorPickerDialog library (james.colorpickerdialog), which no registry serves:
// a colour picker with red, green and blue sliders; it has no image picker.
package james.colorpickerdialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Starts from the given colour; OK reports the sliders' colour, Default moves the sliders back to
 * the default colour, Cancel and back report a cancel.
 */
public class ColorPickerDialog extends PreferenceDialog<Integer> {
    private static final int[] CHANNELS = {Color.RED, Color.GREEN, Color.BLUE};

    private final SeekBar[] bars = new SeekBar[3];
    private final View preview;
    private int defaultColor = Color.BLACK;

    public ColorPickerDialog(Context context) {
        super(context);
        setTitle("Pick a colour");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].getProgressDrawable().setColorFilter(CHANNELS[i], PorterDuff.Mode.SRC_IN);
            bars[i].setOnSeekBarChangeListener(update);
            layout.addView(bars[i]);
        }
        Button reset = new Button(context);
        reset.setText("Default");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(defaultColor);
            }
        });
        layout.addView(reset);
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirm(getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
    }

    public ColorPickerDialog setPreference(Integer preference) {
        setColor(preference);
        return this;
    }

    public ColorPickerDialog setDefaultPreference(Integer preference) {
        defaultColor = preference;
        return this;
    }

    /** This stand-in has no image picker, so the flag changes nothing. */
    public ColorPickerDialog setImagePickerEnabled(boolean enabled) {
        return this;
    }

    private void setColor(int color) {
        bars[0].setProgress(Color.red(color));
        bars[1].setProgress(Color.green(color));
        bars[2].setProgress(Color.blue(color));
        preview.setBackgroundColor(getColor());
    }

    private int getColor() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }
}
