// Stand-in for the Mintegral ads SDK's interstitial Activity (not on Maven Central): it only holds
// the campaign that it shows, and the campaigns loaded for it.
package com.mintegral.msdk.interstitial.view;

import android.app.Activity;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

public class MTGInterstitialActivity extends Activity {
    public CampaignEx campaign;
    public List<CampaignEx> campaigns;
}
