/*
 * Robolectric tests of FirstRunDialog as the app's Main activity shows it: the privacy notice on a
 * first start, and the share question every fifth photo once the first run is over. Helpers start
 * Main, find the dialog by the tag the activity uses, click a button, and read isFirstRun with the
 * same default of true.
 */
package com.pro.lib.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pro.fot.mar.old.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstRunDialogTest {

	private Main start(){
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private AlertDialog shown(Main main){
		// Idling commits the pending fragment transaction so the dialog exists; null means no
		// FirstRunDialog fragment is attached.
		shadowOf(Looper.getMainLooper()).idle();
		FirstRunDialog fragment = (FirstRunDialog) main.getFragmentManager().findFragmentByTag("FirstRunDialog");
		return fragment == null ? null : (AlertDialog) fragment.getDialog();
	}

	private void click(AlertDialog dialog, int button){
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean firstRun(Main main){
		return PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isFirstRun", true);
	}

	@Test
	public void firstStartShowsPrivacyNoticeUntilClosed(){
		Main main = start();
		AlertDialog notice = shown(main);
		assertEquals(main.getString(StringResources.texto_mensaje_Cookie), shadowOf(notice).getMessage());
		click(notice, DialogInterface.BUTTON_POSITIVE);
		assertFalse(firstRun(main));
		// A second start reads the cleared flag, so its onCreate shows no dialog.
		assertNull(shown(start()));
	}

	@Test
	public void privacyLinkOpensThePolicyAndEndsFirstRun(){
		Main main = start();
		click(shown(main), DialogInterface.BUTTON_NEUTRAL);
		// The neutral button also ends the first run, besides opening the policy page.
		assertFalse(firstRun(main));
		assertEquals("http://www.google.com/intl/en/policies/privacy/partners/", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyFifthPhotoAsksToShareTheApp(){
		Main main = start();
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isFirstRun", false).commit();
		// The notice from the start is still attached under the same tag; removing it lets shown()
		// see only dialogs that come from checkShareCount.
		main.getFragmentManager().beginTransaction().remove(main.getFragmentManager().findFragmentByTag("FirstRunDialog")).commitNow();
		for (int foto = 1; foto < 5; foto++){
			main.checkShareCount();
		}
		// Counts 1 to 4 show nothing; the fifth call, now with isFirstRun false, shows the
		// question.
		assertNull(shown(main));
		main.checkShareCount();
		AlertDialog question = shown(main);
		assertEquals(main.getString(StringResources.compartir_pregunta_compartir), shadowOf(question).getMessage());
		click(question, DialogInterface.BUTTON_POSITIVE);
		Intent share = shadowOf(main).getNextStartedActivity();
		// The chooser wraps the send intent, and that intent's text ends in the package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.pro.fot.mar.old",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());

		for (int foto = 6; foto <= 10; foto++){
			main.checkShareCount();
		}
		// At count 10 the question shows again; No only dismisses and starts nothing.
		click(shown(main), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shown(main));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
