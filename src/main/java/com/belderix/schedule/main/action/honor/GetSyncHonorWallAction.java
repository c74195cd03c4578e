/*
 * Requests the full synced honor wall from the server on a background thread, for events that pass
 * shouldHandle. The request goes to SYNC_HONOR_ALL with no parameters, tagged with the event's
 * target class and the request name. The response is handled by GetSyncHonorWallCallback, which
 * receives this action, the HonorData store and the original event.
 */
package com.belderix.schedule.main.action.honor;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.honor.HonorData;
import com.belderix.schedule.model.event.honor.HonorWallFetchEvent;

import java.util.HashMap;

/**
 * 取同步过后的荣誉墙数据
 *
 * @Deprecated
 */
@Deprecated
public class GetSyncHonorWallAction extends BaseAction {

    public GetSyncHonorWallAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(HonorWallFetchEvent event) {
        if (event.shouldHandle()) {
            HonorData data = (HonorData) DataFactory.getData(app, DataType.HONOR);
            // The params map is empty, so the request carries no filters or version.
            app.getHttpClient().request(ApiUrls.SYNC_HONOR_ALL, event.getTargetClass(), "SYNC_HONOR_ALL_URL",
                    new HashMap<String, String>(), new GetSyncHonorWallCallback(this, data, event));
        }
    }
}
