/*
 * Handles a dialog button by calling resetImage on the activity, whichever dialog or button fired.
 */
package com.pro.lib.libreriafotografia;

import android.content.DialogInterface;

class ResetOptionListener implements DialogInterface.OnClickListener{
	
	final FotografiaActivity activity;
	
	ResetOptionListener(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.resetImage();
	}

}
