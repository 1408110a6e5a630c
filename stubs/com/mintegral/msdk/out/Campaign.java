// Stand-in for the Mintegral ads SDK's Campaign (not on Maven Central): the app an ad promotes.
package com.mintegral.msdk.out;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String packageName;

    public Campaign(String appName, String appDesc, String packageName) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getPackageName() {
        return packageName;
    }
}
