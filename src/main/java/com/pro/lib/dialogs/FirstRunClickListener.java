/*
 * Dialog click listener that, for whichever button is pressed, commits isFirstRun as false to the
 * given preferences, so a later launch can detect that the first-run dialog was answered.
 */
package com.pro.lib.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FirstRunClickListener implements DialogInterface.OnClickListener {
    final FirstRunDialog dialog;
    private final SharedPreferences preferences;

    FirstRunClickListener(FirstRunDialog dialog, SharedPreferences preferences) {
        this.dialog = dialog;
        this.preferences = preferences;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        preferences.edit()
                .putBoolean("isFirstRun", false)
                .commit();
    }
}
