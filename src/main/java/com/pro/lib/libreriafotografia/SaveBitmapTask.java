/*
 * Writes the activity's current photoBitmap to a new media file as PNG on a worker thread. A wait
 * dialog is shown in onPreExecute and dismissed in finishSave.
 */
package com.pro.lib.libreriafotografia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class SaveBitmapTask extends AsyncTask<Void, Integer, Void> {
		
	final FotografiaActivity activity;
	ProgressDialog progressDialog;
		
	SaveBitmapTask(FotografiaActivity activity){
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);        
	}	
	
	protected Void saveImage(Void... params) {		
		try{
			File pictureFile = activity.getOutputMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);                    
			// A null output file makes this constructor throw, which the outer catch logs; opening
			// the stream creates or empties the file.
			FileOutputStream fos = new FileOutputStream(pictureFile);
			ByteArrayOutputStream out;
			try{
				// If photoBitmap is null this throws; the stream is closed and the method returns,
				// leaving an empty file behind.
				int size = activity.photoBitmap.getWidth() * activity.photoBitmap.getHeight();
				out = new ByteArrayOutputStream(size);
			}
			catch(Throwable t1){
				try{                                 
					fos.close();            
				}
				catch(Throwable t2){ }
				return null;
			}
			
			try{
				// A failed compress is ignored, so whatever out holds, possibly nothing, is still
				// written.
				activity.photoBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
			}
			catch(Throwable t1){}
			
			// On a write failure the stream is closed again in the catch, so it is not left open.
			try{
				fos.write(out.toByteArray());               
				fos.close();				        				        		
			}
			catch(Throwable t1){				        		
				try{                                 
					fos.close();            
				}
				catch(Throwable t2){ }
			}    	
		}
		catch(Throwable t1){
			activity.logError("saveImage");
		}
							
		return null;
	}
	
	protected void finishSave(Void result) {
		try{
			progressDialog.dismiss();						
			super.onPostExecute(result);
		}catch(Throwable t){	
		}
	}
	
	
	@Override
    protected Void doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
    protected void onPostExecute(Void result) {
		finishSave(result);
	}
	
	@Override
    protected void onPreExecute() {
		progressDialog.setMessage(activity.getString(R.string.texto_porfavor_espera));
        progressDialog.show();
        super.onPreExecute(); 
	}

}
