// Stand-in for the RadioRealButton library (co.ceryle.radiorealbutton), which no registry serves:
// a button that takes its text from the layout and shows whether it is selected.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * One button of a RadioRealButtonGroup; the selected one is drawn in blue, the others in grey.
 */
public class RadioRealButton extends Button {

    public RadioRealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF1565C0 : 0xFF424242);
    }
}
