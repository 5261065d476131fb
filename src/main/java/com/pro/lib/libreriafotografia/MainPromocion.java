/*
 * Runs a promotion screen that steps through ten drawables named promo_eg1 to promo_eg10 with
 * previous and next buttons. On request it opens the activity flow tied to the current position.
 * changePicture moves and wraps the position and loads the image through getMontajeResId.
 * metodoIrPromocion maps the same position to one of the inherited launch methods.
 */
package com.pro.lib.libreriafotografia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class MainPromocion extends FotografiaActivity {

	/**
	 * The position is static, so it outlives the activity: the first step in onCreate carries on
	 * from wherever the last visit stopped, e.g. 4 becomes 5.
	 */
	public static int currentPosition = 0;
	private int imageId = 0;

	@Override
	public void changePicture(Integer step){
		try{
			currentPosition = currentPosition + step;
			// Wraps around the 1 to 10 range: stepping back from 1 gives 0, which becomes 10, and
			// stepping forward from 10 gives 11, which becomes 1.
			if (currentPosition < 1){
				currentPosition = 10;
			}
			if (currentPosition > 10){
				currentPosition = 1;
			}
			ImageView imagen = (ImageView) findViewById(R.id.imagen_central_promo);			
			imagen.setBackgroundResource(getMontajeResId(currentPosition));			
		}catch(Throwable t){			
			logError("metodoPintarFoto");
		}
	}	
	
	@Override
	public int getMontajeResId(int position){
		// 1 is returned only if the lookup throws; a name with no matching drawable gives 0 from
		// getIdentifier.
		imageId = 1;
		try{						
			String imageName = "promo_eg" + position;
			imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());			
		}catch(Throwable t){			
			logError("getIdImagen");
		}
		return imageId;	
	}	
		
	@Override
	public void metodoBotonAnterior(View v){
		changePicture(-1);	
	}
	
	public void metodoBotonHomePromocion(View v){
		try{	
			finish();
		}catch(Throwable t){			
			logError("metodoBotonApagar");
		}
    }
		
	@Override
	public void metodoBotonSiguiente(View v){
		changePicture(+1);	
	}
	
	public void metodoIrPromocion(View v){
		try{			
			// Each position from 1 to 10 opens one flow; any other value does nothing.
			switch (currentPosition) {
			case 1:
				metodoBotonPIP2(null);
				break;
			case 2:
				metodoBotonOpcionPhotoCollageEditor2(null);
				break;
			case 3:
				metodoBotonOpcionMontajesDosTres(null);
				break;
			case 4:
				metodoBotonOpcionFotoMontajesSanValen2(null);
				break;
			case 5:
				metodoBotonOpcionMontajesDos(null);
				break;
				
			case 6:
				metodoBotonOpcionFunLoveFrames(null);
				break;
			case 7:
				metodoBotonFunBackgroundChanger(null);
				break;
			case 8:
				metodoBotonRealLovePhotoFrame(null);
				break;
			case 9:
				metodoBotonMagicCamera(null);
				break;
			case 10:
				metodoBotonLoveTesterMatchCalculator(null);
				break;
				
			}									
		}catch(Throwable t){			
			logError("metodoBotonApagar");
		}
    }
	
	@Override
	public void onBackPressed(){
		try{
			finish();
		}catch(Throwable t){
			try{
				logError("onCreate3.5");
			}catch(Throwable t1){
				logError("onBackPressed");
				finish();
			}	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_promocion);
		try{	
			changePicture(+1);						
		}catch(Throwable t){		
			logError("onCreate1.6");
		}
	}

	@Override
	public void onDestroy(){
		try{
			super.onDestroy();
		}catch(Throwable t){
			logError("onDestroy");
		}
	}
	
	@Override
	public void onPause(){
		try{
			super.onPause();		
		}catch(Throwable t){
		}
	}

	@Override
	public void onResume(){
		try{
			super.onResume();
		}catch(Throwable t){
			logError("onResume");
		}
	}
		
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
