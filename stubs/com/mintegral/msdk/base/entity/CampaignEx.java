// Stand-in for the Mintegral ads SDK's CampaignEx (not on Maven Central).
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    public CampaignEx(String appName, String appDesc, String packageName) {
        super(appName, appDesc, packageName);
    }
}
