/*
 * Applies honor-wall changes carried by a start-phase HonorAddEvent to the HONOR data store and
 * answers with a SUCCESS event holding the full stored list. The handler inserts, deletes or
 * updates the event's records according to its action tag, then queries everything back, so
 * listeners get the whole current list rather than only the changed items.
 */
package com.belderix.schedule.main.action.honor;

import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.honor.HonorData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.honor.HonorAddEvent;

import java.util.List;

public class HonorWallDataAction extends BaseAction {

    public HonorWallDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(HonorAddEvent event) {
        if (event.isStart()) {
            HonorData data = (HonorData) DataManager.create(app, DataType.HONOR);

            List<HonorWall> honors = event.honors;

            // A null or empty list skips the write, but the query and SUCCESS post below still
            // run, so an empty request simply re-reads the stored list.
            switch (event.actionTag) {
                case ADD:
                    if (!CollectionUtils.isEmpty(honors)) {
                        data.insertInTxData(honors);
                    }
                    break;
                case DELETE:
                    if (!CollectionUtils.isEmpty(honors)) {
                        data.deleteInTxData(honors);
                    }
                    break;
                case UPDATE:
                    if (!CollectionUtils.isEmpty(honors)) {
                        data.updateDataInTx(honors);
                    }
                    break;
            }

            List<HonorWall> nextHonors = data.queryData();

            HonorAddEvent nextEvent = new HonorAddEvent(event.getCls(), EventType.SUCCESS, event.actionTag, nextHonors);

            mEventBus.post(nextEvent);
        }
    }
}
