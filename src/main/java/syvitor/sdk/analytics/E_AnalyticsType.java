package syvitor.sdk.analytics;

/**
 * AnalyticsManager compares caller strings with these names via toString. Renaming a constant
 * changes the string callers must pass.
 */
public enum E_AnalyticsType
{
    GameAnalytics,      // GA打点
    Firebase,        // firebase打点
    Adjust,         // adjust打点
}
