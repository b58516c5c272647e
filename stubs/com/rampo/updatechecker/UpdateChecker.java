// Stand-in for the UpdateChecker library (com.rampo.updatechecker), which asks an app store for a
// newer version: no store is reachable here, so it finds none and shows nothing.
package com.rampo.updatechecker;

import android.app.Activity;

public class UpdateChecker {
    public UpdateChecker(Activity activity) {
    }

    public void start() {
    }
}
