/*
 * Toasts the text in msg.obj of an INIT_FINISH message on the main thread, whichever thread sent
 * it; msg.obj must be a String, and other what codes are ignored.
 */
package com.callenia.jiugui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 把计费初始化结果告诉玩家.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
