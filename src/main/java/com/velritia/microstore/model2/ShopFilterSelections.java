/*
 * Shares filter choices for the invite, popularize and commission-shop screens through one
 * instance kept in a static field. Callers get a map from a getter and mutate it directly, and
 * because each getter keeps returning the same map, a change made by one caller is seen by every
 * other for as long as the instance lives.
 */
package com.velritia.microstore.model2;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created singleton holding three integer-keyed maps. Each map is built on first request
 * and then shared.
 */
public class ShopFilterSelections {
    private static ShopFilterSelections instance;

    private Map<Integer, String> inviteSelection;
    private Map<Integer, String> popularizeSelection;
    private Map<Integer, String> commissionShopSelection;

    private ShopFilterSelections() {
    }

    public static ShopFilterSelections getInstance() {
        if (instance == null) {
            instance = new ShopFilterSelections();
        }
        return instance;
    }

    public Map<Integer, String> getInviteSelection() {
        if (inviteSelection == null) {
            inviteSelection = new HashMap<Integer, String>();
            // Key -1 is seeded with null, so containsKey(-1) is true while get(-1) returns null.
            inviteSelection.put(-1, null);
        }
        return inviteSelection;
    }

    public Map<Integer, String> getPopularizeSelection() {
        if (popularizeSelection == null) {
            popularizeSelection = new HashMap<Integer, String>();
            // Seeded with the same -1 entry as the invite map, so it starts with size 1.
            popularizeSelection.put(-1, null);
        }
        return popularizeSelection;
    }

    public Map<Integer, String> getCommissionShopSelection() {
        if (commissionShopSelection == null) {
            // Unlike the other two, starts empty, without a -1 key.
            commissionShopSelection = new HashMap<Integer, String>();
        }
        return commissionShopSelection;
    }
}
