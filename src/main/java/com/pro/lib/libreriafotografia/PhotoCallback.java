/*
 * Receives the bytes of a taken picture and passes them, with the camera, to a PhotoProcessTask.
 * It then calls checkShareCount without waiting for that task to finish.
 */
package com.pro.lib.libreriafotografia;

import android.hardware.Camera;

class PhotoCallback implements Camera.PictureCallback {
	
	final FotografiaActivity activity;
	
	PhotoCallback(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {		
				
		try{
			new PhotoProcessTask(activity).execute(data, camera);
		}catch(Throwable t){
			activity.logError("metodoComposicionSinFotoGlobal 0.1");
		}
		
		try{
			activity.checkShareCount();
		}catch(Throwable t){
			activity.logError("onPictureTaken");
		}
	}
	
}
