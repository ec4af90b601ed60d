package com.gartevia.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevia.foundation.vo.billing.BillingStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists the billing status, as the product ids the user owns, in SharedPreferences. With nothing
 * stored the status is the unpaid one.
 */
public class BillingConfig {
    private static final String NAME = "billing_config";
    private static final String SKU_LIST = "sku_list";

    private final SharedPreferences prefs;

    public BillingConfig(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public BillingStatus getBillingStatus() {
        return new BillingStatus(new ArrayList<>(prefs.getStringSet(SKU_LIST, new HashSet<>())));
    }

    /**
     * Replaces the stored status, e.g. with the result of a purchase query.
     */
    public void setBillingStatus(BillingStatus status) {
        prefs.edit().putStringSet(SKU_LIST, new HashSet<>(status.getSkuList())).apply();
    }

    /**
     * Adds newly purchased product ids to the stored ones.
     */
    public void updateBillingStatus(List<String> skuList) {
        Set<String> skus = new HashSet<>(getBillingStatus().getSkuList());
        skus.addAll(skuList);
        prefs.edit().putStringSet(SKU_LIST, skus).apply();
    }
}
