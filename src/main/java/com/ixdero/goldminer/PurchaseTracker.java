/*
 * Wraps Firebase services: analytics events, remote config values, and realtime database reads and
 * writes for gift codes, purchases and daily install counts. Database reads are asynchronous:
 * fetchGive and loadPurchaseValidation only start a single read, and their listeners later store
 * the result in giveCode or validatedPurchases. Callers poll those results through getGiveCode and
 * getValidatedResult, which return an empty string until a result arrives. initAnalytics must run
 * before logItem, and initRemoteConfig before getRemoteValue, because both assign the fields those
 * methods use.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class PurchaseTracker implements Runnable {
    private FirebaseRemoteConfig remoteConfig;

    private FirebaseAnalytics analytics;

    public Map<String, String> results = new HashMap<String, String>();

    private String lastKey = "";

    private int retryCount = 0;

    private String lastItem = "";

    private String giveCode = "";

    /**
     * Maps an order id to the is_validated text last read for it. Only the listener in
     * loadPurchaseValidation fills it.
     */
    private Map<String, String> validatedPurchases = new HashMap<String, String>();

    public void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(AppContext.getInstance().getActivity());
    }

    public void logItem(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", item);
        bundle.putString("item_name", item);
        bundle.putString("content_type", item);
        // The item string is used as the event name and also as all three bundle values.
        analytics.logEvent(item, bundle);
    }

    public void run() {
    }

    private void fetchRemoteConfig(int cacheTime) {
        Activity activity = AppContext.getInstance().getActivity();
        // Fetched values are activated only when the fetch succeeds. Until then, getRemoteValue
        // reads whatever values were active before.
        remoteConfig.fetch(cacheTime).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
            }
        });
    }

    public String getRemoteValue(String key) {
        return remoteConfig.getString(key);
    }

    public void initRemoteConfig(int cacheTime) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Only a cacheTime of 0 resets the settings to developer mode off. Any other value leaves
        // the existing settings in place.
        if (cacheTime == 0) {
            FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            // For example, cacheTime 3600 with developer mode already on fetches with 0, while
            // cacheTime 0 fetches with 0 in either case.
            remoteConfig.setConfigSettings(config);
        }
        //in developer mode the cache is always bypassed
        fetchRemoteConfig(remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : cacheTime);
    }

    public void fetchGive(String guid) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference dbGive = database.getReference("Give").child(guid);
        dbGive.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    //the child already exists
                    String code = "" + snapshot.getValue(String.class);
                    giveCode = code;
                } else {
                    // A missing entry, and also a cancelled read below, both clear giveCode, so
                    // callers get an empty string rather than an older code.
                    giveCode = "";
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                giveCode = "";
            }
        });
    }

    /**
     * Writes the code under the guid key that fetchGive reads. Clearing giveCode
     * stops an older fetched code from being returned. The write is not awaited.
     */
    public void saveGive(String guid, String code) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference dbGive = database.getReference("Give").child(guid);
        dbGive.setValue(code);
        giveCode = "";
    }

    public String getGiveCode() {
        return giveCode;
    }


    public void savePurchase(String productId, String productName, String resit, String userName, String lastId) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The path is purchases/productId/productName. The record stores userName in its product
        // field, resit as resit and lastId as token.
        DatabaseReference dbPurchases = database.getReference("purchases").child(productId).child(productName);
        PurchaseRecord record = new PurchaseRecord(userName, resit, lastId);
        // setValue replaces the whole node, so saving again under the same productName also resets
        // an is_validated that was already changed to IDLE.
        dbPurchases.setValue(record);
    }

    public void loadPurchaseValidation(String productId, String orderId) {
        // Copied into a final local so the anonymous listener can use it as the map key.
        final String token = orderId;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Reads only the is_validated child, such as IDLE written by savePurchase or TAKEN written
        // by markPurchaseTaken.
        DatabaseReference dbPurchase = database.getReference("purchases").child(productId).child(orderId).child("is_validated");
        dbPurchase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    //the child already exists
                    String resit = snapshot.getValue(String.class);
                    // Stored only when the node exists. A missing node or a cancelled read leaves
                    // any earlier entry, so getValidatedResult keeps returning the old value.
                    validatedPurchases.put(token, resit);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    public String getValidatedResult(String orderId) {
        String resit = validatedPurchases.get(orderId);
        if (resit != null) {
            return resit;
        }
        return "";
    }

    public void markPurchaseTaken(String productId, String orderId) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference dbPurchase = database.getReference("purchases").child(productId).child(orderId).child("is_validated");
        // Only is_validated is overwritten, and the rest of the record stays as written. The local
        // validatedPurchases entry keeps its old value until loadPurchaseValidation reads it
        // again.
        dbPurchase.setValue("TAKEN");
    }

    public void recordInstall() {
        // Each local calendar day, in yyyy-MM-dd form, gets its own counter node.
        SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date currentDate = new Date();
        String date = date_formatter.format(currentDate);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference dbInstalls = database.getReference("Install").child(date);

        //counts installs per day
        dbInstalls.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    //the child already exists
                    Long installCount = snapshot.getValue(Long.class);
                    // Writes back one more than the stored count, so 41 becomes 42. A missing node
                    // starts at 1.
                    installCount += 1;
                    dbInstalls.setValue(installCount);
                } else {
                    dbInstalls.setValue(1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
