package com.pro.lib.libreriafotografia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pro.lib.dialogs.FirstRunDialog;
import com.pro.lib.libreriagraficos.LibreriaEfectosGraficos;
import com.pro.lib.ligreriagaleriafolderpicasso.MainGaleria;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Photo-frame editor shared by the apps: the camera preview with a frame over it, the capture,
 * save and effect jobs, the exit dialogs, the menu jobs and the store links of the other apps.
 */
public class FotografiaActivity extends Activity {

	/**
	 * Static, so once the exit is confirmed every instance offers the leaving dialog on Back.
	 */
	public static boolean confirmedExit = false;

	/** Number of frames, marco1 to marcoN, that the editor cycles through. */
	public int maximoFotografias;
	/** The current montage: the last photo taken, or the last effect applied to it. */
	public Bitmap photoBitmap;
	/**
	 * Starts at 0 so that the first changePicture(+1), in inicializarViews, shows frame 1.
	 */
	private int posicionMarco = 0;
	Camera camera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirstRun", true)){
				new FirstRunDialog().show(getFragmentManager(), "FirstRunDialog");
			}
		}catch(Throwable t){
			logError("onCreate FirstRunDialog");
		}
	}

	/**
	 * Opens the camera into the preview container, shows frame 1 and the rotate help.
	 */
	public void inicializarViews(){
		// If the camera can't be opened, the error is logged and camera stays null, but the frame
		// and help are still shown.
		try{
			camera = Camera.open();
			FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
			preview.addView(new CameraPreview(this, camera));
		}catch(Throwable t){
			logError("inicializarViews camera");
		}
		changePicture(+1);
		setHelpRotateVisible(true);
	}

	/**
	 * Moves the frame by the step, wrapping within 1 and maximoFotografias, and shows it.
	 */
	public void changePicture(Integer step){
		try{
			// An overshoot lands on the opposite end, not on the remainder: with maximoFotografias
			// 60, 1 - 1 gives 60 and 60 + 1 gives 1. The buttons only step by one.
			posicionMarco = posicionMarco + step;
			if (posicionMarco < 1){
				posicionMarco = maximoFotografias;
			}
			if (posicionMarco > maximoFotografias){
				posicionMarco = 1;
			}
			ImageView marco = (ImageView) findViewById(R.id.marco);
			marco.setImageResource(getMontajeResId(posicionMarco));
		}catch(Throwable t){
			logError("changePicture");
		}
	}

	public int getMontajeResId(int position){
		// getIdentifier gives 0 when no drawable has that name, so maximoFotografias must not
		// exceed the marcoN drawables the app ships.
		return getResources().getIdentifier("marco" + position, "drawable", getPackageName());
	}

	public void metodoBotonAnterior(View v){
		changePicture(-1);
	}

	public void metodoBotonSiguiente(View v){
		changePicture(+1);
	}

	/**
	 * The image treatment applied to each capture; apps override it.
	 */
	public Bitmap procesarBitmap(Bitmap bitmap){
		return bitmap;
	}

	/**
	 * Decodes the capture, treats it, draws the current frame over it, keeps the result as
	 * photoBitmap, restarts the preview and returns the result as JPEG bytes.
	 */
	public byte[] mergeImageBytes(byte[] data, Camera camera){
		Bitmap foto = procesarBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		// The copy is mutable because a Canvas can only draw into a mutable bitmap.
		Bitmap resultado = foto.copy(Bitmap.Config.ARGB_8888, true);
		Drawable marco = getResources().getDrawable(getMontajeResId(posicionMarco));
		marco.setBounds(0, 0, resultado.getWidth(), resultado.getHeight());
		marco.draw(new Canvas(resultado));
		photoBitmap = resultado;
		try{
			// The camera stops its preview after taking a picture; restarting it here lets the
			// next shot be taken.
			camera.startPreview();
		}catch(Throwable t){
			logError("mergeImageBytes startPreview");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resultado.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * The image type, MEDIA_TYPE_IMAGE, gives a new, unused file in Pictures/carpeta_fotos, made if
	 * missing; any other type, or a folder that can't be made, gives null.
	 */
	public File getOutputMediaFile(int type){
		File carpeta = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), getString(R.string.carpeta_fotos));
		// An existing folder passes on isDirectory. A plain file at that path, or a failed mkdirs,
		// gives null.
		if (type != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE || !(carpeta.isDirectory() || carpeta.mkdirs())){
			return null;
		}
		File archivo;
		int numero = 0;
		// The counter separates names within one millisecond: if IMG_<time>_0.jpg exists,
		// IMG_<time>_1.jpg is tried. The file itself is not created here.
		do{
			archivo = new File(carpeta, "IMG_" + System.currentTimeMillis() + "_" + numero++ + ".jpg");
		}while(archivo.exists());
		return archivo;
	}

	/**
	 * Counts the photos taken; every fifth one shows the dialog that asks to share the app.
	 */
	public void checkShareCount(){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int fotos = preferences.getInt("contadorFotos", 0) + 1;
		preferences.edit().putInt("contadorFotos", fotos).commit();
		// Photos 5, 10, 15 and so on show the dialog. While isFirstRun is still set, it shows the
		// privacy notice instead of the share question.
		if (fotos % 5 == 0){
			new FirstRunDialog().show(getFragmentManager(), "FirstRunDialog");
		}
	}

	public void savePhoto(){
		new SaveBitmapTask(this).execute();
	}

	public void resetImage(){
		// The image is cleared first, so it is gone even when the preview can't restart for lack
		// of a camera.
		photoBitmap = null;
		try{
			((ImageView) findViewById(R.id.foto_montaje)).setImageBitmap(null);
			camera.startPreview();
		}catch(Throwable t){
			logError("resetImage");
		}
	}

	public void releaseResources(){
		try{
			// Stop comes before release. finish() runs even if either call fails.
			camera.stopPreview();
			camera.release();
			camera = null;
		}catch(Throwable t){
			logError("releaseResources");
		}
		finish();
	}

	public void setHelpRotateVisible(boolean visible){
		try{
			findViewById(R.id.texto_ayuda_girar).setVisibility(visible ? View.VISIBLE : View.GONE);
		}catch(Throwable t){
			logError("setHelpRotateVisible");
		}
	}

	/**
	 * Until the exit is confirmed, Back asks whether to leave without saving; afterwards it offers
	 * to leave or to try the PIP app.
	 */
	@Override
	public void onBackPressed(){
		try{
			AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
			if (!confirmedExit){
				dialogo.setTitle(R.string.texto_titulo_salida_sin_grabar)
						.setMessage(R.string.texto_mensaje_salida_sin_grabar)
						.setPositiveButton(R.string.texto_si_salida, new ExitConfirmListener(this))
						.setNeutralButton(R.string.texto_guardar, new SaveOptionListener(this));
			}else{
				dialogo.setPositiveButton(R.string.texto_si_salida, new MontajeOptionListener(this))
						.setNeutralButton(R.string.texto_pip, new PipOptionListener(this));
			}
			dialogo.setNegativeButton(R.string.texto_no_salida, null).show();
		}catch(Throwable t){
			logError("onBackPressed");
		}
	}

	public void logError(String error){
		Log.e("FotografiaActivity", error);
	}

	public void reportarError(String error){
		logError(error);
	}

	/**
	 * Puts a banner with the app's ad unit into the editor's ad container and loads it.
	 */
	public void cargarPublicidad(){
		AdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.codigo_publicidad));
		((LinearLayout) findViewById(R.id.publicidad)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void metodoBotonFoto(View v){
		try{
			// PhotoCallback receives the capture. Any failure, such as having no open camera, is
			// only logged.
			camera.takePicture(null, null, new PhotoCallback(this));
		}catch(Throwable t){
			logError("metodoBotonFoto");
		}
	}

	/**
	 * Lists the 20 effects; item i runs effect code 31 + i on the current photo.
	 */
	public void metodoBotonEfectos(View v){
		// Item 0 runs code 31 and item 19 runs code 50, so R.array.efectos must list the effects
		// in that order.
		new AlertDialog.Builder(this)
				.setTitle(R.string.texto_elige_opcion)
				.setItems(R.array.efectos, (dialog, item) -> new EffectApplyTask(this).execute(31 + item))
				.show();
	}

	public void metodoBotonNuevaFoto(View v){
		new AlertDialog.Builder(this)
				.setTitle(R.string.texto_titulo_emergente_borrar)
				.setMessage(R.string.texto_mensaje_emergente_borrar_imagen)
				.setPositiveButton(R.string.texto_ok, new ResetOptionListener(this))
				.setNegativeButton(R.string.texto_no_salida, null)
				.show();
	}

	public void metodoBotonGaleria(View v){
		lanzar(new Intent(this, MainGaleria.class), "metodoBotonGaleria");
	}

	public void metodoBotonInfo(View v){
		lanzar(new Intent(this, MainInfo.class), "metodoBotonInfo");
	}

	public void metodoBotonRedesSocialesTexto(View v){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.compartir_subject)
				+ " https://play.google.com/store/apps/details?id=" + getPackageName());
		lanzar(Intent.createChooser(intent, getString(R.string.compartir_titulo)), "metodoBotonRedesSocialesTexto");
	}

	public void valorarAplicacion(){
		lanzar(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), "valorarAplicacion");
	}

	public void onItemSelectedOpcionAplicacionesSimilares(){
		lanzar(new Intent(this, MainPromocion.class), "onItemSelectedOpcionAplicacionesSimilares");
	}

	public void metodoBotonPIP2(View v){
		buscarAplicacion("PIP Camera");
	}

	public void metodoBotonOpcionPhotoCollageEditor2(View v){
		buscarAplicacion("Photo Collage Editor");
	}

	public void metodoBotonOpcionMontajesDosTres(View v){
		buscarAplicacion("Fotomontajes Dos Tres");
	}

	public void metodoBotonOpcionFotoMontajesSanValen2(View v){
		buscarAplicacion("Fotomontajes San Valentin");
	}

	public void metodoBotonOpcionMontajesDos(View v){
		buscarAplicacion("Fotomontajes Dos");
	}

	public void metodoBotonOpcionFunLoveFrames(View v){
		buscarAplicacion("Fun Love Frames");
	}

	public void metodoBotonFunBackgroundChanger(View v){
		buscarAplicacion("Fun Background Changer");
	}

	public void metodoBotonRealLovePhotoFrame(View v){
		buscarAplicacion("Real Love Photo Frame");
	}

	public void metodoBotonMagicCamera(View v){
		buscarAplicacion("Magic Camera");
	}

	public void metodoBotonLoveTesterMatchCalculator(View v){
		buscarAplicacion("Love Tester Match Calculator");
	}

	/** Opens the store's search for one of the other apps, by its name. */
	private void buscarAplicacion(String nombre){
		// Uri.encode turns the name into a query: "PIP Camera" becomes q=PIP%20Camera.
		lanzar(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(nombre))), nombre);
	}

	private void lanzar(Intent intent, String origen){
		try{
			// When no app handles the intent, for instance when no store is installed,
			// startActivity throws. The failure is logged under the caller's name.
			startActivity(intent);
		}catch(Throwable t){
			logError(origen);
		}
	}

	public Bitmap applySepia(Bitmap bitmap){
		// Gray plus 40 red, 20 green and 0 blue: a pixel of gray 100 becomes (140, 120, 100).
		return LibreriaEfectosGraficos.applyColorLevel(bitmap, 20, 2, 1, 0);
	}

	/**
	 * Darkens the picture from the centre, where it is unchanged, to black at the corners.
	 */
	public Bitmap applyVignette(Bitmap bitmap){
		Bitmap resultado = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int ancho = resultado.getWidth();
		int alto = resultado.getHeight();
		Paint paint = new Paint();
		// The radius is half the diagonal, so black is reached exactly at the corners: 300 x 400
		// gives 250. The centre is transparent and stays unchanged.
		paint.setShader(new RadialGradient(ancho / 2f, alto / 2f, (float) Math.hypot(ancho, alto) / 2f,
				Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
		new Canvas(resultado).drawRect(0, 0, ancho, alto, paint);
		return resultado;
	}

	public Bitmap applyBlur(Bitmap bitmap){
		return convolucionar(bitmap, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1}, 9, 0);
	}

	public Bitmap applyInvert(Bitmap bitmap){
		return LibreriaEfectosGraficos.applyNegative(bitmap);
	}

	public Bitmap applyGrayscale(Bitmap bitmap){
		return LibreriaEfectosGraficos.applyGrayTone(bitmap);
	}

	/**
	 * Four levels a channel: 0, 85, 170 and 255.
	 */
	public Bitmap applyPosterize(Bitmap bitmap){
		int ancho = bitmap.getWidth();
		int alto = bitmap.getHeight();
		int[] pixeles = new int[ancho * alto];
		bitmap.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
		for (int i = 0; i < pixeles.length; i++){
			int c = pixeles[i];
			// Integer division comes first: 0-63 gives 0, 64-127 gives 85, 128-191 gives 170 and
			// 192-255 gives 255.
			pixeles[i] = Color.argb(Color.alpha(c), Color.red(c) / 64 * 85, Color.green(c) / 64 * 85, Color.blue(c) / 64 * 85);
		}
		return Bitmap.createBitmap(pixeles, ancho, alto, Bitmap.Config.ARGB_8888);
	}

	public Bitmap applyEmboss(Bitmap bitmap){
		// The weights sum to 0, so flat areas become the 128 gray and only edges lighten or
		// darken.
		return convolucionar(bitmap, new int[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 1, 128);
	}

	public Bitmap applySharpen(Bitmap bitmap){
		return convolucionar(bitmap, new int[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 1, 0);
	}

	/**
	 * 3x3 convolution: each channel is the weighted sum of its neighbours, divided, plus the
	 * offset, clamped to 0-255. Pixels at the border repeat the nearest row or column.
	 */
	private Bitmap convolucionar(Bitmap bitmap, int[] matriz, int divisor, int desplazamiento){
		int ancho = bitmap.getWidth();
		int alto = bitmap.getHeight();
		int[] origen = new int[ancho * alto];
		int[] destino = new int[ancho * alto];
		bitmap.getPixels(origen, 0, ancho, 0, 0, ancho, alto);
		for (int y = 0; y < alto; y++){
			for (int x = 0; x < ancho; x++){
				int[] suma = new int[3];
				for (int k = 0; k < 9; k++){
					// k / 3 - 1 and k % 3 - 1 give offsets of -1 to 1 for row and column; clamping
					// repeats the edge pixels.
					int fila = Math.min(alto - 1, Math.max(0, y + k / 3 - 1));
					int columna = Math.min(ancho - 1, Math.max(0, x + k % 3 - 1));
					int c = origen[fila * ancho + columna];
					suma[0] += Color.red(c) * matriz[k];
					suma[1] += Color.green(c) * matriz[k];
					suma[2] += Color.blue(c) * matriz[k];
				}
				for (int i = 0; i < 3; i++){
					// The sum is divided before the offset is added; integer division rounds
					// toward zero, also for negative sums.
					suma[i] = Math.max(0, Math.min(255, suma[i] / divisor + desplazamiento));
				}
				destino[y * ancho + x] = Color.argb(Color.alpha(origen[y * ancho + x]), suma[0], suma[1], suma[2]);
			}
		}
		return Bitmap.createBitmap(destino, ancho, alto, Bitmap.Config.ARGB_8888);
	}

}
