package com.lorvovia.nightclock.dialogs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Small dialog-styled screen that says who made the app; back closes it.
 */
public class AboutDevDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("About the developer");

        TextView text = new TextView(this);
        // Padding is in pixels, not dp, so the margin looks smaller on denser screens.
        text.setPadding(48, 48, 48, 48);
        text.setText("Night Clock is made by Lorvovia.");
        setContentView(text);
    }
}
