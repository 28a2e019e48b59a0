package com.callenia.jiugui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class actgameJuiguiTest {

	/** Starts the app as the launcher does, from its manifest's launcher intent. */
	static actgameJuigui launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.callenia.jiuguimm");
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (actgameJuigui) Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void launch_showsGlViewAndBillingInitResult() throws Exception {
		actgameJuigui activity = launch();

		assertTrue(activity.getApplication() instanceof CmgameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("初始化结果：已初始化，无计费服务", ShadowToast.getTextOfLatestToast());
	}
}
