/*
 * Handles a dialog button by setting the shared static confirmedExit flag on FotografiaActivity
 * and hiding the rotate help.
 */
package com.pro.lib.libreriafotografia;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
	
	final FotografiaActivity activity;
	
	ExitConfirmListener(FotografiaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		FotografiaActivity.confirmedExit = true;
		activity.setHelpRotateVisible(false);
	}

}
