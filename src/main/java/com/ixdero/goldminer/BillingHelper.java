/*
 * Drives in-app purchases through the Play billing service bound over AIDL. The constructor binds
 * the service, and onServiceConnected stores the binder, registers this helper with AppContext,
 * takes a request code and wakes any QueryThread blocked on connectionLock. queryProducts starts a
 * QueryThread that fills the given Product objects with store details and settles items already
 * owned. purchase launches the buy flow, whose result returns through onActivityResult and is
 * sometimes finished by a PurchaseThread. Callers poll isPurchasing for the end of a flow and
 * getState for its outcome: 0 after success, 1 after a cancel, -1 while pending or after a
 * failure.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BillingHelper extends IntentListener implements ServiceConnection {
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; QueryThread waits
     * on connectionLock while it is null.
     */
    IInAppBillingService service;
    Activity activity;
    Object connectionLock;
    /**
     * Outcome read through getState. It is reset to -1 when a purchase or query begins, and it is
     * written from the background threads as well as from the UI callback.
     */
    int state;
    ArrayList pendingPurchases;
    /**
     * Set by queryProducts; findProduct scans it, so it must be set before any lookup or purchase
     * result arrives.
     */
    Product[] products;
    /**
     * Assigned from AppContext on connection and passed to startIntentSenderForResult, so
     * onActivityResult can ignore results for other requests.
     */
    int requestCode;
    /**
     * True while a query or purchase flow runs; cleared by whichever thread or callback finishes
     * that flow.
     */
    boolean purchasing;

    public BillingHelper() {
        this.connectionLock = new Object();
        this.state = -1;
        this.pendingPurchases = new ArrayList();
        this.activity = AppContext.getInstance().getActivity();
        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed; this object receives the connection
        // callbacks, so service stays null until then.
        this.activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Linear search by product id; an unknown id gives null, and callers skip such entries.
     */
    Product findProduct(final String s) {
        for (int i = 0; i < this.products.length; ++i) {
            if (s.equals(this.products[i].productId)) {
                return this.products[i];
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode != this.requestCode) {
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, so a dismissed buy dialog ends the flow as
        // cancelled (state 1).
        if (resultCode == 0) {
            this.state = 1;
            this.purchasing = false;
            return;
        }
        // RESPONSE_CODE 0 is success and 1 a user cancel, and code 7 is counted as success like 0.
        // A missing extra reads as 0, and any other code leaves state at -1.
        switch (intent.getIntExtra("RESPONSE_CODE", 0)) {
            case 0: {
                try {
                    // The purchase JSON is copied onto the matching Product. A parse error or
                    // unknown id ends the flow without changing state, which keeps the -1 set in
                    // purchase.
                    final JSONObject jsonObject = new JSONObject(intent.getStringExtra("INAPP_PURCHASE_DATA"));
                    final Product product = this.findProduct(jsonObject.getString("productId"));
                    if (product != null) {
                        product.orderId = jsonObject.getString("orderId");
                        product.purchaseToken = jsonObject.getString("purchaseToken");
                        product.packageName = jsonObject.getString("packageName");
                        product.purchaseTime = jsonObject.getString("purchaseTime");
                        // Type 1 products are consumed on a PurchaseThread; the early return
                        // leaves purchasing true until that thread finishes and sets state.
                        if (product.type == 1) {
                            new PurchaseThread(jsonObject.getString("purchaseToken")).start();
                            return;
                        }
                        // Type 2 products are only recorded, and success is reported at once.
                        if (product.type == 2) {
                            this.state = 0;
                            break;
                        }
                        break;
                    }
                    break;
                }
                catch (JSONException ex) {
                    break;
                }
            }
            case 7: {
                this.state = 0;
                break;
            }
            case 1: {
                this.state = 1;
                break;
            }
        }
        this.purchasing = false;
    }

    /**
     * Requires a connected service, since service is dereferenced directly. It asks for a buy
     * intent with API version 3, item type inapp and a fixed payload string, then starts it with
     * requestCode so the result reaches onActivityResult.
     */
    public void purchase(final Product product) {
        this.state = -1;
        try {
            final Bundle buyIntent = this.service.getBuyIntent(3, this.activity.getPackageName(), product.productId, "inapp", "NOP");
            final int responseCode = buyIntent.getInt("RESPONSE_CODE");
            // Only a successful response with a non-null intent starts the flow and sets
            // purchasing. Otherwise the code maps straight to state and purchasing is left as it
            // was.
            if (responseCode == 0) {
                final PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                if (pendingIntent != null) {
                    final Integer zero = 0;
                    this.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, new Intent(), (int)zero, (int)zero, (int)zero);
                    this.purchasing = true;
                    return;
                }
            }
            // 1 becomes cancelled and 7 success; any other code, or a swallowed exception, leaves
            // state at -1.
            if (responseCode == 1) {
                this.state = 1;
            }
            else if (responseCode == 7) {
                this.state = 0;
            }
        }
        catch (IntentSender.SendIntentException ex) {}
        catch (RemoteException ex2) {}
    }

    /**
     * Stores the product array that all later lookups use, then queries in the background.
     */
    public void queryProducts(final Product[] products) {
        this.products = products;
        final QueryThread queryThread = new QueryThread();
        this.state = -1;
        // QueryThread's constructor already set this; purchasing is true from this call until the
        // thread clears it.
        this.purchasing = true;
        queryThread.start();
    }

    public boolean isPurchasing() {
        return this.purchasing;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // Registration and the request code are set before the notify, so a woken QueryThread sees
        // a usable service.
        this.service = IInAppBillingService.Stub.asInterface(binder);
        AppContext.getInstance().setBillingHelper(this);
        this.requestCode = AppContext.getInstance().getRequestCode();
        // notify wakes one thread waiting on connectionLock; a QueryThread that starts later sees
        // service non-null and does not wait.
        synchronized (this.connectionLock) {
            try {
                this.connectionLock.notify();
            }
            catch (IllegalMonitorStateException ex) {}
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        // Any QueryThread started after this blocks again until the next connection.
        this.service = null;
    }

    /**
     * Background query: waits for the service, fetches store details for all products in batches,
     * then records or consumes purchases already owned.
     */
    class QueryThread extends Thread {
        QueryThread() {
            BillingHelper.this.purchasing = true;
        }

        @Override
        public void run() {
            int i;
            synchronized (BillingHelper.this.connectionLock) {
                // The loop covers spurious wakeups and a connection that has not happened yet;
                // interrupts are swallowed, so the thread keeps waiting.
                while (BillingHelper.this.service == null) {
                    try {
                        BillingHelper.this.connectionLock.wait();
                    }
                    catch (InterruptedException ex) {}
                    catch (IllegalMonitorStateException ex2) {}
                }
                i = 0;
            }
            // Product details are requested in batches of at most 20 ids
            while (i < BillingHelper.this.products.length) {
                final ArrayList<String> list = new ArrayList<String>();
                // For 45 products the batches cover indexes 0-19, 20-39 and 40-44; the inner loop
                // advances i itself.
                final int end = Math.min(i + 20, BillingHelper.this.products.length);
                for (; i < end; ++i) {
                    list.add(BillingHelper.this.products[i].productId);
                }
                final Bundle bundle = new Bundle();
                bundle.putStringArrayList("ITEM_ID_LIST", list);
                // Each batch starts at success. A failure below resets state to -1, and a later
                // batch can set it back to 0.
                BillingHelper.this.state = 0;
                try {
                    final ArrayList<String> stringArrayList = BillingHelper.this.service.getSkuDetails(3, BillingHelper.this.activity.getPackageName(), "inapp", bundle).getStringArrayList("DETAILS_LIST");
                    // A missing details list ends the whole query at once, skipping later batches.
                    if (stringArrayList == null) {
                        BillingHelper.this.state = -1;
                        BillingHelper.this.purchasing = false;
                        return;
                    }
                    for (int k = 0; k < stringArrayList.size(); ++k) {
                        final JSONObject jsonObject = new JSONObject(stringArrayList.get(k));
                        final Product product = BillingHelper.this.findProduct(jsonObject.getString("productId"));
                        if (product != null) {
                            String title = jsonObject.getString("title");
                            // Strip the trailing " (app name)" suffix from the title
                            if (title.endsWith(")")) {
                                // For "Gold Pack (My Game)" this keeps "Gold Pack"; a title ending
                                // in ")" with no " (" stays whole.
                                final int lastIndex = title.lastIndexOf(" (");
                                if (lastIndex != -1) {
                                    title = title.substring(0, lastIndex);
                                }
                            }
                            // Only products present in the store response are marked available.
                            product.available = true;
                            product.title = title;
                            product.description = jsonObject.getString("description");
                            product.price = jsonObject.getString("price");
                        }
                    }
                    // The owned-items request repeats for every batch with a null continuation
                    // token, so only the first page the service returns is read.
                    final Bundle purchases = BillingHelper.this.service.getPurchases(3, BillingHelper.this.activity.getPackageName(), "inapp", (String)null);
                    final ArrayList<String> itemList = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    final ArrayList<String> dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    if (itemList == null || dataList == null) {
                        BillingHelper.this.state = -1;
                        BillingHelper.this.purchasing = false;
                        return;
                    }
                    // The item and data lists are parallel: index l in one matches index l in the
                    // other.
                    for (int l = 0; l < itemList.size(); ++l) {
                        final Product product2 = BillingHelper.this.findProduct(itemList.get(l));
                        if (product2 != null) {
                            // Owned type 1 items are consumed now. On success flagged is set; on
                            // failure the product becomes unavailable and the rest of this batch's
                            // owned items is skipped.
                            if (product2.type == 1) {
                                final JSONObject purchase = new JSONObject(dataList.get(l));
                                product2.orderId = purchase.getString("orderId");
                                product2.purchaseToken = purchase.getString("purchaseToken");
                                product2.packageName = purchase.getString("packageName");
                                product2.purchaseTime = purchase.getString("purchaseTime");
                                if (BillingHelper.this.service.consumePurchase(3, BillingHelper.this.activity.getPackageName(), new JSONObject(dataList.get(l)).getString("purchaseToken")) != 0) {
                                    product2.available = false;
                                    BillingHelper.this.state = -1;
                                    break;
                                }
                                product2.flagged = true;
                            }
                            else if (product2.type == 2) {
                                product2.loaded = true;
                            }
                        }
                    }
                }
                catch (RemoteException ex3) {
                    BillingHelper.this.state = -1;
                }
                catch (JSONException ex2) {
                    BillingHelper.this.state = -1;
                }
            }
            // Reached only when no batch returned early.
            BillingHelper.this.purchasing = false;
        }
    }

    class PurchaseThread extends Thread {
        /**
         * Holds the purchase token passed from onActivityResult, which is what consumePurchase
         * takes.
         */
        String sku;

        PurchaseThread(final String sku) {
            this.sku = sku;
        }

        @Override
        public void run() {
            try {
                // Only a 0 response counts as success; otherwise state keeps the -1 set by
                // purchase. purchasing is cleared in every case.
                if (BillingHelper.this.service.consumePurchase(3, BillingHelper.this.activity.getPackageName(), this.sku) == 0) {
                    BillingHelper.this.state = 0;
                }
            }
            catch (RemoteException ex) {}
            BillingHelper.this.purchasing = false;
        }
    }
}
