/*
 * Listener for the privacy link in the first-run dialog. It clears the isFirstRun flag in the same
 * way as the plain first-run listener, then opens the partner privacy page through the owning
 * dialog.
 */
package com.pro.lib.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The listener for clicking on the privacy-link in the first run dialog
 */
class PrivacyLinkClickListener implements DialogInterface.OnClickListener {
    final FirstRunDialog dialog;
    private final SharedPreferences preferences;

    PrivacyLinkClickListener(FirstRunDialog dialog, SharedPreferences preferences) {
        this.dialog = dialog;
        this.preferences = preferences;
    }

    @Override
    public void onClick(final DialogInterface unused, final int id) {
        // The flag is committed before the browser is launched, so it is stored even if starting
        // the activity fails.
        preferences.edit()
                .putBoolean("isFirstRun", false)
                .commit();
        final Intent infoIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.google.com/intl/en/policies/privacy/partners/"));
        dialog.startActivity(infoIntent);
    }
}
