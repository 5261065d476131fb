/*
 * Drives the gallery end to end. The main activity saves two red PNGs and asks to open the
 * gallery, and the test builds the gallery from the intent that request started. Two tests follow
 * this path. One checks that the grid lists the home image first and then the saved photos in
 * reverse listing order, and that a photo cell really loads and a click on the home cell closes
 * the gallery. The other checks that building the gallery without an intent gives an empty grid.
 */
package com.pro.lib.ligreriagaleriafolderpicasso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.pro.fot.mar.old.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainGaleriaTest {

	private GridView open(MainGaleria galeria){
		// The gallery's content view holds its GridView as child 0.
		return (GridView) ((ViewGroup) galeria.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void editorPhotosFollowTheHomeImageInReverseOrderAndLoad() throws Exception{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		for (int foto = 0; foto < 2; foto++){
			// Each call gives the file that the PNG is written to, so two photos are saved.
			try (FileOutputStream out = new FileOutputStream(main.getOutputMediaFile(1))){
				red.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		File[] listed = main.getOutputMediaFile(1).getParentFile().listFiles();
		main.metodoBotonGaleria(null);
		MainGaleria galeria = Robolectric.buildActivity(MainGaleria.class, shadowOf(main).getNextStartedActivity()).setup().get();
		GridView grid = open(galeria);
		assertEquals(3, grid.getCount());
		assertEquals("android.resource://com.pro.fot.mar.old/" + DrawableResourceIds.boton_home_galeria_picasso, grid.getItemAtPosition(0));
		assertEquals("file://" + listed[1].getAbsolutePath(), grid.getItemAtPosition(1));
		assertEquals("file://" + listed[0].getAbsolutePath(), grid.getItemAtPosition(2));

		ImageView cell = (ImageView) grid.getChildAt(1);
		// Polls up to 100 rounds, each 20 ms of real time plus 20 ms of the paused main looper, so
		// work posted to the main thread can run.
		for (int i = 0; i < 100 && !loaded(cell); i++){
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(loaded(cell));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(galeria.isFinishing());
	}

	private static boolean loaded(ImageView cell){
		// The cell counts as loaded only once its bitmap shows the red of the saved PNG.
		return cell.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED;
	}

	@Test
	public void missingFolderGivesEmptyGrid(){
		assertEquals(0, open(Robolectric.buildActivity(MainGaleria.class).setup().get()).getCount());
	}
}
