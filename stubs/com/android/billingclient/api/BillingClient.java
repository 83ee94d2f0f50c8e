// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not served here.
// It answers unpaid: SKU details come from its own price table, a purchase flow ends as cancelled by the user
// and queryPurchases finds none. Only test code may set {@link #answerPaid}; then a flow completes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    /** Test code only (reset it after the test): when true, a purchase flow completes and queryPurchases finds the
     *  purchases made while it was true (they are kept for the whole process, like a Play account's). */
    public static volatile boolean answerPaid = false;

    private static final String[] PRICES = {
        "{\"productId\":\"monthly04\",\"type\":\"subs\",\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\"}",
        "{\"productId\":\"yearly03\",\"type\":\"subs\",\"price\":\"$59.99\",\"price_amount_micros\":59990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P1W\"}",
        "{\"productId\":\"forever\",\"type\":\"inapp\",\"price\":\"$149.99\",\"price_amount_micros\":149990000,\"price_currency_code\":\"USD\"}"};
    private static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1,
            SERVICE_UNAVAILABLE = 2, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, DEVELOPER_ERROR = 5, ERROR = 6,
            ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp", SUBS = "subs";
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        Builder(Context context) { this.context = context; }
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public BillingClient build() { return new BillingClient(context, listener); }
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String json : PRICES) {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(params.type) && params.skus.contains(details.getSku())) list.add(details);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        if (answerPaid) {
            for (Purchase p : owned.toArray(new Purchase[0])) if (skuType.equals(p.type)) list.add(p);
        }
        return new Purchase.PurchasesResult(list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!answerPaid) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        SkuDetails details = params.skuDetails;
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject().put("orderId", "GPA." + UUID.randomUUID())
                .put("packageName", context.getPackageName()).put("productId", details.getSku())
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false)
                .put("autoRenewing", SkuType.SUBS.equals(details.getType())).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        purchase.type = details.getType();
        owned.add(purchase);
        List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : owned.toArray(new Purchase[0])) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                p.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code, code == BillingResponseCode.OK ? "" : "Item not owned");
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }
}
