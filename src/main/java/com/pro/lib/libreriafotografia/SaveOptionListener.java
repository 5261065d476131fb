/*
 * Handles a dialog button by calling savePhoto on the activity, whichever dialog or button fired.
 */
package com.pro.lib.libreriafotografia;

import android.content.DialogInterface;

class SaveOptionListener implements DialogInterface.OnClickListener{
	
	final FotografiaActivity activity;
	
	SaveOptionListener(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.savePhoto();
	}

}
