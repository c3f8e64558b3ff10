// Stand-in for the Play in-app billing helper, whose Play billing
// service is not on these machines; the project's README lists it. It answers unpaid: setup succeeds,
// the inventory holds no purchase and every purchase flow ends in a failure with no Purchase. Each
// result arrives later on the main thread (posted), never inside the call that asks for it.
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    private static final Set<String> ownedSkus = new HashSet<String>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * For tests only; no app code calls it. Makes exactly these SKUs owned (none: nothing owned), so
     * that a later inventory query lists a Purchase for each.
     */
    static void setOwnedForTest(String... skus) {
        ownedSkus.clear();
        ownedSkus.addAll(Arrays.asList(skus));
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
            }
        });
    }

    /**
     * Nothing is checked here, whereas the sample helper throws IllegalStateException before setup
     * finishes or while another async operation runs.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // The SKUs are copied now, so a later setOwnedForTest does not change this result.
        final Inventory inventory = new Inventory(ownedSkus);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String payload) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(new IabResult(false, "No payment can be made here."), null);
            }
        });
    }

    /** Always false: no purchase screen is ever opened, so no result is the helper's to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
