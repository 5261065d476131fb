/*
 * Handles a dialog button by calling the activity's metodoBotonPIP2 with a null view, whichever
 * button fired.
 */
package com.pro.lib.libreriafotografia;

import android.content.DialogInterface;

class PipOptionListener implements DialogInterface.OnClickListener{
	
	final FotografiaActivity activity;
	
	PipOptionListener(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.metodoBotonPIP2(null);
	}

}
