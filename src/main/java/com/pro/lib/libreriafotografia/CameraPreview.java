/*
 * Shows a live camera preview on a SurfaceView. The constructor registers the view as its own
 * surface callback, and surfaceCreated attaches the camera to the new surface and starts preview.
 * surfaceChanged stops preview, switches to auto focus when the camera offers it, restarts preview
 * and asks for one focus pass. The Camera is passed in and is never opened or released here.
 */
package com.pro.lib.libreriafotografia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that shows the preview of the given Camera.
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	
    private SurfaceHolder holder;
    private Camera camera;
    
    
    /**
     * The body is empty, so each failure caught in this class ends here with nothing recorded.
     */
    public void logError(String error){
    }
        

    public CameraPreview(Context context, Camera camera) {
        super(context);        
                
        this.camera = camera;             
        try{
        	if (holder != null){
        		holder.removeCallback(this);
        		holder = null;
        	}
    		holder = this.getHolder();
    		holder.addCallback(this);
    		// Camera preview on older Android versions needed push-buffer surfaces; newer versions
    		// ignore this setting.
    		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);                
        }catch(Throwable t){
        	logError("onCreated CameraPreview");
        }
    }
    

    @Override
	public void surfaceDestroyed(SurfaceHolder holder) {
    	// The activity stops and releases the camera in releaseResources.
    }
    

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	try{
    		if (camera != null){
    			camera.stopPreview();
    		}    		
    	}catch(Throwable t){
    		logError("surfaceCreated CameraPreview 1");
    	}
    	// This is kept apart from the stop above so that a failed stop still lets the camera
    	// attach to this surface and start preview.
    	try{    		
    		if (camera != null){
    			camera.setPreviewDisplay(holder);
    			camera.startPreview();
    		}    		
    	}catch(Throwable t){
    		logError("surfaceCreated CameraPreview 2");
    	}
    }
    

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    	
        // Make sure to stop the preview before changing its settings.
        
    	try{
    		if (this.holder.getSurface() == null){
    			// preview surface does not exist        	
    			return;
    		}
    	}catch(Throwable t){
    		logError("surfaceChanged 1 CameraPreview");
    	}
        
    	try{
    		if (camera != null){
    			camera.stopPreview();
    		}    		
    	}catch(Throwable t){
    		logError("surfaceChanged 2 CameraPreview");
    	}

        // start preview with new settings
            
    	try{
    		// Parameters are read, changed and written back while preview is stopped; if auto
    		// focus is not listed, the focus mode stays as it was.
    		if (camera != null){
    			Camera.Parameters params = camera.getParameters();
    			if (params.getSupportedFocusModes() != null)
    				if(params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
    					params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    				}
    			camera.setParameters(params);           
    			camera.setPreviewDisplay(this.holder);          
    			camera.startPreview();    		  
    			// With a null callback the focus result is not reported; the call only starts one
    			// focus pass.
    			camera.autoFocus(null);
    		}
    	}catch(Throwable t){
    		logError("surfaceChanged 4 CameraPreview");
    	}
        
    }

}
