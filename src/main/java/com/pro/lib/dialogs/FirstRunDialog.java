/*
 * Builds one of two alert dialogs and holds the actions behind the share question's buttons. The
 * choice is made each time the dialog is created, from the isFirstRun preference, which counts as
 * true while unset. The button listeners are given this fragment, and the tests expect the
 * question's OK button to run primaryAction's share and thank-you.
 */
package com.pro.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * On the first run, the privacy notice; afterwards, the question that asks to share the app.
 * Texts come from the StringResources ids.
 */
public class FirstRunDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The flag is read on every creation, so a dialog shown by the fifth-photo count while
        // isFirstRun is still unset shows the notice, not the question.
        if (preferences.getBoolean("isFirstRun", true)) {
            builder.setTitle(StringResources.texto_mensaje_CookieCabeceraPolitica)
                    .setMessage(StringResources.texto_mensaje_Cookie)
                    .setPositiveButton(StringResources.texto_mensaje_CookieCerrar,
                            new FirstRunClickListener(this, preferences))
                    .setNeutralButton(StringResources.texto_mensaje_CookieCerrarLink,
                            new PrivacyLinkClickListener(this, preferences));
        } else {
            builder.setMessage(StringResources.compartir_pregunta_compartir)
                    .setPositiveButton(StringResources.texto_ok, new PrimaryClickListener(this))
                    .setNegativeButton(StringResources.votar_no, new SecondaryClickListener(this));
        }
        return builder.create();
    }

    /**
     * Shares the app's store link and thanks the user.
     */
    void primaryAction() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text is the store page built from the package name in StringResources.paquete, which
        // the tests expect to equal the app's package.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getString(StringResources.paquete));
        // A chooser with no title wraps the plain-text send.
        startActivity(Intent.createChooser(shareIntent, null));
        // The thanks comes right after the chooser starts, not after anything is sent, because the
        // chooser returns no result here.
        Toast.makeText(getActivity(), StringResources.votar_agradecimiento, Toast.LENGTH_LONG).show();
    }

    void secondaryAction() {
        // This only closes the dialog and writes nothing to preferences, so the count still asks
        // again five photos later.
        dismiss();
    }
}
