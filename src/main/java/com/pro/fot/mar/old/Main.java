/*
 * Photo screen built on the shared FotografiaActivity: onCreate sets the layout, tries to load
 * ads, caps photos at 60 and then initializes the views. procesarBitmap enlarges each incoming
 * bitmap by repeated doubling until its width reaches 40% of the display width, then redraws it in
 * grayscale. The options menu inflates its items and sends recommend, rate and similar-apps
 * choices to inherited helpers. Each step catches any Throwable and reports it under a fixed tag,
 * so a failure never stops the screen.
 */
package com.pro.fot.mar.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.pro.lib.libreriafotografia.FotografiaActivity;

public class Main extends FotografiaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_libreria_marco_fotos);

        // An ad failure is only reported, so the layout and view setup below still run.
        try {
            cargarPublicidad();
        }catch (Throwable e) {
            reportarError("onCreatePublicidad");
        }

        maximoFotografias = 60;
        inicializarViews();
    }

    @Override
    public Bitmap procesarBitmap(Bitmap bitmap) {
        try {
            int ancho = bitmap.getWidth();
            int alto = bitmap.getHeight();
            try {
                // Duplicar el tamaño hasta alcanzar el 40% del ancho de la pantalla
                int vueltas=0;
                int aux=ancho;
                // Only the doubling count is computed here. Example: a 1080-pixel display gives a
                // limit of 432, and a 100-pixel-wide bitmap needs three doublings (200, 400, 800).
                final int anchoMaximoPixeles=Math.round(Math.round(0.4*getWindowManager().getDefaultDisplay().getWidth()));
                while(aux<anchoMaximoPixeles) {
                    vueltas++;
                    aux*=2;
                }
                // Width and height are doubled only after each scale succeeds, so if a later scale
                // throws and is swallowed, they still match the last bitmap that was created.
                while(vueltas-->0) {
                    bitmap= Bitmap.createScaledBitmap(bitmap, ancho*2, alto*2, true);
                    alto*=2;
                    ancho*=2;
                }
            }catch (Throwable e) {}


            // Convertir a escala de grises
            Bitmap resultado = Bitmap.createBitmap(ancho, alto, Bitmap.Config.RGB_565);
            // The target has the final size and no alpha channel, and drawing through a
            // zero-saturation matrix removes all color.
            Canvas mCanvas = new Canvas(resultado);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(f);
            mCanvas.drawBitmap(bitmap, 0, 0, paint);
            bitmap=resultado;
        }catch (Throwable e) {
            // On failure the last successfully scaled bitmap is returned instead of a grayscale
            // copy.
            reportarError("metodoBitmapTratamientoEspecial");
        }
        return bitmap;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_libreria_marco_fotos, menu);
        return true;
    }

    /**
     * Diferentes opciones en el menú del sistema
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem opcion) {
        boolean valorDevuelto = false;

        try {
            // Handle item selection
            switch (opcion.getItemId()) {
                case R.id.menu_opcion_recomendar:
                    metodoBotonRedesSocialesTexto(null);
                    break;
                case R.id.menu_opcion_valorar:
                    valorarAplicacion();
                    break;
                case R.id.menu_opcion_aplicaciones_similares:
                    onItemSelectedOpcionAplicacionesSimilares();
                    break;

            }
            // The superclass runs for every item, handled here or not, and its result is returned;
            // it is false if anything throws.
            valorDevuelto = super.onOptionsItemSelected(opcion);
        } catch (Throwable e) {
            reportarError("onOptionsItemSelected");
        }
        return valorDevuelto;
    }

}
