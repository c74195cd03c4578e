/*
 * Passes the popup window's dismissal on to the owning AlbumPopup's listener as an
 * onPopupDismissed call.
 */
package com.belderix.schedule.user.c;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {

	final AlbumPopup owner;

	DismissListener(AlbumPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.listener.onPopupDismissed();
	}
}
