/*
 * Declares the event hooks each analytics backend implements; TAG is the shared log tag, and
 * progression events do nothing unless a subclass overrides them.
 */
package syvitor.sdk.analytics;

public abstract class AnalyticsBase {
    public String TAG = "Analytics";

    // ------------------------------ abstract
    abstract void AnalyticsInit();

    abstract void OnEvent(String eventId);

    abstract void OnEvent(String eventId, String attributesId);

    abstract void OnEvent(String eventId, String attributesKey, String attributesValue);


    public void OnProgressionEvent(int status, String adventureId, String chapterId, String missionId){

    }
}
