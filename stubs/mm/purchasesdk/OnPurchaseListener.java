// Stand-in for the carrier billing SDK's listener interface (served by no registry): the callbacks IAPListener overrides.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onBillingFinish(String statusCode, HashMap arg1);

    void onInitFinish(String statusCode);

    void onQueryFinish(String statusCode, HashMap arg1);

    void onUnsubscribeFinish(String statusCode);
}
