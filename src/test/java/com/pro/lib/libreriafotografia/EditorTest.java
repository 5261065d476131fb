/*
 * Robolectric tests that drive the photo editor through the app's Main activity: start-up views,
 * frame wrapping, capture, the save and effect tasks, the exit, reset, menu, promotion and info
 * screens, and the output-file rule. Each test starts a fresh activity after resetting static
 * state, and helpers read the frame shown, locate the photo folder and click the latest alert
 * dialog.
 */
package com.pro.lib.libreriafotografia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.pro.fot.mar.old.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private FotografiaActivity main;

	@Before
	public void startEditor(){
		// Both fields are static, so a value left by an earlier test would change which Back
		// dialog or promotion entry shows.
		FotografiaActivity.confirmedExit = false;
		MainPromocion.currentPosition = 0;
		// Background work of each AsyncTask runs inline, but its result is still posted to the
		// main looper, which is why the tests idle the looper before asserting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	private File folder(){
		// This is the folder getOutputMediaFile builds from Pictures and carpeta_fotos; the last
		// test checks that the two match.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldPhotoFrames");
	}

	private int frameShown(){
		// Gives the drawable resource id the frame view was created from, for comparison with
		// getMontajeResId.
		return shadowOf(((ImageView) main.findViewById(R.id.marco)).getDrawable()).getCreatedFromResId();
	}

	private void click(int button){
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the listener's posted work and the dialog dismissal finish before the test
		// checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startOpensCameraPreviewAdAndFrameOne(){
		assertTrue(((FrameLayout) main.findViewById(R.id.camera_preview)).getChildAt(0) instanceof CameraPreview);
		assertTrue(((LinearLayout) main.findViewById(R.id.publicidad)).getChildAt(0) instanceof AdView);
		// The frame position starts at 0 and inicializarViews steps it by +1, so frame 1 shows
		// first.
		assertEquals(main.getMontajeResId(1), frameShown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.texto_ayuda_girar).getVisibility());
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
	}

	@Test
	public void framesWrapAtBothEnds(){
		main.metodoBotonAnterior(null);
		// From frame 1, a step back wraps to maximoFotografias, which this app expects to be 60;
		// two steps forward then go 60, 1, 2.
		assertEquals(main.getMontajeResId(60), frameShown());
		main.metodoBotonSiguiente(null);
		main.metodoBotonSiguiente(null);
		assertEquals(main.getMontajeResId(2), frameShown());
		// getIdentifier returns 0 when no drawable has the name, so this checks that marco60
		// exists.
		assertNotEquals(0, main.getMontajeResId(60));
	}

	@Test
	public void photoButtonTakesPictureAndCaptureBecomesGrayMontage(){
		main.metodoBotonFoto(null);
		// Pressing the button already brings contadorFotos to 1; the direct onPictureTaken below
		// brings it to 2.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("contadorFotos", 0));

		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		// A 4x4 red JPEG is fed straight to the callback with the activity's camera.
		new PhotoCallback(main).onPictureTaken(jpeg.toByteArray(), main.camera);
		shadowOf(Looper.getMainLooper()).idle();

		int pixel = main.photoBitmap.getPixel(0, 0);
		// Red and green ending up close means the capture came out gray, not red.
		assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 10);
		int screen = main.getWindowManager().getDefaultDisplay().getWidth();
		// The capture is expected to be scaled to between 40% and 80% of the screen width, not
		// kept at 4 pixels.
		assertTrue(main.photoBitmap.getWidth() >= 0.4 * screen && main.photoBitmap.getWidth() < 0.8 * screen);
		assertNotNull(((ImageView) main.findViewById(R.id.foto_montaje)).getDrawable());
		assertTrue(shadowOf(main.camera).isPreviewing());
		// Only non-empty files count, and exactly one saved JPEG must match the montage's width.
		File[] saved = folder().listFiles((dir, name) -> new File(dir, name).length() > 0);
		assertEquals(1, saved.length);
		assertEquals(main.photoBitmap.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(main).getInt("contadorFotos", 0));
	}

	@Test
	public void exitDialogSavesThenLeavingDialogReleasesCameraOrOpensPip(){
		// The 3-pixel width makes the saved file recognisable.
		main.photoBitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		main.onBackPressed();
		assertEquals(main.getString(R.string.texto_titulo_salida_sin_grabar), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(3, BitmapFactory.decodeFile(folder().listFiles()[0].getPath()).getWidth());

		main.onBackPressed();
		// Leaving without saving sets the static confirmedExit and hides the rotate help.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(FotografiaActivity.confirmedExit);
		assertEquals(View.GONE, main.findViewById(R.id.texto_ayuda_girar).getVisibility());

		main.onBackPressed();
		// Back now shows the leaving dialog, whose neutral button opens a store search for the PIP
		// app with its name percent-encoded.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://search?q=PIP%20Camera", shadowOf(main).getNextStartedActivity().getDataString());
		// The camera is kept before the click because releaseResources sets the field to null.
		Camera camera = main.camera;
		main.onBackPressed();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(main.isFinishing());
	}

	@Test
	public void newPhotoDialogClearsThePhoto(){
		main.photoBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		((ImageView) main.findViewById(R.id.foto_montaje)).setImageBitmap(main.photoBitmap);
		main.metodoBotonNuevaFoto(null);
		click(DialogInterface.BUTTON_POSITIVE);
		assertNull(main.photoBitmap);
		assertNull(((BitmapDrawable) ((ImageView) main.findViewById(R.id.foto_montaje)).getDrawable()).getBitmap());
	}

	@Test
	public void effectChooserRunsEachEffectOnThePhotoAndSavesIt(){
		Bitmap photo = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 120, 40));
		main.photoBitmap = photo;
		// The 20 items map to effect codes 31 to 50, and each run saves one more file and shows
		// the resulting photo.
		for (int item = 0; item < 20; item++){
			Bitmap before = main.photoBitmap;
			main.metodoBotonEfectos(null);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(item + 1, folder().listFiles().length);
			assertNotNull(main.photoBitmap);
			assertSame(main.photoBitmap, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.foto_montaje)).getDrawable()).getBitmap());
			// Only the first item, code 31, keeps the same Bitmap object; every other item
			// replaces it.
			assertEquals(item == 0, before == main.photoBitmap);
		}
	}

	@Test
	public void effectThatFailsIsLoggedAndWritesNoFile(){
		main.metodoBotonEfectos(null);
		// No photo is set here, so photoBitmap is still null when item 1 (code 32) runs; the
		// failure is expected in the log under applyEffect.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("FotografiaActivity").stream().anyMatch(log -> log.msg.equals("applyEffect")));
		// The failed effect never creates the photo folder.
		assertFalse(folder().exists());
	}

	@Test
	public void menuSharesRatesAndOpensSimilarApps(){
		shadowOf(main).clickMenuItem(R.id.menu_opcion_recomendar);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.pro.fot.mar.old"));
		shadowOf(main).clickMenuItem(R.id.menu_opcion_valorar);
		assertEquals("market://details?id=com.pro.fot.mar.old", shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(main).clickMenuItem(R.id.menu_opcion_aplicaciones_similares);
		assertEquals(MainPromocion.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void promotionWrapsOverTenAppsAndOpensTheShownOne(){
		MainPromocion promo = Robolectric.buildActivity(MainPromocion.class).setup().get();
		// The position was reset to 0 and opening the screen steps it to 1; a step back wraps to
		// 10, the last app listed.
		assertEquals(1, MainPromocion.currentPosition);
		promo.metodoBotonAnterior(null);
		assertEquals(10, MainPromocion.currentPosition);
		promo.metodoIrPromocion(null);
		assertEquals("market://search?q=Love%20Tester%20Match%20Calculator", shadowOf(promo).getNextStartedActivity().getDataString());
		promo.metodoBotonSiguiente(null);
		// A step forward from 10 wraps back to 1.
		assertEquals(1, MainPromocion.currentPosition);
		promo.metodoBotonHomePromocion(null);
		assertTrue(promo.isFinishing());
	}

	@Test
	public void infoOpensFromEditorAndCloses(){
		main.metodoBotonInfo(null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		MainInfo info = Robolectric.buildActivity(MainInfo.class, intent).setup().get();
		info.metodoCerrarInfo(null);
		assertTrue(info.isFinishing());
		// Closing also clears the info image's background.
		assertNull(info.findViewById(R.id.imagen_fondo_info).getBackground());
	}

	@Test
	public void outputFilesAreUnusedImagesInThePhotoFolder() throws Exception{
		// 1 is MediaStore's MEDIA_TYPE_IMAGE; 2 is another media type and gives null.
		File first = main.getOutputMediaFile(1);
		assertEquals(folder(), first.getParentFile());
		assertTrue(first.createNewFile());
		// Once the first name exists on disk, the next call picks a different one.
		assertNotEquals(first, main.getOutputMediaFile(1));
		assertNull(main.getOutputMediaFile(2));
		first.delete();
		folder().delete();
		// A plain file at the folder's path is neither a directory nor creatable with mkdirs, so
		// the result is null.
		assertTrue(folder().createNewFile());
		assertNull(main.getOutputMediaFile(1));
	}
}
