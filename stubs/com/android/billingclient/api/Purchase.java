// Stand-in for Play Billing's Purchase (see BillingClient): like the library's, it reads the Play JSON it is made from.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;
    String type = BillingClient.SkuType.SUBS;
    volatile boolean acknowledged;

    /**
     * The signature argument is ignored in this stub, unlike Play Billing's Purchase, which keeps
     * it and returns it from getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
        acknowledged = json.optBoolean("acknowledged", true);
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
    }

    public String getOrderId() { return json.optString("orderId"); }

    public String getPackageName() { return json.optString("packageName"); }

    public String getSku() { return json.optString("productId"); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }

    public int getPurchaseState() { return json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) { this.purchasesList = purchasesList; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
