// Stand-in for the carrier billing SDK's Purchase (served by no registry): no billing service
// behind it, so every order is answered unpaid. Its codes are its own, none of them a paid one.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    private static final String INITIALISED = "100";
    private static final String NOT_PAID = "401";
    private static final Purchase INSTANCE = new Purchase();

    public static Purchase getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are dropped in this stub, whereas the real SDK's setAppInfo records them for
     * init and ordering.
     */
    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INITIALISED);
    }

    public void order(Context context, String payCode, int count, String userData, boolean again,
            OnPurchaseListener listener) {
        listener.onBillingFinish(NOT_PAID, null);
    }

    public static String getReason(String code) {
        if (INITIALISED.equals(code)) {
            return "已初始化，无计费服务";
        }
        return NOT_PAID.equals(code) ? "未付费" : code;
    }
}
