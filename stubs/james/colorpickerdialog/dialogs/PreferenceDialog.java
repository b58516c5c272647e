// Stand-in for the ColorPickerDialog library (james.colorpickerdialog), which no registry serves:
// the dialog base that hands the chosen value, or the cancel, to its listener.
package james.colorpickerdialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialog that asks for one value of type T and reports it through an OnPreferenceListener.
 */
public abstract class PreferenceDialog<T> extends AlertDialog {
    private OnPreferenceListener<T> listener;

    protected PreferenceDialog(Context context) {
        super(context);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(PreferenceDialog.this);
                }
            }
        });
    }

    public PreferenceDialog<T> setListener(OnPreferenceListener<T> listener) {
        this.listener = listener;
        return this;
    }

    protected void confirm(T preference) {
        if (listener != null) {
            listener.onPreference(this, preference);
        }
    }

    public interface OnPreferenceListener<T> {
        void onPreference(PreferenceDialog dialog, T preference);

        void onCancel(PreferenceDialog dialog);
    }
}
