/*
 * Ad lifecycle states; Unity receives their ordinals, so their order matters.
 */
package syvitor.sdk.ad;

public enum E_AdCallBackState {
    CallShow,
    Start,
    Display,
    Click,
    LeftApplication,
    Completed,
    Rewarded,
    Close,
    DisplayFailed,
    LoadFailed,
    LoadSuccess
}
