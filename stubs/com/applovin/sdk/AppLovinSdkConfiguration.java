// Stand-in for the configuration the AppLovin SDK hands back once initialized; nothing reads it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
