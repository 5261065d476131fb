package com.pro.lib.dialogs;

import android.content.DialogInterface;

/* Class to control click button in the first run dialog */
class SecondaryClickListener implements DialogInterface.OnClickListener {
    final FirstRunDialog dialog;

    SecondaryClickListener(FirstRunDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int unused) {
        dialog.secondaryAction();
    }
}
