// Stand-in for the SpaceTabLayout library (eu.long1.spacetablayout), which no registry serves:
// a plain tab bar with one numbered tab per page, written from the app's calls.
package eu.long1.spacetablayout;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tab bar under a ViewPager: a tap on a tab shows its page and calls that tab's listener; the
 * selected tab is drawn in a lighter colour.
 */
public class SpaceTabLayout extends LinearLayout {
    private static final String CURRENT_POSITION = "SpaceTabLayout.currentPosition";

    private ViewPager viewPager;
    private final View.OnClickListener[] tabListeners = new View.OnClickListener[3];

    public SpaceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void initialize(ViewPager pager, FragmentManager fragmentManager, final List<Fragment> fragments,
                           Bundle savedInstanceState) {
        viewPager = pager;
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        for (int i = 0; i < fragments.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(i + 1));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    if (tabListeners[position] != null) {
                        tabListeners[position].onClick(v);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        int position = savedInstanceState == null ? 0 : savedInstanceState.getInt(CURRENT_POSITION, 0);
        viewPager.setCurrentItem(position, false);
        select(position);
    }

    public void saveState(Bundle outState) {
        outState.putInt(CURRENT_POSITION, viewPager.getCurrentItem());
    }

    public void setTabOneOnClickListener(View.OnClickListener listener) {
        tabListeners[0] = listener;
    }

    public void setTabTwoOnClickListener(View.OnClickListener listener) {
        tabListeners[1] = listener;
    }

    public void setTabThreeOnClickListener(View.OnClickListener listener) {
        tabListeners[2] = listener;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.DKGRAY : Color.BLACK);
        }
    }
}
