/*
 * Checks pixel effects by building tiny bitmaps from explicit color arrays, running each effect
 * and comparing single pixels with expected RGB values. Two helpers do the shared work: one builds
 * bitmaps and one compares pixels. Effects come from the static effects class and from an editor
 * activity that is constructed but never started.
 */
package com.pro.lib.libreriagraficos;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pro.lib.libreriafotografia.FotografiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibreriaEfectosGraficosTest {

	private static final int COLOR = Color.rgb(200, 100, 50);

	/** A bitmap of the given width whose rows hold the given colors, left to right. */
	private static Bitmap bitmap(int ancho, int... colores){
		// The height is colores.length / ancho, so the color count must be a multiple of the
		// width; for example, nine colors at width 3 give a 3x3 bitmap.
		return Bitmap.createBitmap(colores, ancho, colores.length / ancho, Bitmap.Config.ARGB_8888);
	}

	private static void assertRgb(int r, int g, int b, Bitmap resultado, int x, int y){
		// Comparing hex strings makes a failure print readable colors; Color.rgb sets alpha to
		// 0xff, so the pixel must also be opaque.
		assertEquals(Integer.toHexString(Color.rgb(r, g, b)), Integer.toHexString(resultado.getPixel(x, y)));
	}

	@Test
	public void pixelEffectsFollowTheirRules(){
		Bitmap origen = bitmap(1, COLOR);
		assertRgb(0, 0, 0, LibreriaEfectosGraficos.toBlackAndWhite(origen), 0, 0);
		assertRgb(255, 255, 255, LibreriaEfectosGraficos.toBlackAndWhite(bitmap(1, Color.rgb(200, 200, 100))), 0, 0);
		// 116 matches the truncated mean (200+100+50)/3.
		assertRgb(116, 116, 116, LibreriaEfectosGraficos.applyGrayTone(origen), 0, 0);
		// Each channel becomes 255 minus itself: 255-200=55, 255-100=155, 255-50=205.
		assertRgb(55, 155, 205, LibreriaEfectosGraficos.applyNegative(origen), 0, 0);
		// 200*2=400 is clamped to 255, 100*0.5=50 and 50*1=50.
		assertRgb(255, 50, 50, LibreriaEfectosGraficos.adjustColorChannels(origen, 2, 0.5, 1), 0, 0);
		assertRgb(222, 92, 27, LibreriaEfectosGraficos.adjustBrightnessContrast(origen, 30.0), 0, 0);
		assertRgb(131, 131, 236, LibreriaEfectosGraficos.applyColorLevel(origen, 150, 0.1, 0.1, 0.8), 0, 0);
		assertRgb(100, 100, 50, LibreriaEfectosGraficos.applyCoolPicture(origen, 2), 0, 0);
		// The source bitmap still holds its color, so none of the effects above wrote into it.
		assertRgb(200, 100, 50, origen, 0, 0);
	}

	@Test
	public void neighbourEffectsFollowTheirRules(){
		Bitmap filas = bitmap(1, COLOR, COLOR);
		assertRgb(200, 100, 50, LibreriaEfectosGraficos.applyScreenPattern(filas), 0, 0);
		// Row 0 keeps its color, while row 1 holds each channel halved.
		assertRgb(100, 50, 25, LibreriaEfectosGraficos.applyScreenPattern(filas), 0, 1);

		int[] columnas = new int[40 * 11];
		// Index 10*40 is column 0 of row 10; every other pixel is 0.
		columnas[10 * 40] = Color.WHITE;
		Bitmap onda = LibreriaEfectosGraficos.applyWave(bitmap(40, columnas));
		assertRgb(255, 255, 255, onda, 10, 10);
		// The white pixel has moved 10 columns to the right on row 10, and its old place now reads
		// 0.
		assertEquals(0, onda.getPixel(0, 10));

		Bitmap neon = LibreriaEfectosGraficos.applyNeon(bitmap(3, Color.BLACK, Color.BLACK, Color.WHITE), 64);
		assertRgb(0, 0, 0, neon, 0, 0);
		assertRgb(255, 255, 255, neon, 1, 0);

		Bitmap gris = bitmap(1, Color.rgb(100, 100, 100));
		assertRgb(161, 161, 161, LibreriaEfectosGraficos.blendBitmaps(gris, gris), 0, 0);
	}

	@Test
	public void editorEffectsFollowTheirRules(){
		// The activity is only constructed and never set up, so these effect methods work without
		// any lifecycle call.
		FotografiaActivity editor = Robolectric.buildActivity(FotografiaActivity.class).get();
		Bitmap origen = bitmap(1, COLOR);
		assertRgb(156, 136, 116, editor.applySepia(origen), 0, 0);
		assertRgb(55, 155, 205, editor.applyInvert(origen), 0, 0);
		assertRgb(116, 116, 116, editor.applyGrayscale(origen), 0, 0);
		assertRgb(255, 85, 0, editor.applyPosterize(origen), 0, 0);

		int n = Color.BLACK;
		Bitmap punto = bitmap(3, n, n, n, n, Color.rgb(90, 90, 90), n, n, n, n);
		// 10 is 90/9, the bright center spread over nine pixels.
		assertRgb(10, 10, 10, editor.applyBlur(punto), 0, 0);
		assertRgb(255, 255, 255, editor.applySharpen(punto), 1, 1);
		assertRgb(0, 0, 0, editor.applySharpen(punto), 0, 1);
		// A uniform area gives mid gray, 128.
		assertRgb(128, 128, 128, editor.applyEmboss(bitmap(3, new int[]{COLOR, COLOR, COLOR, COLOR, COLOR, COLOR, COLOR, COLOR, COLOR})), 1, 1);

		Bitmap plano = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
		plano.eraseColor(Color.WHITE);
		Bitmap vineta = editor.applyVignette(plano);
		assertRgb(255, 255, 255, vineta, 4, 4);
		// The center stays white while the corner drops below 100 in red.
		assertTrue(Color.red(vineta.getPixel(0, 0)) < 100);
	}
}
