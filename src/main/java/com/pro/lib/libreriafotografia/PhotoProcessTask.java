/*
 * Turns a just-taken picture into the activity's saved and displayed photo off the UI thread.
 * doInBackground expects the picture bytes and the Camera and passes them to mergeImageBytes. It
 * writes the returned bytes to a new media file and decodes them to a bitmap. onPostExecute shows
 * that bitmap in foto_montaje and closes the wait dialog that onPreExecute opened.
 */
package com.pro.lib.libreriafotografia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

class PhotoProcessTask extends AsyncTask<Object, Integer, Bitmap> {
		
	final FotografiaActivity activity;
	ProgressDialog progressDialog;
		
	PhotoProcessTask(FotografiaActivity activity){
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);        
	}	

	protected Bitmap processPhoto(Object... params) {
		Bitmap photoBitmapReconstruida = null;
		try{
			byte[] data = (byte[])params[0];		    	
			Camera camera = (Camera)params[1];		    
				    		    		    		    
			File pictureFile = activity.getOutputMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);	    		    		    		
			// With no output file nothing is merged or decoded, and null is returned.
			if (pictureFile != null){		            		        
			     byte[] dataGlobal = activity.mergeImageBytes(data, camera);		     
			     FileOutputStream fos = new FileOutputStream(pictureFile);
			     try{
			         fos.write(dataGlobal);
			     }finally{
			         fos.close();
			     }
			     // Decoding the same bytes that were written keeps the shown image identical to
			     // the saved file.
			     photoBitmapReconstruida = BitmapFactory.decodeByteArray(dataGlobal, 0, dataGlobal.length);     
			     // This view update runs on the worker thread; a failure is logged, and
			     // showPhoto sets the same bitmap again on the UI thread.
			     ImageView imagen = (ImageView)activity.findViewById(R.id.foto_montaje);
			     imagen.setImageBitmap(null);
			     imagen.setImageBitmap(photoBitmapReconstruida);
			}     		    		    	
		}
		catch(Throwable t){
			activity.logError("processPhoto");
		}
		return photoBitmapReconstruida;	
	}
	
	/**
	 * Unlike EffectApplyTask, this does not store the bitmap in activity.photoBitmap; a null
	 * result just clears the view.
	 */
	protected void showPhoto(Bitmap result) {
		try{
			ImageView imagen = (ImageView)activity.findViewById(R.id.foto_montaje);
			imagen.setImageBitmap(null);
			imagen.setImageBitmap(result);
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
		return processPhoto(params);
	}

	@Override
    protected void onPostExecute(Bitmap result) {
		showPhoto(result);
	}
	
	@Override
    protected void onPreExecute() {
		progressDialog.setMessage(activity.getString(R.string.texto_porfavor_espera));
        progressDialog.show();
        super.onPreExecute(); 
	}

}
