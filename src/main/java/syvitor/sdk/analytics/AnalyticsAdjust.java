/*
 * Forwards single-id events to Adjust, skipping any id already saved in the "AnalyticsData"
 * preferences file. Only the six listed ids get saved, so those are tracked once, while other ids
 * are tracked on every call. The attribute overloads do nothing.
 */
package syvitor.sdk.analytics;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AnalyticsAdjust extends AnalyticsBase{
    @Override
    void AnalyticsInit() {

    }

    @Override
    void OnEvent(String eventId) {
        LogUtil.d(TAG,"Adjust --- OnEvent " + "  eventId: " + eventId);
        // ReadData returns "" for an id that was never saved, so an empty eventId also matches
        // here and is never tracked.
        String spEventId= CommonManager.Instance.ReadData(eventId,"AnalyticsData");
        LogUtil.d(TAG,"OnEvent --- spEventId = " + spEventId);
        if (spEventId.equals(eventId)) {
            return;
        }
        if(eventId.equals("dv4j33")||eventId.equals("9sj1hw")||eventId.equals("opd3k9")||
        eventId.equals("4db159")||eventId.equals("85vh7s")||eventId.equals("wfyfgc")){
            CommonManager.Instance.SaveData(eventId,"AnalyticsData");
        }
        Adjust.trackEvent(new AdjustEvent(eventId));
    }

    @Override
    void OnEvent(String eventId, String attributesId) {

    }

    @Override
    void OnEvent(String eventId, String attributesKey, String attributesValue) {

    }
}
