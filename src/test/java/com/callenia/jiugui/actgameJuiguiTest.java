/*
 * Drives actgameJuigui under Robolectric over the stubbed billing SDK and engine, checking toasts,
 * dialogs, mmcode log lines and printed text. ShadowGame takes the place of the static
 * buyGoodsCallBack so a test can see which pay types reach the game. Each test starts the app from
 * the manifest's launcher intent, then acts as the player by calling the static entry points and
 * clicking dialog buttons. It idles the main looper so posted work has run before asserting.
 * System.out is swapped for a buffer around every test.
 */
package com.callenia.jiugui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = actgameJuiguiTest.ShadowGame.class)
public class actgameJuiguiTest {

	/** The game's side of the native buyGoodsCallBack: records what reaches it. */
	@Implements(actgameJuigui.class)
	public static class ShadowGame extends ShadowActivity {
		/**
		 * Static, so it outlives each activity and test; capturePrinted empties it before every
		 * test.
		 */
		static final List<Integer> bought = new ArrayList<>();

		@Implementation
		protected static void buyGoodsCallBack(int payType) {
			bought.add(payType);
		}
	}

	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void capturePrinted() {
		ShadowGame.bought.clear();
		// Autoflush puts each println in the buffer at once, encoded as UTF-8.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@After
	public void restorePrinted() {
		System.setOut(out);
	}

	/** Starts the app as the launcher does, from its manifest's launcher intent. */
	static actgameJuigui launch() throws Exception {
		// This is null if the package has no launcher activity, and the next line then throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.callenia.jiuguimm");
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible; the cast fails
		// unless the launcher activity is actgameJuigui or a subclass.
		return (actgameJuigui) Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Clicks a button of the dialog shown last, as the player does. */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Lets main-looper work posted by the click run before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launch_showsGlViewAndBillingInitResult() throws Exception {
		actgameJuigui activity = launch();

		assertTrue(activity.getApplication() instanceof CmgameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The stub's init code "100" reads as 已初始化，无计费服务 through Purchase.getReason, shown after
		// the 初始化结果： prefix.
		assertEquals("初始化结果：已初始化，无计费服务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyGoods_asksThenOrdersAndTellsUnpaid() throws Exception {
		launch();
		actgameJuigui.buyGoods(2);
		assertEquals("是否3.0元购买60金币",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Choosing 否 orders nothing, so nothing is logged under mmcode.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ShadowLog.getLogsForTag("mmcode").isEmpty());

		actgameJuigui.buyGoods(2);
		click(AlertDialog.BUTTON_POSITIVE);
		// Pay type 2 orders the third pay code. The stub answers 401, so the player is told the
		// purchase was cancelled and the game callback never runs.
		assertEquals("YOUR_PAYCODE_03", ShadowLog.getLogsForTag("mmcode").get(0).msg);
		assertEquals("购买道具：取消！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowGame.bought.isEmpty());
	}

	@Test
	public void buyGoods_pastThePriceListOrdersTheFirstCode() throws Exception {
		launch();
		// Pay type 11 is past the price list, so the order falls back to the first pay code.
		actgameJuigui.buyGoods(11);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("YOUR_PAYCODE_01", ShadowLog.getLogsForTag("mmcode").get(0).msg);
	}

	@Test
	public void paidBilling_handsGoodsToGameAndPrintsOrder() throws Exception {
		actgameJuigui activity = launch();
		actgameJuigui.buyGoods(4);
		HashMap<String, String> order = new HashMap<>();
		order.put("OrderId", "A1");
		order.put("Paycode", " ");
		// The listener is called directly because the stub never reports this code. The test
		// treats it as paid and expects the pay type of the last buyGoods, 4, to reach the game.
		activity.mListener.onBillingFinish("1030000", order);
		shadowOf(getMainLooper()).idle();

		assertEquals(List.of(4), ShadowGame.bought);
		assertEquals("订购结果：订购成功,OrderID ： A1", printed.toString().trim());
	}

	@Test
	public void queryAndUnsubscribe_printResults() throws Exception {
		IAPListener listener = launch().mListener;
		HashMap<String, String> bought = new HashMap<>();
		bought.put("LeftDay", "30");
		listener.onQueryFinish("1050000", bought);
		// Any other code is printed as it stands, here with a null map.
		listener.onQueryFinish("999", null);
		listener.onUnsubscribeFinish("999");

		assertEquals(String.join(System.lineSeparator(), "查询成功,该商品已购买,剩余时间 ： 30",
				"查询结果：999", "退订结果：999"), printed.toString().trim());
	}

	@Test
	public void keykeyDown_asksBeforeLeavingAndNoGoesOn() throws Exception {
		actgameJuigui activity = launch();
		// 4 is KeyEvent.KEYCODE_BACK.
		actgameJuigui.keykeyDown(4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出", shadowOf(dialog).getTitle());
		assertEquals("是", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("否", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

		click(AlertDialog.BUTTON_NEGATIVE);
		// 否 closes the dialog and leaves the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
