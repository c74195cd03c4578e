/*
 * Keeps the picture viewer's selection in step with its checkbox. Each change records the flag for
 * the current page and recounts the checked pages to refresh the send button. It also updates
 * pathList with that page's image path.
 */
package com.belderix.schedule.user.fragment;

import android.widget.CompoundButton;

class PicLookCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final UserPicLookFragment fragment;

    PicLookCheckListener(UserPicLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The flag and the count are skipped if loadedFlags is missing or currentIndex lies past
        // its end, but pathList is still updated below.
        if (fragment.loadedFlags != null && fragment.currentIndex < fragment.loadedFlags.length) {
            fragment.loadedFlags[fragment.currentIndex] = flag;
            updateCheckedCount();
        }
        if (!flag) {
            fragment.pathList.remove(fragment.imagePaths.get(fragment.currentIndex));
            return;
        } else {
            // Removing before adding keeps one copy per path, so checking the same page twice
            // leaves a single entry.
            fragment.pathList.remove(fragment.imagePaths.get(fragment.currentIndex));
            fragment.pathList.add(fragment.imagePaths.get(fragment.currentIndex));
            return;
        }
    }

    private void updateCheckedCount() {
        int i = 0;
        // Counts the true flags; flags {true, false, true} give 2 for updateSendButton.
        for (int j = 0; j < fragment.loadedFlags.length; j++) {
            if (fragment.loadedFlags[j]) {
                i++;
            }
        }
        fragment.updateSendButton(i);
    }
}
