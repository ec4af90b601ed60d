// Stand-in for the MBridge SDK (not served here): the table of campaign records in the database g.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.g;

public final class j {
    private final com.mbridge.msdk.foundation.db.g db;

    private j(com.mbridge.msdk.foundation.db.g db) {
        this.db = db;
    }

    public static j a(com.mbridge.msdk.foundation.db.g db) {
        return new j(db);
    }

    /** Whether a record for this campaign id exists. */
    public boolean b(String campaignId) {
        synchronized (db.campaignRecords) {
            return db.campaignRecords.containsKey(campaignId);
        }
    }

    /** Inserts a new record. */
    public void a(g record) {
        synchronized (db.campaignRecords) {
            db.campaignRecords.put(record.campaignId, record);
        }
    }

    /** Updates the record of a campaign seen again: one more sighting, at the current time. */
    public void a(String campaignId) {
        synchronized (db.campaignRecords) {
            g record = db.campaignRecords.get(campaignId);
            if (record != null) {
                record.d(record.count + 1);
                record.a(System.currentTimeMillis());
            }
        }
    }
}
