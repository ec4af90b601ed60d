// Stand-in for the MBridge SDK (not served here): the outer class of CampaignSaveRunnable, which is handed
// each saved campaign with its unit id and keeps the latest one per unit.
package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import java.util.HashMap;
import java.util.Map;

public final class a {
    final Map<String, CampaignEx> savedCampaigns = new HashMap<>();

    static void access$6400(a outer, String unitId, CampaignEx campaign) {
        outer.onCampaignSaved(unitId, campaign);
    }

    private synchronized void onCampaignSaved(String unitId, CampaignEx campaign) {
        savedCampaigns.put(unitId, campaign);
    }
}
