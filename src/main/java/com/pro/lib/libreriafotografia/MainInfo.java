/*
 * Shows the info screen and closes it from either a view click handler or the back key. Before
 * finishing, it clears the background of the info image.
 */
package com.pro.lib.libreriafotografia;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

public class MainInfo extends FotografiaActivity {
	
	/**
	 * A failure here, such as a missing view, is logged and does not stop the finish call that
	 * follows.
	 */
	private void releaseBackground(){
		try{	
			ImageView imagen = (ImageView)findViewById(R.id.imagen_fondo_info);
			imagen.setBackgroundDrawable(null);
		}catch(Throwable t){
			logError("onBackPressed");
		}			
	}
			
	public void metodoCerrarInfo(View v){
		releaseBackground();
		try{
			finish();
		}catch(Throwable t){
			logError("onBackPressed");
		}
	}
	
	@Override
	public void onBackPressed(){
		releaseBackground();
		try{
			finish();
		}catch(Throwable t){
			logError("onBackPressed");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_info);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_info, menu);
		return true;
	}

}
