/*
 * Application subclass that loads the billing SDK's native library when the process starts, before
 * any activity runs.
 */
package com.callenia.jiugui;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		
		// 加载计费SDK所需的本地库
		System.loadLibrary("megjb");
		
	}
}
