/*
 * Applies one numbered image effect to the activity's current photo off the UI thread, saves the
 * result as a PNG file and then shows it. onPreExecute shows a wait dialog, and doInBackground
 * calls applyEffect with the effect code as the first argument. onPostExecute hands the bitmap to
 * showResult, which displays it, makes it the activity's photoBitmap and closes the dialog.
 * Because the result replaces photoBitmap, effects applied one after another build on each other.
 */
package com.pro.lib.libreriafotografia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.pro.lib.libreriagraficos.LibreriaEfectosGraficos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class EffectApplyTask extends AsyncTask<Object, Integer, Bitmap> {
		
	final FotografiaActivity activity;
	ProgressDialog progressDialog;
		
	EffectApplyTask(FotografiaActivity activity){
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);        
	}	
	
	/**
	 * Returns null when the first argument is not an Integer or the code has no case. Returns the
	 * untouched photoBitmap when an effect throws, and in that case nothing is saved.
	 */
	protected Bitmap applyEffect(Object... params) {
		Bitmap photoBitmapReconstruida = null;
		int effectId;
		try{
			effectId = (Integer) params[0];
		}catch(Throwable t){
			return photoBitmapReconstruida;
		}
		// effect codes 31-50; any other code leaves no bitmap
		try{
			switch(effectId){
				// Code 31 passes the current photo through unchanged, so only the save step below
				// does any work.
				case 31:
					photoBitmapReconstruida = activity.photoBitmap;
					break;	
					
				case 39:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyCoolPicture(activity.photoBitmap, 2);
					break;
				case 41:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyWave(activity.photoBitmap);
					break;
				case 42:
					// Code 42 chains grayscale, negative and screen pattern, blends that with a
					// second grayscale copy, then runs the same channel adjustment three times on
					// the blend.
					photoBitmapReconstruida = LibreriaEfectosGraficos.blendBitmaps(
							LibreriaEfectosGraficos.applyScreenPattern(LibreriaEfectosGraficos.applyNegative(LibreriaEfectosGraficos.toBlackAndWhite(activity.photoBitmap))),
							LibreriaEfectosGraficos.toBlackAndWhite(activity.photoBitmap));
					photoBitmapReconstruida = LibreriaEfectosGraficos.adjustColorChannels(photoBitmapReconstruida, 0.3, 0.3, 0.3);
					photoBitmapReconstruida = LibreriaEfectosGraficos.adjustColorChannels(photoBitmapReconstruida, 0.3, 0.3, 0.3);
					photoBitmapReconstruida = LibreriaEfectosGraficos.adjustColorChannels(photoBitmapReconstruida, 0.3, 0.3, 0.3);
					break;					
					
				case 43:
					photoBitmapReconstruida = activity.applySepia(activity.photoBitmap);
					break;					
					
				case 44:
					photoBitmapReconstruida = activity.applyVignette(activity.photoBitmap);
					break;		
					
				case 45:
					photoBitmapReconstruida = activity.applyBlur(activity.photoBitmap);
					break;					
					
				case 46:
					photoBitmapReconstruida = activity.applyInvert(activity.photoBitmap);
					break;	
					
				case 47:
					photoBitmapReconstruida = activity.applyGrayscale(activity.photoBitmap);
					break;		
					
				case 48:
					photoBitmapReconstruida = activity.applyPosterize(activity.photoBitmap);
					break;	
					
				case 49:
					photoBitmapReconstruida = activity.applyEmboss(activity.photoBitmap);
					break;					
					
				case 50:
					photoBitmapReconstruida = activity.applySharpen(activity.photoBitmap);
					break;
					
				case 33:
					photoBitmapReconstruida = LibreriaEfectosGraficos.adjustBrightnessContrast(activity.photoBitmap, 30.0);
					break;
				case 38:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyNeon(activity.photoBitmap, 64);
					break;
				case 40:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyGrayTone(activity.photoBitmap);
					break;
				case 36:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyColorLevel(activity.photoBitmap, 150, 0.1, 0.1, 0.8);
					break;
				case 35:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyColorLevel(activity.photoBitmap, 150, 0.2, 0.6, 0.2);
					break;
				case 34:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyColorLevel(activity.photoBitmap, 150, 0.7, 0.3, 0.12);
					break;
				case 37:
					photoBitmapReconstruida = LibreriaEfectosGraficos.applyNegative(activity.photoBitmap);
					break;
				case 32:
					photoBitmapReconstruida = LibreriaEfectosGraficos.toBlackAndWhite(activity.photoBitmap);
					break;					
			}
		}catch(Throwable t2){	
			activity.logError("applyEffect");
			return activity.photoBitmap;
		}
			
		// Save failures are only logged, so the returned bitmap is still shown even if no file was
		// written; a null bitmap from an unmatched code also fails here.
		try{
			File pictureFile = activity.getOutputMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);	    		    		    		
			if (pictureFile != null){		            		        
	    		// The starting buffer size is one byte per pixel, e.g. 800 by 600 gives 480000
	    		// bytes, and the stream grows past it as needed.
	    		ByteArrayOutputStream out = new ByteArrayOutputStream(photoBitmapReconstruida.getWidth() * photoBitmapReconstruida.getHeight());
	    		// PNG is lossless, so the quality value 50 has no effect on the output.
	    		photoBitmapReconstruida.compress(Bitmap.CompressFormat.PNG, 50, out);
				FileOutputStream fos = new FileOutputStream(pictureFile);
				try{
					fos.write(out.toByteArray());
				}finally{
					fos.close();
				}
			}
		}catch(Throwable t){	
			activity.logError("applyEffect save");
		}		
		return photoBitmapReconstruida;
	}
	
	protected void showResult(Bitmap result) {
		try{
			ImageView imagen = (ImageView)activity.findViewById(R.id.foto_montaje);
			// Clearing the view first drops its reference to the old bitmap before the new one is
			// set.
			imagen.setImageBitmap(null);
			imagen.setImageBitmap(result);
			// Storing the result here makes the next effect start from this image rather than from
			// the original photo.
			activity.photoBitmap = result;
				
		}catch(Throwable t){			
		}
		try{
			progressDialog.dismiss();	
			super.onPostExecute(result);
		}catch(Throwable t){	
		}
	}	
	
	@Override
    protected Bitmap doInBackground(Object... params) {
		return applyEffect(params);
	}

	@Override
    protected void onPostExecute(Bitmap result) {
		showResult(result);
	}
	
	@Override
    protected void onPreExecute() {
		progressDialog.setMessage(activity.getString(R.string.texto_porfavor_espera));
        progressDialog.show();
        super.onPreExecute(); 
	}

}
