package com.pro.lib.libreriagraficos;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.function.IntUnaryOperator;

/**
 * Graphic effects: each takes a bitmap and returns a new one, leaving the original as it was.
 */
public final class LibreriaEfectosGraficos {

	private LibreriaEfectosGraficos(){
	}

	/** Each pixel black or white, by whether its gray level reaches the middle. */
	public static Bitmap toBlackAndWhite(Bitmap origen){
		// Alpha is kept; the three color channels become all 255 or all 0.
		return mapPixels(origen, c -> gris(c) >= 128 ? (c | 0x00FFFFFF) : (c & 0xFF000000));
	}

	/** The gray level in all three channels. */
	public static Bitmap applyGrayTone(Bitmap origen){
		return mapPixels(origen, c -> color(c, gris(c), gris(c), gris(c)));
	}

	/** 255 minus each channel. */
	public static Bitmap applyNegative(Bitmap origen){
		// XOR with 0x00FFFFFF flips each color byte, which equals 255 minus it, and leaves alpha
		// alone.
		return mapPixels(origen, c -> c ^ 0x00FFFFFF);
	}

	/** Each channel times its factor, clamped. */
	public static Bitmap adjustColorChannels(Bitmap origen, double rojo, double verde, double azul){
		return mapPixels(origen, c -> color(c, Color.red(c) * rojo, Color.green(c) * verde, Color.blue(c) * azul));
	}

	/** Contrast by the given percent around the middle gray. */
	public static Bitmap adjustBrightnessContrast(Bitmap origen, double valor){
		// A valor of 50 gives factor 1.5, so 200 becomes 236. A valor of -100 gives 0, making
		// every channel 128.
		double factor = 1 + valor / 100;
		return mapPixels(origen, c -> color(c, (Color.red(c) - 128) * factor + 128,
				(Color.green(c) - 128) * factor + 128, (Color.blue(c) - 128) * factor + 128));
	}

	/** Toning: the gray level plus depth times each channel's factor. */
	public static Bitmap applyColorLevel(Bitmap origen, int profundidad, double rojo, double verde, double azul){
		return mapPixels(origen, c -> color(c, gris(c) + profundidad * rojo,
				gris(c) + profundidad * verde, gris(c) + profundidad * azul));
	}

	/** Cool tint: red divided by the level. */
	public static Bitmap applyCoolPicture(Bitmap origen, int nivel){
		// This is integer division: nivel must not be 0, or an ArithmeticException is thrown.
		return mapPixels(origen, c -> color(c, Color.red(c) / nivel, Color.green(c), Color.blue(c)));
	}

	/** Screen lines: every other row at half its value. */
	public static Bitmap applyScreenPattern(Bitmap origen){
		int ancho = origen.getWidth();
		int[] pixeles = pixels(origen);
		for (int i = 0; i < pixeles.length; i++){
			if ((i / ancho) % 2 == 1){
				// The shift halves every byte at once. The mask drops bits carried in from the
				// next byte up, and alpha comes back from the original.
				pixeles[i] = (pixeles[i] & 0xFF000000) | ((pixeles[i] >> 1) & 0x007F7F7F);
			}
		}
		return nuevo(pixeles, origen);
	}

	/** Each row shifted sideways, wrapping, by a sine of its y. */
	public static Bitmap applyWave(Bitmap origen){
		int ancho = origen.getWidth();
		int[] pixeles = pixels(origen);
		int[] destino = new int[pixeles.length];
		for (int i = 0; i < pixeles.length; i++){
			int y = i / ancho;
			// Period of 40 rows, amplitude of 10 pixels: row 10 moves 10 right and row 30 moves 10
			// left.
			int desplazamiento = (int) Math.round(10 * Math.sin(2 * Math.PI * y / 40));
			// floorMod wraps negative shifts to the right end. Each row is a rotation, so every
			// output pixel is written once.
			destino[y * ancho + Math.floorMod(i % ancho + desplazamiento, ancho)] = pixeles[i];
		}
		return nuevo(destino, origen);
	}

	/**
	 * Bright edges on black: a pixel whose gray level differs from its right or lower neighbour by
	 * more than the level turns white, every other one black.
	 */
	public static Bitmap applyNeon(Bitmap origen, int nivel){
		int ancho = origen.getWidth();
		int[] pixeles = pixels(origen);
		int[] destino = new int[pixeles.length];
		for (int i = 0; i < pixeles.length; i++){
			// The last column and the last row compare with themselves, giving a difference of 0.
			int derecha = (i % ancho < ancho - 1) ? pixeles[i + 1] : pixeles[i];
			int abajo = (i + ancho < pixeles.length) ? pixeles[i + ancho] : pixeles[i];
			boolean borde = Math.max(Math.abs(gris(pixeles[i]) - gris(derecha)), Math.abs(gris(pixeles[i]) - gris(abajo))) > nivel;
			destino[i] = borde ? (pixeles[i] | 0x00FFFFFF) : (pixeles[i] & 0xFF000000);
		}
		return nuevo(destino, origen);
	}

	/** Screen blend of two bitmaps of the same size: 255 - (255 - a) * (255 - b) / 255. */
	public static Bitmap blendBitmaps(Bitmap primera, Bitmap segunda){
		int[] otros = pixels(segunda);
		// A one-element array is used because the lambda can't change a local. It relies on
		// mapPixels going in order, and segunda needs at least as many pixels.
		int[] indice = {0};
		return mapPixels(primera, c -> {
			int o = otros[indice[0]++];
			return color(c, 255 - (255 - Color.red(c)) * (255 - Color.red(o)) / 255,
					255 - (255 - Color.green(c)) * (255 - Color.green(o)) / 255,
					255 - (255 - Color.blue(c)) * (255 - Color.blue(o)) / 255);
		});
	}

	private static Bitmap mapPixels(Bitmap origen, IntUnaryOperator funcion){
		int[] pixeles = pixels(origen);
		for (int i = 0; i < pixeles.length; i++){
			pixeles[i] = funcion.applyAsInt(pixeles[i]);
		}
		return nuevo(pixeles, origen);
	}

	private static int[] pixels(Bitmap origen){
		int[] pixeles = new int[origen.getWidth() * origen.getHeight()];
		origen.getPixels(pixeles, 0, origen.getWidth(), 0, 0, origen.getWidth(), origen.getHeight());
		return pixeles;
	}

	private static Bitmap nuevo(int[] pixeles, Bitmap origen){
		return Bitmap.createBitmap(pixeles, origen.getWidth(), origen.getHeight(), Bitmap.Config.ARGB_8888);
	}

	private static int gris(int c){
		// Truncated mean: (255, 0, 0) gives 85.
		return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
	}

	/** The pixel's alpha with the given channels, each rounded and clamped to 0-255. */
	private static int color(int c, double rojo, double verde, double azul){
		return Color.argb(Color.alpha(c), limitar(rojo), limitar(verde), limitar(azul));
	}

	private static int limitar(double valor){
		return (int) Math.max(0, Math.min(255, Math.round(valor)));
	}

}
