/*
 * Turns a tap on a popup row into an onFolderSelected call with the folder at that position.
 */
package com.belderix.schedule.user.c;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumPopup owner;

	ItemClickListener(AlbumPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.listener != null) {
			// The position indexes owner.folders directly. This works because the adapter serves
			// its rows from that same list, in the same order.
			owner.listener.onFolderSelected(owner.folders.get(position));
		}
	}
}
