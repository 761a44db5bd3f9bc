// Stand-in for Google Play's in-app billing service (AIDL v3, IInAppBillingService): answers from
// memory. Every asked product is listed; nothing is owned; a buy comes back cancelled (code 1).
// Only a test's own call to Stub.answerPaid makes a buy paid: the product is then owned until
// consumed, and the buy intent's Play screen carries the purchase as its result.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService extends IInterface {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        static Context paidContext;
        static int orders;
        static ArrayList<String> ownedSkus = new ArrayList<String>(), ownedData = new ArrayList<String>();

        /** For tests only: from now on a buy is paid (the context makes the buy intent); null: unpaid again. */
        public static void answerPaid(Context context) {
            paidContext = context;
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            // This ignores the binder and always gives a new instance, even for null. The
            // generated AIDL asInterface returns null for a null binder.
            return new Stub() {};
        }

        public IBinder asBinder() {
            return this;
        }

        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<String>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                details.add(json("productId", sku, "type", type, "title", sku + " (Gold Miner)", "description", sku, "price", "0.00"));
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            if (paidContext == null) {
                answer.putInt("RESPONSE_CODE", 1);
                return answer;
            }
            int n = ++orders;
            String data = json("orderId", "GPA.0000-" + n, "packageName", packageName, "productId", sku,
                    "purchaseTime", "" + (1700000000000L + n), "purchaseToken", "token" + n, "developerPayload", developerPayload);
            ownedSkus.add(sku);
            ownedData.add(data);
            Intent result = new Intent("com.android.vending.billing.PURCHASE").putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data);
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(paidContext, n, result, PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            // The real service also returns INAPP_DATA_SIGNATURE_LIST beside the data list, but
            // this stub puts none.
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
            return answer;
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            for (int i = 0; i < ownedData.size(); i++) {
                if (ownedData.get(i).contains("\"purchaseToken\":\"" + purchaseToken + "\"")) {
                    ownedSkus.remove(i);
                    ownedData.remove(i);
                    return 0;
                }
            }
            return 8;
        }

        static String json(String... keysAndValues) {
            JSONObject o = new JSONObject();
            try {
                for (int i = 0; i < keysAndValues.length; i += 2) o.put(keysAndValues[i], keysAndValues[i + 1]);
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            return o.toString();
        }
    }
}
