/*
 * Starts the list with one default weekly rule, from createDefaultFrequency, already present.
 */
package com.belderix.schedule.calendar.ui.adapter;

import com.belderix.schedule.iystools.app.IysBaseActivity;

public class DefaultFrequencyAdapter extends BaseFrequencyAdapter {

    public DefaultFrequencyAdapter(IysBaseActivity act) {
        super(act);
        items.add(createDefaultFrequency());
    }

}
