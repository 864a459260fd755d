/*
 * Launches the main screen with app info served by a local server and checks the stored contact
 * details, the colour of the app-info button, the back-key exit and the call buttons. The version
 * served decides whether the button is flagged: the tests treat 1.0 as the installed version and
 * 1.1 as newer.
 */
package cn.vallavik.bjironpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.vallavik.Phone;
import cn.vallavik.customview.CustomApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Expected ARGB pixel of the app-info button when no newer version is served; APPINFOTIP is
	 * the pixel when one is.
	 */
	private static final int APPINFO = 0xff708090;
	private static final int APPINFOTIP = 0xffdc143c;

	@Before
	public void setUp() throws Exception {
		Phone.startServer();
	}

	private MainActivity launchWithServerVersion(String version) throws Exception {
		Phone.serveAppInfo(version);
		return Phone.launchMain();
	}

	private static int appInfoButtonColor(MainActivity main) {
		ImageButton button = (ImageButton) main.findViewById(R.id.appinfo);
		// Samples one pixel of the button's bitmap; the NATIVE graphics mode makes the bitmap hold
		// real drawn pixels.
		return ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(30, 30);
	}

	@Test
	public void appInfoFromTheServerIsKeptAndANewerVersionIsFlagged() throws Exception {
		MainActivity main = launchWithServerVersion("1.1");
		// The launch leaves the server's host on the application.
		assertEquals(Phone.host(), ((CustomApplication) main.getApplication()).getHost());
		// Contact details from the served app info are kept in the private preferences file named
		// MainActivity.
		SharedPreferences sp = main.getSharedPreferences("MainActivity", 0);
		assertEquals("12345", sp.getString("lianxiQQ", null));
		assertEquals("01012345678", sp.getString("lianxiphone", null));
		assertEquals(APPINFOTIP, appInfoButtonColor(main));

		main.findViewById(R.id.appinfo).performClick();
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(IronAppInfoActivity.class.getName(), info.getComponent().getClassName());
		// The info screen gets the server's latest version and the contact QQ number.
		assertEquals("1.1", info.getStringExtra("lastVersion"));
		assertEquals("12345", info.getStringExtra("qq"));
	}

	@Test
	public void theInstalledVersionKeepsThePlainButton() throws Exception {
		MainActivity main = launchWithServerVersion("1.0");
		assertEquals(APPINFO, appInfoButtonColor(main));
	}

	@Test
	public void backTwiceFinishesEveryOpenActivity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.pricecountBtn).performClick();
		Intent count = shadowOf(main).getNextStartedActivity();
		IronPriceCountActivity calculator = Robolectric.buildActivity(IronPriceCountActivity.class, count).setup().get();

		// The first back only shows a toast and keeps the app open; a second back finishes the
		// main screen and also the calculator screen opened from it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键将退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(calculator.isFinishing());
	}

	@Test
	public void eachTypeButtonCallsAndCloses() {
		for (int button : new int[] { R.id.guancaibutton, R.id.bancaibutton, R.id.xingcaibutton, R.id.gangcaijiagong_ma }) {
			// A new controller each pass, since every click finishes the main screen; destroy ends
			// it before the next button is tried.
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity main = controller.get();
			main.findViewById(button).performClick();
			Intent call = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			// All four buttons dial the same number.
			assertEquals("tel:00000000000", call.getDataString());
			assertTrue(main.isFinishing());
			controller.destroy();
		}
	}
}
