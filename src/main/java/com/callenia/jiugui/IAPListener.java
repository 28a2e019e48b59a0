/*
 * Receives the purchase SDK's callbacks and turns each outcome into a status text. Billing results
 * go on to the actgameJuigui activity, and the init result goes to an IAPHandler. The SDK calls
 * onInitFinish after Purchase.init and onBillingFinish after each order. Query and unsubscribe
 * results are only printed, and the four apply and download hooks do nothing.
 */
package com.callenia.jiugui;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 支付过程中的回调.
 */
public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private actgameJuigui context;
	private IAPHandler iapHandler;

	/**
	 * The context must be an actgameJuigui, because the cast throws ClassCastException otherwise
	 * and paySuccess and payFail are later called on it.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (actgameJuigui) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	/**
	 * Only the three codes below count as success; a null status code falls to the failure branch
	 * because equalsIgnoreCase on a literal returns false for null.
	 */
	@Override
	public void onBillingFinish(String statusCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + statusCode);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// 视为订购成功的状态码
		if ("1030000".equalsIgnoreCase(statusCode)
				|| "1020000".equalsIgnoreCase(statusCode)
				|| "1090003".equalsIgnoreCase(statusCode)) {
			// Each detail is optional and is appended only when present and not blank, so an
			// OrderId of "A1" adds ",OrderID ： A1" and a missing or blank one adds nothing.
			if (arg1 != null) {
				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + leftDay;
				}
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				String payCode = (String) arg1.get("Paycode");
				if (payCode != null && payCode.trim().length() != 0) {
					result += ",Paycode:" + payCode;
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}

				String orderType = (String) arg1
						.get("OrderType");
				if (orderType != null && orderType.trim().length() != 0) {
					result += ",ORDERTYPE:" + orderType;
				}
			}
			// The activity is notified of success whether or not arg1 carried any details.
			context.paySuccess();
		} else {
			result = "订购结果："
					+ Purchase.getReason(statusCode);
			context.payFail();
		}

		System.out.println(result);

	}

	/**
	 * Passes the init outcome to the handler's thread as an INIT_FINISH message whose obj is the
	 * SDK's reason text.
	 */
	@Override
	public void onInitFinish(String statusCode) {
		Log.d(TAG, "Init finish, status code = " + statusCode);
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(statusCode);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(String statusCode, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + statusCode);
		iapHandler.obtainMessage(10002);

		String result = "查询成功,该商品已购买";

		// Only this one code means the item is already owned; every other code replaces the text
		// with the SDK's reason for that code.
		if (!"1050000".equals(statusCode)) {
			result = "查询结果："
					+ Purchase.getReason(statusCode);

		}
		else {
			if (arg1 != null) {
				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + leftDay;
				}
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				String payCode = (String) arg1.get("Paycode");
				if (payCode != null && payCode.trim().length() != 0) {
					result += ",Paycode:" + payCode;
				}
			}
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(String statusCode) {
		String result = "退订结果：" + Purchase.getReason(statusCode);
		
		System.out.println(result);
	}
}
