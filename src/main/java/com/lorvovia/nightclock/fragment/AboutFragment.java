/*
 * Inflates the about page and wires three image buttons to outside actions. One starts the
 * AboutDevDialog activity, one opens the app's store listing through an ACTION_VIEW intent, and
 * one builds a plain-text share message and offers it through the system chooser. Apart from the
 * view references, it keeps no state.
 */
package com.lorvovia.nightclock.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorvovia.nightclock.R;
import com.lorvovia.nightclock.dialogs.AboutDevDialog;

public class AboutFragment extends Fragment {
    ImageButton aboutDev;
    ImageButton likeIt, shareIt;
    LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        // Keeps the fragment instance across configuration changes, but the view and its listeners
        // are still rebuilt in every onCreateView.
        setRetainInstance(true);

        aboutDev = (ImageButton) view.findViewById(R.id.dev_Button);
        aboutDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is used only to name the target component; the launch
                // itself goes through the fragment's startActivity, which requires the fragment to
                // be attached.
                Intent i = new Intent(getActivity().getApplicationContext(), AboutDevDialog.class);
                startActivity(i);
            }
        });

        likeIt = (ImageButton) view.findViewById(R.id.likeIt);
        likeIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // An ACTION_VIEW intent with a web URI lets the system pick a handler, such as the
                // store app or a browser; if no handler exists, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorvovia.nightclock"));
                startActivity(intent);
            }
        });

        shareIt = (ImageButton) view.findViewById(R.id.shareIt);
        shareIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text/plain type limits the chooser to apps that accept plain text; the
                // subject and the body with the store link travel as extras.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Night Clock");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Why complications when simplicity could be breathtaking?" +
                        "\nDownload Night Clock Xtreme:\n" + "https://play.google.com/store/apps/details?id=com.lorvovia.nightclock" );
                // createChooser shows the picker every time, titled "Share via:", instead of
                // reusing a default app.
                startActivity(Intent.createChooser(sendIntent, "Share via:"));
            }
        });

        return view;
    }

}
