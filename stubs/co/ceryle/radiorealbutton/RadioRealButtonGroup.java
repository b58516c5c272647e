// Stand-in for the RadioRealButton library (co.ceryle.radiorealbutton), which no registry serves:
// a row of RadioRealButtons of which one is selected.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Lays its buttons out in a row; setPosition selects the button at that index and no other.
 */
public class RadioRealButtonGroup extends LinearLayout {

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
