/*
 * Hosts a swipeable pager of three fragments (instructions, clock, about) joined to a space-style
 * tab bar, and saves and restores the bar's state when the activity is recreated. Each tab gets
 * its own click action: the first and third tabs show a restyled toast pinned to the top of the
 * screen, and the middle tab launches NightClockActivity. A popup menu can be anchored to any
 * view, with this activity handling its item clicks.
 */
package com.lorvovia.nightclock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovia.nightclock.R;
import com.lorvovia.nightclock.fragment.AboutFragment;
import com.lorvovia.nightclock.fragment.ClockFragment;
import com.lorvovia.nightclock.fragment.InstuctionsFragment;

import eu.long1.spacetablayout.SpaceTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    static {
        // The static initializer runs once, when the class loads and before any instance inflates
        // layouts, so vector drawables from resources work on older platform versions through the
        // compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageButton floatingActionMenu;

    private ViewPager mViewPager;

    RelativeLayout mainContent;
    private SpaceTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//      Init Fragments
        List<Fragment> fragmentList = new ArrayList<>();
        // The list order sets the pager's page order: instructions first, clock second, about
        // third.
        fragmentList.add(new InstuctionsFragment());
        fragmentList.add(new ClockFragment());
        fragmentList.add(new AboutFragment());

//      Init ViewPager
        mViewPager = (ViewPager) findViewById(R.id.container);
        // A limit of 3 covers both neighbours of any of the three pages, so no page view is torn
        // down while swiping and the clock page's timer keeps running off-screen.
        mViewPager.setOffscreenPageLimit(3);

//      Init tabLayout
        tabLayout = (SpaceTabLayout) findViewById(R.id.tabs);
        mainContent = (RelativeLayout) findViewById(R.id.main_content);

//      Pass Fragment manager and savedInstance bundle to tabLayout
        tabLayout.initialize(mViewPager, getSupportFragmentManager(), fragmentList, savedInstanceState);

        tabLayout.setTabThreeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast's own text view is restyled in place: half-transparent bold white, 20
                // px side padding, transparent background, shown at top centre.
                Toast toast1 = Toast.makeText(getApplicationContext(), "Night Clock Xtreme v2.1.8", Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);

                View view = toast1.getView();

                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.parseColor("#80ffffff"));
                text.setPadding(20, 5, 20, 5);
                text.setTypeface(Typeface.DEFAULT_BOLD);

                view.setBackgroundResource(R.color.transparent);

                toast1.show();
            }
        });

        tabLayout.setTabTwoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts NightClockActivity on top of this one, so back returns to the pager.
                Intent intent = new Intent(MainActivity.this, NightClockActivity.class);
                startActivity(intent);
            }
        });

        tabLayout.setTabOneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast1 = Toast.makeText(getApplicationContext(), "Help & FAQ", Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);

                View view = toast1.getView();

                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.parseColor("#80ffffff"));
                // Same styling as the third-tab toast, but with wider 50 px side padding.
                text.setPadding(50,5,50,5);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                view.setBackgroundResource(R.color.transparent);
                toast1.show();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        //Save the tab layout's state here
        tabLayout.saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Inflates menu_main into a popup anchored to v; item clicks are routed to onMenuItemClick
     * below.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_main);
        popup.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports a click as handled only for action_settings and takes no other action; any other
        // item returns false.
        return item.getItemId() == R.id.action_settings;
    }


}
