package com.pro.lib.dialogs;

import android.content.DialogInterface;

/* Class to control click button in the first run dialog */
class PrimaryClickListener implements DialogInterface.OnClickListener {
    final FirstRunDialog dialog;

    PrimaryClickListener(FirstRunDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int unused) {
        dialog.primaryAction();
    }
}
