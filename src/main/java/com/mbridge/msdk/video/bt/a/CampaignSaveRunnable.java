package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.j;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.ad;

/**
 * Saves or updates the local record for a campaign, then passes it on with its unit id. Any
 * failure is logged and swallowed, so the thread running this never sees an exception.
 */
final class CampaignSaveRunnable implements Runnable {
    final a outer;
    final CampaignEx campaign;
    CampaignSaveRunnable(a outer, CampaignEx campaign) {
        this.outer = outer;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        try {
            j dao = j.a(g.a(c.m().c()));
            if (dao != null) {
                // First sighting of this campaign gets a new record, later ones update the existing one
                if (!dao.b(this.campaign.getId())) {
                    com.mbridge.msdk.foundation.entity.g record = new com.mbridge.msdk.foundation.entity.g();
                    record.a(this.campaign.getId());
                    record.b(this.campaign.getFca());
                    record.c(this.campaign.getFcb());
                    // New records start with these fixed values and the current time in
                    // milliseconds.
                    record.a(0);
                    record.d(1);
                    record.a(System.currentTimeMillis());
                    dao.a(record);
                } else {
                    dao.a(this.campaign.getId());
                }
            }
            // Runs even when no dao was obtained, so this call happens whether or not the record
            // was saved.
            a.access$6400(this.outer, this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable e) {
            ad.b("OperateViews", e.getMessage(), e);
        }

    }
}
