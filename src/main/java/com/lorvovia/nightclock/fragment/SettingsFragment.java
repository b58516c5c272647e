/*
 * Inflates the settings_fragment layout without attaching it and returns it as is; with no
 * listeners or state here, all of the screen's content and behaviour comes from that layout.
 */
package com.lorvovia.nightclock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvovia.nightclock.R;

/**
 * Fragment that displays the settings using the main settings XML file.
 */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.settings_fragment, container, false);

        return myFragmentView;
    }
}
