/*
 * Handles a dialog button by calling releaseResources on the activity, whichever dialog or button
 * fired.
 */
package com.pro.lib.libreriafotografia;

import android.content.DialogInterface;

class MontajeOptionListener implements DialogInterface.OnClickListener{
	
	final FotografiaActivity activity;
	
	MontajeOptionListener(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.releaseResources();
	}

}
