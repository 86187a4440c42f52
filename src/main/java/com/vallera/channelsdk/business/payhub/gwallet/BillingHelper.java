/*
 * Wraps one Google Play BillingClient for the whole process and sends every request through
 * startSetup, which connects the client on demand and queues callers while a connection is under
 * way. Queries and consumes answer their own listener with the store's result wrapped in
 * WrapperBillingResult. A setup failure reaches that same listener instead, with an empty list, a
 * null list or the echoed token. Purchase outcomes do not come back through launchPurchaseFlow
 * itself: the client reports them to onPurchasesUpdated, which forwards them to the listener
 * stored by the latest launchPurchaseFlow. The shared state is mSetupListeners and
 * mPurchaseListener, which are read and written without any locking.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.vallera.channelsdk.business.comm.CTILog;

import java.util.ArrayList;
import java.util.List;

/**
 * The one Google Play BillingClient of the process. Each call first makes sure the client is
 * connected; a failed connection is answered to the call's listener with the setup result. Purchase
 * answers come through the client's PurchasesUpdatedListener and go to the listener of the last
 * launchPurchaseFlow, which keeps receiving later updates (e.g. a pending purchase completing).
 */
public class BillingHelper implements PurchasesUpdatedListener {
    private static final String TAG = "BillingHelper";
    /**
     * Created lazily by getInstance under the class lock; after the first call the activity
     * argument is ignored.
     */
    private static BillingHelper sInstance;

    private final BillingClient mClient;
    /**
     * Callers waiting on the connection in progress; it is non-empty from the first queued call
     * until onBillingSetupFinished drains it.
     */
    private final List<OnIabSetupFinishedListener> mSetupListeners = new ArrayList<OnIabSetupFinishedListener>();
    /**
     * Listener of the most recent launchPurchaseFlow. It is never cleared, so every later
     * onPurchasesUpdated goes to it, and a new launch replaces it even if that launch's setup
     * fails.
     */
    private OnIabPurchaseListener mPurchaseListener;

    private BillingHelper(Activity activity) {
        // The client is built from the application context, not the activity passed to the first
        // getInstance.
        mClient = BillingClient.newBuilder(activity.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Synchronized so two first calls on different threads cannot build two clients.
     */
    public static synchronized BillingHelper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new BillingHelper(activity);
        }
        return sInstance;
    }

    /** Connects the client unless it is ready; calls arriving while it connects wait for that result. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // A ready client is answered at once with a built OK result, so in this case the listener
        // runs synchronously on the caller's thread.
        if (mClient.isReady()) {
            listener.onIabSetupFinished(new WrapperBillingResult(
                    BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()));
            return;
        }
        mSetupListeners.add(listener);
        // Only the first queued caller starts a connection. For example, three calls during one
        // connect leave the size at 3; the second and third return here, and all three are
        // answered together when that connection finishes.
        if (mSetupListeners.size() > 1) {
            return;
        }
        mClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                CTILog.i(TAG, "onBillingSetupFinished " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                WrapperBillingResult result = new WrapperBillingResult(billingResult);
                // The list is copied and cleared before notifying. A listener that calls
                // startSetup again then starts a fresh connection instead of changing the list
                // while it is being iterated.
                List<OnIabSetupFinishedListener> waiting = new ArrayList<OnIabSetupFinishedListener>(mSetupListeners);
                mSetupListeners.clear();
                for (OnIabSetupFinishedListener l : waiting) {
                    // Every waiting caller gets the same result object, whether success or
                    // failure.
                    l.onIabSetupFinished(result);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged. No reconnect happens here; the next call through startSetup finds
                // the client not ready and connects again.
                CTILog.i(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /** Owned purchases of both types (in-app first); a failure of either query is answered alone. */
    public void queryPurchasesAsync(final OnIabQueryPurchasesListener listener) {
        startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(WrapperBillingResult result) {
                // On setup failure the listener gets the setup result and an empty list, never
                // null.
                if (!result.isSuccess()) {
                    listener.onQueryPurchasesResponse(result, new ArrayList<Purchase>());
                    return;
                }
                mClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult inappResult, final List<Purchase> inapp) {
                        // A failed in-app query is answered alone, with the list that came with
                        // it, and the subscription query is skipped.
                        if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            listener.onQueryPurchasesResponse(new WrapperBillingResult(inappResult), inapp);
                            return;
                        }
                        mClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult subsResult, List<Purchase> subs) {
                                // In-app purchases come first, then subscriptions. The reported
                                // code is the subscription query's, so a subscription failure
                                // still returns the in-app purchases in the list.
                                List<Purchase> all = new ArrayList<Purchase>(inapp);
                                all.addAll(subs);
                                listener.onQueryPurchasesResponse(new WrapperBillingResult(subsResult), all);
                            }
                        });
                    }
                });
            }
        });
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final OnIabQuerySkuDetailsListener listener) {
        startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(WrapperBillingResult result) {
                if (!result.isSuccess()) {
                    listener.onSkuDetailsResponse(result, new ArrayList<SkuDetails>());
                    return;
                }
                mClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // A null list is replaced by an empty one, so callers such as
                        // CTIProductInfo can call size() on it.
                        listener.onSkuDetailsResponse(new WrapperBillingResult(billingResult),
                                list == null ? new ArrayList<SkuDetails>() : list);
                    }
                });
            }
        });
    }

    /** The outcome, including a failed launch, arrives through onPurchasesUpdated. */
    public void launchPurchaseFlow(final Activity activity, final BillingFlowParams params, final OnIabPurchaseListener listener) {
        // Stored before setup, so it is in place before launchBillingFlow runs.
        mPurchaseListener = listener;
        startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(WrapperBillingResult result) {
                if (!result.isSuccess()) {
                    // A setup failure is reported directly to this listener with null purchases
                    // and does not pass through onPurchasesUpdated.
                    listener.onPurchaseResponse(result, null);
                    return;
                }
                // The returned BillingResult is not read; outcomes are taken only from
                // onPurchasesUpdated.
                mClient.launchBillingFlow(activity, params);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final OnIabConsumeListener listener) {
        startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(WrapperBillingResult result) {
                if (!result.isSuccess()) {
                    // On setup failure the token from params is echoed back, so the caller can
                    // tell which consume failed.
                    listener.onConsumeResponse(result, params.getPurchaseToken());
                    return;
                }
                mClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        listener.onConsumeResponse(new WrapperBillingResult(billingResult), outToken);
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        CTILog.i(TAG, "onPurchasesUpdated " + billingResult.getResponseCode() + " " + purchases);
        // Updates that arrive before any launch are logged and dropped.
        if (mPurchaseListener != null) {
            mPurchaseListener.onPurchaseResponse(new WrapperBillingResult(billingResult), purchases);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(WrapperBillingResult result);
    }

    public interface OnIabQueryPurchasesListener {
        void onQueryPurchasesResponse(WrapperBillingResult result, List<Purchase> purchases);
    }

    public interface OnIabQuerySkuDetailsListener {
        void onSkuDetailsResponse(WrapperBillingResult result, List<SkuDetails> skuDetailsList);
    }

    /**
     * Receives both a setup failure of the launch (with null purchases) and every later purchase
     * update.
     */
    public interface OnIabPurchaseListener {
        void onPurchaseResponse(WrapperBillingResult result, List<Purchase> purchases);
    }

    public interface OnIabConsumeListener {
        void onConsumeResponse(WrapperBillingResult billingResult, String outToken);
    }
}
