// Stand-in for the MBridge SDK (not served here): the stored record of a campaign.
package com.mbridge.msdk.foundation.entity;

public final class g {
    public String campaignId;
    public int fca;
    public int fcb;
    public int state;
    public int count;
    public long time;

    public void a(String campaignId) {
        this.campaignId = campaignId;
    }

    public void b(int fca) {
        this.fca = fca;
    }

    public void c(int fcb) {
        this.fcb = fcb;
    }

    public void a(int state) {
        this.state = state;
    }

    public void d(int count) {
        this.count = count;
    }

    public void a(long time) {
        this.time = time;
    }
}
