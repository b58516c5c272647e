/*
 * Builds the instructions screen as eleven folding sections, each a head row with a sub text under
 * it. onCreateView inflates the layout, zeroes every click counter and hides each sub text. It
 * then gives each head a listener that shows or hides its own sub text and swaps the head
 * background between the open and closed drawables. Each listener captures its head and sub views
 * as final locals and shares nothing with the fragment except its own counter field, so the
 * sections open and close independently.
 */
package com.lorvovia.nightclock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovia.nightclock.R;

/**
 * Fragment that displays the instructions. Consists of a list of head with
 * sub-items folded inside it.
 *
 */
public class InstuctionsFragment extends Fragment {
    /**
     * Each counter records how often its head was tapped since the view was built; an odd count
     * means the section is open, an even count (including the starting 0) means it is folded.
     */
    int head_one_click = 0;
    int head_two_click = 0;
    int head_three_click = 0;
    int head_four_click = 0;
    int head_five_click = 0;
    int head_six_click = 0;
    int head_seven_click = 0;
    int head_eight_click = 0;
    int head_nine_click = 0;
    int head_ten_click = 0;
    int head_eleven_click = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed so the root's layout params resolve against
        // it.
        View myFragmentView = inflater.inflate(R.layout.instructions_fragment, container, false);
        // Retaining the instance keeps the click counters across configuration changes, but the
        // views are rebuilt with every sub-item hidden, so the counters start again at 0 with them.
        setRetainInstance(true);
        // This reset must come before any listener can fire. If a retained instance kept, say,
        // head_one_click at 1 from an earlier view, the first tap on the new, hidden section would
        // make it 2, which is even, and it would take a second tap to open it.
        head_one_click = head_two_click = head_three_click = head_four_click = head_five_click = head_six_click
                = head_seven_click = head_eight_click = head_nine_click = head_ten_click = head_eleven_click = 0;
        // Views are held in final locals so the anonymous listener below can capture them; the
        // casts assume the layout declares each head as a LinearLayout and each sub as a TextView,
        // or a ClassCastException is thrown here.
        final LinearLayout head_one = (LinearLayout) myFragmentView.findViewById(R.id.head_one_linear);
        final TextView sub_one = (TextView) myFragmentView.findViewById(R.id.sub_one);
        // Each section starts folded whatever visibility the XML gives it, which matches the
        // counter starting at 0.
        sub_one.setVisibility(View.GONE);
        // Traced: the first tap makes the count 1, which is odd, so the text shows and the head
        // gets the open background; a second tap makes it 2, which is even, and both revert.
        head_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                head_one_click++;
                // Testing != 0 keeps the parity correct even after overflow: Integer.MAX_VALUE is
                // odd and opens, the wrap to Integer.MIN_VALUE is even and closes, and every odd
                // negative gives -1 here.
                if (head_one_click % 2 != 0) {
                    head_one.setBackgroundResource(R.drawable.button_state_open);
                    sub_one.setVisibility(View.VISIBLE);
                } else {
                    sub_one.setVisibility(View.GONE);
                    head_one.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        // The second section repeats the first one's pattern with its own counter, head and sub
        // text; the later sections do the same.
        final LinearLayout head_two = (LinearLayout) myFragmentView.findViewById(R.id.head_two_linear);
        final TextView sub_two = (TextView) myFragmentView.findViewById(R.id.sub_two);
        sub_two.setVisibility(View.GONE);
        head_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                head_two_click++;
                if (head_two_click % 2 != 0) {
                    // The two calls act on different views, so the order used here, the reverse of
                    // head one's, makes no visible difference.
                    sub_two.setVisibility(View.VISIBLE);
                    head_two.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_two.setVisibility(View.GONE);
                    head_two.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_three = (LinearLayout) myFragmentView.findViewById(R.id.head_three_linear);
        final TextView sub_three = (TextView) myFragmentView.findViewById(R.id.sub_three);
        sub_three.setVisibility(View.GONE);
        head_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                head_three_click++;
                if (head_three_click % 2 != 0) {
                    sub_three.setVisibility(View.VISIBLE);
                    head_three.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_three.setVisibility(View.GONE);
                    head_three.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_four = (LinearLayout) myFragmentView.findViewById(R.id.head_four_linear);
        final TextView sub_four = (TextView) myFragmentView.findViewById(R.id.sub_four);
        sub_four.setVisibility(View.GONE);
        head_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                head_four_click++;
                if (head_four_click % 2 != 0) {
                    sub_four.setVisibility(View.VISIBLE);
                    head_four.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_four.setVisibility(View.GONE);
                    head_four.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_five = (LinearLayout) myFragmentView.findViewById(R.id.head_five_linear);
        final TextView sub_five = (TextView) myFragmentView.findViewById(R.id.sub_five);
        sub_five.setVisibility(View.GONE);
        head_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                head_five_click++;
                if (head_five_click % 2 != 0) {
                    sub_five.setVisibility(View.VISIBLE);
                    head_five.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_five.setVisibility(View.GONE);
                    head_five.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        // Each section looks up its views by its own pair of ids; a copied block that kept an
        // earlier id would bind a second listener to an earlier head and leave this head inert.
        final LinearLayout head_six = (LinearLayout) myFragmentView.findViewById(R.id.head_six_linear);
        final TextView sub_six = (TextView) myFragmentView.findViewById(R.id.sub_six);
        sub_six.setVisibility(View.GONE);
        head_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                head_six_click++;
                if (head_six_click % 2 != 0) {
                    sub_six.setVisibility(View.VISIBLE);
                    head_six.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_six.setVisibility(View.GONE);
                    head_six.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_seven = (LinearLayout) myFragmentView.findViewById(R.id.head_seven_linear);
        final TextView sub_seven = (TextView) myFragmentView.findViewById(R.id.sub_seven);
        sub_seven.setVisibility(View.GONE);
        head_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                head_seven_click++;
                if (head_seven_click % 2 != 0) {
                    sub_seven.setVisibility(View.VISIBLE);
                    head_seven.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_seven.setVisibility(View.GONE);
                    head_seven.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_eight = (LinearLayout) myFragmentView.findViewById(R.id.head_eight_linear);
        final TextView sub_eight = (TextView) myFragmentView.findViewById(R.id.sub_eight);
        sub_eight.setVisibility(View.GONE);
        head_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                head_eight_click++;
                if (head_eight_click % 2 != 0) {
                    sub_eight.setVisibility(View.VISIBLE);
                    head_eight.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_eight.setVisibility(View.GONE);
                    head_eight.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_nine = (LinearLayout) myFragmentView.findViewById(R.id.head_nine_linear);
        final TextView sub_nine = (TextView) myFragmentView.findViewById(R.id.sub_nine);
        sub_nine.setVisibility(View.GONE);
        head_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                head_nine_click++;
                if (head_nine_click % 2 != 0) {
                    sub_nine.setVisibility(View.VISIBLE);
                    head_nine.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_nine.setVisibility(View.GONE);
                    head_nine.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        final LinearLayout head_ten = (LinearLayout) myFragmentView.findViewById(R.id.head_ten_linear);
        final TextView sub_ten = (TextView) myFragmentView.findViewById(R.id.sub_ten);
        sub_ten.setVisibility(View.GONE);
        head_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                head_ten_click++;
                if (head_ten_click % 2 != 0) {
                    sub_ten.setVisibility(View.VISIBLE);
                    head_ten.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_ten.setVisibility(View.GONE);
                    head_ten.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        // The eleventh and last section has the same pattern as the others.
        final LinearLayout head_eleven = (LinearLayout) myFragmentView.findViewById(R.id.head_eleven_linear);
        final TextView sub_eleven = (TextView) myFragmentView.findViewById(R.id.sub_eleven);
        sub_eleven.setVisibility(View.GONE);
        head_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap on a head touches only its own counter, so opening one section never
                // folds another.
                head_eleven_click++;
                if (head_eleven_click % 2 != 0) {
                    sub_eleven.setVisibility(View.VISIBLE);
                    head_eleven.setBackgroundResource(R.drawable.button_state_open);
                } else {
                    sub_eleven.setVisibility(View.GONE);
                    head_eleven.setBackgroundResource(R.drawable.button_state);
                }
            }
        });
        // Each listener is an inner class, so it keeps this fragment alive for as long as the
        // returned view hierarchy exists.
        return myFragmentView;
    }
}
