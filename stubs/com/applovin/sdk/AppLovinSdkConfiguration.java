// Stand-in for the AppLovin SDK (ad service, not rebuilt): what initialisation hands back.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
