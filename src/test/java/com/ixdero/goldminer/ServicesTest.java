package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /** The host's part only: an activity whose listeners AppContext holds. */
    public static class Host extends GameActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            view = new GameActivity.GameView(this);
            gameCore = new StubView(this, view);
        }
    }

    /** Records what the store reports, and queues each paid purchase the way GameScene.queueReward does. */
    static class Shop implements ArrayReceiver, ResultListener {
        PurchaseTracker remote = new PurchaseTracker();
        String uid;
        /**
         * -9 means no answer yet. pump waits for it to change, so it must be set back to -9 before
         * each call whose answer is awaited.
         */
        int status = -9;
        Event[] interrupted;
        Event bought;

        Shop(String uid) { this.uid = uid; }

        void queue(Event e) { remote.savePurchase(uid, e.getSender(), e.getId(), e.getKind(), e.getPayload()); }

        public void onArray(int code, Event[] events) {
            status = code;
            interrupted = events;
            // Every unfinished purchase is queued whatever the code, so each one found at an
            // opening gets a record under its own sender key.
            for (Event e : events) queue(e);
        }

        public void onResult(int code, Event event) {
            status = code;
            bought = event;
            // Only a paid result (code 0) is queued, so a cancelled buy writes nothing to the
            // database.
            if (code == 0) queue(event);
        }
    }

    Host activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void unpaidAgain() {
        IInAppBillingService.Stub.answerPaid(null);
    }

    /** One frame after another: the main thread's posts, then the async pump the game runs each frame. */
    static void pump(BooleanSupplier done) throws InterruptedException {
        // The loop is bounded at 500 rounds of at least 5 ms each, about 2.5 s of sleep, so a lost
        // answer fails the assert below instead of hanging the run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TaskQueue.updateAll();
            // This leaves time for work on other threads to arrive before the next round.
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    ResourceLoader openStore(Shop shop) throws InterruptedException {
        ResourceLoader store = new ResourceLoader().init();
        store.enqueue(new String[] {"diamond200", "diamond500", "diamond1000"}, 1);
        store.start(shop);
        // The opening's first report comes through onArray. Resetting the mark afterwards lets the
        // next pump wait for a fresh answer.
        pump(() -> shop.status != -9);
        shop.status = -9;
        return store;
    }

    static Object stored(String path) throws InterruptedException {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            // A missing path gives "none" because null is kept as the not-yet-answered mark that
            // pump waits on.
            public void onDataChange(com.google.firebase.database.DataSnapshot s) { value[0] = s.exists() ? s.getValue(Object.class) : "none"; }
            // A cancelled read leaves the mark null, so the wait in pump fails.
            public void onCancelled(com.google.firebase.database.DatabaseError e) {}
        });
        pump(() -> value[0] != null);
        return value[0];
    }

    @Test
    public void openingTheStoreListsTheThreeGemPacksAndAnUnpaidBuyRecordsNothing() throws Exception {
        Shop shop = new Shop("user-unpaid");
        ResourceLoader store = openStore(shop);
        Event[] items = store.getItems();
        assertEquals(3, items.length);
        assertEquals("diamond200 diamond500 diamond1000", items[0].getKind() + " " + items[1].getKind() + " " + items[2].getKind());
        assertEquals(0, shop.interrupted.length);
        // Open and idle, as GameScene tests it before a buy.
        assertTrue(store.isBusy() && !store.isReady());

        store.loadItem(items[1], shop);
        pump(() -> shop.status != -9);
        // An unpaid buy reports 1, its event has an empty id, and nothing is queued.
        assertEquals(1, shop.status);
        assertEquals("", shop.bought.getId());
        assertEquals("none", stored("purchases/user-unpaid"));
        assertTrue(store.isBusy() && !store.isReady());
    }

    @Test
    public void aPaidBuyIsRecordedIdleAndItsValidationChangesOnlyWhenWritten() throws Exception {
        Shop shop = new Shop("user-paid");
        ResourceLoader store = openStore(shop);
        // From here on, buys are answered as paid, with the buy intent made on this activity.
        IInAppBillingService.Stub.answerPaid(activity);
        store.loadItem(store.getItems()[1], shop);

        // Play's purchase screen was started; it hands its result back to the activity.
        ShadowActivity host = shadowOf(activity);
        ShadowActivity.IntentSenderRequest request = host.getLastIntentSenderRequest();
        Intent play = shadowOf(activity.getApplication()).getNextStartedActivity();
        // This hands the started Play screen's intent, which carries the purchase data, back as an
        // OK result.
        host.callOnActivityResult(request.requestCode, Activity.RESULT_OK, play);
        pump(() -> shop.status != -9);
        assertEquals(0, shop.status);

        // The bought event's sender is the key its record is written under.
        String key = shop.bought.getSender();
        String path = "purchases/user-paid/" + key;
        assertEquals("IDLE", stored(path + "/is_validated"));
        assertEquals("diamond500", stored(path + "/product"));
        assertEquals(shop.bought.getId(), stored(path + "/resit"));

        shop.remote.loadPurchaseValidation("user-paid", key);
        // An empty result means the read has not come back yet.
        pump(() -> !shop.remote.getValidatedResult(key).equals(""));
        assertEquals("IDLE", shop.remote.getValidatedResult(key));

        // The stored IDLE changes only on a write like this one, and a new load is needed to see
        // it.
        FirebaseDatabase.getInstance().getReference(path + "/is_validated").setValue("OK");
        shop.remote.loadPurchaseValidation("user-paid", key);
        pump(() -> shop.remote.getValidatedResult(key).equals("OK"));
        shop.remote.markPurchaseTaken("user-paid", key);
        assertEquals("TAKEN", stored(path + "/is_validated"));
    }

    @Test
    public void aPaidPurchaseLeftUnconsumedIsConsumedAtTheNextOpenAndRecordedUnderItsOwnKey() throws Exception {
        ResourceLoader store = openStore(new Shop("user-left"));
        IInAppBillingService.Stub.answerPaid(activity);
        // This buy's result is never handed back, so the billing service keeps the product owned.
        store.loadItem(store.getItems()[2], new Shop("user-left"));
        // The game stops before Play's answer comes back; the next start opens the store again.
        Shop next = new Shop("user-left");
        openStore(next);
        assertEquals(1, next.interrupted.length);
        Event left = next.interrupted[0];
        assertEquals("diamond1000", left.getKind());
        assertFalse(left.getSender().isEmpty() || left.getPayload().isEmpty());
        assertEquals("IDLE", stored("purchases/user-left/" + left.getSender() + "/is_validated"));
        assertEquals(left.getPayload(), stored("purchases/user-left/" + left.getSender() + "/token"));
        // Consumed: a third opening finds nothing left.
        Shop third = new Shop("user-left");
        openStore(third);
        assertEquals(0, third.interrupted.length);
    }

    @Test
    public void anHttpRequestDeliversTheBodyToTheFinishedListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/goldminer.php", exchange -> {
            byte[] body = "<html><body>Notice</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            AsyncTaskHandle[] finished = new AsyncTaskHandle[1];
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/goldminer.php";
            AsyncTaskHandle request = new AsyncTaskHandle().begin("GET", url, handle -> finished[0] = handle, 3000);
            request.send();
            pump(() -> finished[0] != null);
            assertEquals(request, finished[0]);
            assertEquals("<html><body>Notice</body></html>", request.getResult());
            assertEquals(200, request.task.responseCode);
            // a URL that opens no connection finishes at once, empty
            finished[0] = null;
            // With no scheme, no connection can be opened.
            AsyncTaskHandle bad = new AsyncTaskHandle().begin("GET", "goldminer.php", handle -> finished[0] = handle, 3000);
            bad.send();
            pump(() -> finished[0] != null);
            assertEquals("", bad.getResult());
            assertEquals(-1, bad.task.responseCode);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aReminderIsDeliveredLaterAsANotificationAndResumeCancelsTheRest() throws Exception {
        AchievementReporter.eventIdBase = 4;
        long now = System.currentTimeMillis();
        // 18000 s is 5 h, so the alarm should fall at now + 18,000,000 ms.
        AchievementReporter.scheduleReminder("Diamonds full", "Come back", 18000, 2);
        AchievementReporter.scheduleReminder("Stars", "Play again", 36000, 3);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        // The 5 s of slack covers the time between reading now and scheduling.
        assertTrue(Math.abs(first.triggerAtTime - (now + 18000 * 1000L)) < 5000);

        alarms.fireAlarm(first);
        // Idling runs the fired alarm's work before the notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(10123042);
        assertEquals("Diamonds full", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        AchievementReporter.cancelReminders();
        assertEquals(0, alarms.getScheduledAlarms().size());

        // a class name that does not resolve still posts the reminder, which then launches nothing
        new com.pelnerel.monkey.notify.AlarmNotification().onReceive(activity,
                new Intent().putExtra("_classname", "com.ixdero.goldminer.Gone").putExtra("_id", 7).putExtra("_title", "Stars"));
        // Here the id comes from the _id extra, not from eventIdBase.
        posted = shadowOf(manager).getNotification(7);
        assertEquals("Stars", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(posted.contentIntent);
    }

    @Test
    public void shareStartsTheChooserAroundASendOfTextOrOfTheNamedPicture() {
        ShareManager.getInstance().shareContent("Gold Miner", "Level 3!", "");
        // The started activity is the chooser. The send itself travels as its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Gold Miner", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Level 3!", send.getStringExtra(Intent.EXTRA_TEXT));
        ShareManager.getInstance().shareContent("Gold Miner", "Level 3!", "shot.png");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void signedOutSignInStartsTheSignInScreenAndScoresAndLeaderboardsStartNothing() {
        SignInManager profile = new SignInManager();
        profile.submitScore("best", "120", "Synced");
        profile.showLeaderboard("best");
        assertNull(shadowOf(activity).getNextStartedActivity());
        profile.startSignIn(true);
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theInterstitialChainLoadsShowsAndClosesIntoAReload() {
        // Clearing the static instance and slots makes getInstance build a fresh chain for this
        // test.
        InterstitialManager.instance = null;
        InterstitialManager.loadSlot = 11;
        InterstitialManager.currentSlot = -1;
        InterstitialManager ads = InterstitialManager.getInstance(false);
        // more starts of the game screen before the loads run begin again at the top slot
        for (int i = 0; i < 11; i++) InterstitialManager.getInstance(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.loaded10);
        assertEquals(10, InterstitialManager.currentSlot);

        Object shown = ads.ad10;
        ads.show();
        assertFalse(ads.loaded10);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing restarts the chain at slot 10 with a fresh ad.
        assertNotSame(shown, ads.ad10);
        assertTrue(ads.loaded10 && ads.selectLoadedSlot());
    }

    @Test
    public void aRewardedVideoReportsItsRewardOnce() throws Exception {
        RewardAdManager.instance = null;
        RewardAdManager.loadIndex = 11;
        RewardAdManager.currentSlot = -1;
        RewardAdManager video = RewardAdManager.getInstance(false);
        // more starts of the game screen before the loads run begin again at the top slot
        for (int i = 0; i < 11; i++) RewardAdManager.getInstance(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.selectLoadedSlot());
        assertEquals(10, RewardAdManager.currentSlot);
        assertFalse(video.isRewardEarned());

        video.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isRewardEarned());
        // Taking the amount clears it, giving 1 the first time and 0 after.
        assertEquals(1, video.takeRewardAmount());
        assertFalse(video.isRewardEarned());
        assertEquals(0, video.takeRewardAmount());
        // The chain loaded the next video after the close.
        assertTrue(video.selectLoadedSlot());

        // a failed load that posts the next load before the show runs does not cancel the show
        video.showAd();
        // The listener is a private field of the ad. It is called here directly, between showAd
        // and the looper running.
        java.lang.reflect.Field listener = video.rewardedAd10.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((com.google.android.gms.ads.reward.RewardedVideoAdListener) listener.get(video.rewardedAd10)).a(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isRewardEarned());
    }
}
