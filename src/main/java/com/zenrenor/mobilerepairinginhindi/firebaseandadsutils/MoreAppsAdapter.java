/*
 * Holds one promoted app's name, package and logo, built by GetData.getMoreAppsData from each
 * readable entry of the more-apps array.
 */
package com.zenrenor.mobilerepairinginhindi.firebaseandadsutils;

public class MoreAppsAdapter {
    private String appName, appPackage, appLogo;

    public MoreAppsAdapter(String appName, String appPackage, String appLogo) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.appLogo = appLogo;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
