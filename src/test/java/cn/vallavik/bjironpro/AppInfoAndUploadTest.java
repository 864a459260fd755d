package cn.vallavik.bjironpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.vallavik.Phone;
import cn.vallavik.customview.CustomApplication;

/** App info, the password gate, the upload form and its steel type picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppInfoAndUploadTest {

	private static final int BLUE = 0xff1e90ff;
	private static final int GRAY = 0xffa9a9a9;

	@Before
	public void setUp() throws Exception {
		Phone.startServer();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int background(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void appInfoFromTheMainScreenOffersTheNewerVersion() throws Exception {
		Phone.serveAppInfo("1.1");
		MainActivity main = Phone.launchMain();
		main.findViewById(R.id.appinfo).performClick();
		IronAppInfoActivity info = Robolectric
				.buildActivity(IronAppInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("1.1", text(info, R.id.lastVersion_IAI));
		assertEquals("1.0", text(info, R.id.curVersion_IAI));
		assertEquals("12345", text(info, R.id.QQ_IAI));
		assertEquals("01012345678", text(info, R.id.phone_IAI));

		View update = info.findViewById(R.id.updateVersion_IAI);
		assertEquals(BLUE, background(update));
		update.performClick();
		Intent open = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Phone.host() + "/ironproject.apk", open.getDataString());

		info.findViewById(R.id.otherservice_IAI).performClick();
		assertEquals(TipOtherActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appInfoFallsBackToSavedContactsAndOffersNoUpdateForTheSameVersion() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IronAppInfoActivity.class).putExtra("lastVersion", "1.0");
		IronAppInfoActivity info = Robolectric.buildActivity(IronAppInfoActivity.class, intent).setup().get();
		assertEquals("获取失败", text(info, R.id.QQ_IAI));
		assertEquals("获取失败", text(info, R.id.phone_IAI));
		View update = info.findViewById(R.id.updateVersion_IAI);
		assertEquals(GRAY, background(update));
		update.performClick();
		assertNull(shadowOf(info).getNextStartedActivity());

		info.getSharedPreferences("MainActivity", 0).edit().putString("lianxiQQ", "555").putString("lianxiphone", "666").commit();
		info = Robolectric.buildActivity(IronAppInfoActivity.class, intent).setup().get();
		assertEquals("555", text(info, R.id.QQ_IAI));
		assertEquals("666", text(info, R.id.phone_IAI));
	}

	@Test
	public void updateIsOfferedByVersionNumberAndNotWithoutALatestVersion() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		Intent intent = new Intent(app, IronAppInfoActivity.class).putExtra("lastVersion", "1.10");
		IronAppInfoActivity info = Robolectric.buildActivity(IronAppInfoActivity.class, intent).setup().get();
		assertEquals(BLUE, background(info.findViewById(R.id.updateVersion_IAI)));
		info = Robolectric.buildActivity(IronAppInfoActivity.class, new Intent(app, IronAppInfoActivity.class)).setup().get();
		assertEquals(GRAY, background(info.findViewById(R.id.updateVersion_IAI)));
	}

	@Test
	public void passwordGate() {
		TipOtherActivity gate = Robolectric.buildActivity(TipOtherActivity.class).setup().get();
		assertEquals(View.INVISIBLE, gate.findViewById(R.id.pswErrorTip).getVisibility());
		((TextView) gate.findViewById(R.id.pswTO)).setText("1234");
		gate.findViewById(R.id.comfireTO).performClick();
		assertEquals(View.VISIBLE, gate.findViewById(R.id.pswErrorTip).getVisibility());
		assertFalse(gate.isFinishing());

		((TextView) gate.findViewById(R.id.pswTO)).setText("5673494");
		gate.findViewById(R.id.comfireTO).performClick();
		assertTrue(gate.isFinishing());
		Intent upload = shadowOf(gate).getNextStartedActivity();
		assertEquals(UploadInfoActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals("1", upload.getStringExtra("type"));
	}

	private static UploadInfoActivity uploadForm(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadInfoActivity.class).putExtra("type", type)
				.putExtra("tCode", "10310").putExtra("tName", "name");
		UploadInfoActivity form = Robolectric.buildActivity(UploadInfoActivity.class, intent).setup().get();
		((CustomApplication) form.getApplication()).setHost(Phone.host());
		return form;
	}

	private static void fill(UploadInfoActivity form, String corName, String address, String price, String person, String phone) {
		((TextView) form.findViewById(R.id.cornameUI)).setText(corName);
		((TextView) form.findViewById(R.id.coraddrUI)).setText(address);
		((TextView) form.findViewById(R.id.priceUI)).setText(price);
		((TextView) form.findViewById(R.id.sellpersonUI)).setText(person);
		((TextView) form.findViewById(R.id.phoneUI)).setText(phone);
	}

	private static String uploadToast(UploadInfoActivity form) {
		ShadowToast.reset();
		form.findViewById(R.id.uploadUI).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static String offers(String tCode) throws Exception {
		return new Scanner(new java.net.URL(Phone.host() + "/servlet/sellinfoservlet?reqMode=1&tCode=" + tCode).openStream(),
				"UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void theFormsChecksComeInOrder() throws Exception {
		UploadInfoActivity form = uploadForm("2");
		assertEquals("name", text(form, R.id.ironnametext_1));
		String long16 = "1234567890123456";
		fill(form, long16 + "12345", "", "", "", "");
		assertEquals("商家名称长度超过20", uploadToast(form));
		fill(form, "", long16 + long16 + long16 + long16, "", "", "");
		assertEquals("商家地址长度超过60", uploadToast(form));
		fill(form, "", "", "", "", "");
		assertEquals("售价不能为空", uploadToast(form));
		fill(form, "", "", long16, "", "");
		assertEquals("售价字符个数超过15", uploadToast(form));
		fill(form, "", "", "4000", "", "");
		assertEquals("联系人不能为空", uploadToast(form));
		fill(form, "", "", "4000", "12345678901", "");
		assertEquals("联系人字符个数超过10", uploadToast(form));
		fill(form, "", "", "4000", "wang", "");
		assertEquals("联系电话不能为空", uploadToast(form));
		fill(form, "", "", "4000", "wang", long16);
		assertEquals("电话号码长度超过15", uploadToast(form));
		fill(form, "", "", "4000", "wang", "13800000000");
		assertNull(uploadToast(form));
		Phone.runStartedServices();
		Phone.waitFor(() -> form.findViewById(R.id.uploadSucUI).getVisibility() == View.VISIBLE);
		String offers = offers("10310");
		assertTrue(offers, offers.contains("\"price\":\"4000\"") && offers.contains("\"type\":\"2\",\"sellperson\":\"wang\""));
	}

	/** Opens the type picker from the form and returns it with the intent that started it. */
	private static SelectTypeActivity openPicker(UploadInfoActivity form, Intent[] started) {
		form.findViewById(R.id.ironnametext_2).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		started[0] = pick.intent;
		return Robolectric.buildActivity(SelectTypeActivity.class, pick.intent).setup().get();
	}

	@Test
	public void typeOneTakesItsCodeFromThePickerAndUploads() throws Exception {
		UploadInfoActivity form = uploadForm("1");
		fill(form, "company", "street 1", "4000", "wang", "13800000000");
		assertEquals("请选择商品名称", uploadToast(form));

		Intent[] started = new Intent[1];
		SelectTypeActivity picker = openPicker(form, started);
		String name = picker.getString(R.string.hanguan);
		ViewGroup names = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		names = (ViewGroup) names.getChildAt(0);
		assertEquals(34, names.getChildCount());
		for (int i = 0; i < names.getChildCount(); i++) {
			if (name.equals(((TextView) names.getChildAt(i)).getText().toString())) {
				names.getChildAt(i).performClick();
			}
		}
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(name, text(form, R.id.ironnametext_2));

		picker = openPicker(form, started);
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("No", shadowOf(picker).getResultIntent().getStringExtra("ironName"));
		shadowOf(form).receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(name, text(form, R.id.ironnametext_2));

		assertNull(uploadToast(form));
		Phone.runStartedServices();
		Phone.waitFor(() -> form.findViewById(R.id.uploadSucUI).getVisibility() == View.VISIBLE);
		String offers = offers("10101");
		assertTrue(offers, offers.contains("\"corname\":\"company\",\"address\":\"street 1\""));
		assertTrue(offers, offers.contains("\"type\":\"1\""));
		form.findViewById(R.id.uploadsucbutton).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void anUnreachableServerShowsTheFailurePanel() throws Exception {
		UploadInfoActivity form = uploadForm("2");
		try (ServerSocket free = new ServerSocket(0)) {
			((CustomApplication) form.getApplication()).setHost("http://127.0.0.1:" + free.getLocalPort());
		}
		fill(form, "company", "", "4000", "wang", "13800000000");
		form.findViewById(R.id.uploadUI).performClick();
		Phone.runStartedServices();
		Phone.waitFor(() -> form.findViewById(R.id.uploadFalUI).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, form.findViewById(R.id.uploadSucUI).getVisibility());
		form.findViewById(R.id.uploadfalbutton).performClick();
		assertEquals(View.GONE, form.findViewById(R.id.uploadFalUI).getVisibility());
		assertFalse(form.isFinishing());
	}

	@Test
	public void aRefusedServiceStartShowsTheFailurePanel() throws Exception {
		UploadInfoActivity form = uploadForm("2");
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.LOLLIPOP;
		fill(form, "company", "", "4000", "wang", "13800000000");
		form.findViewById(R.id.uploadUI).performClick();
		Phone.waitFor(() -> form.findViewById(R.id.uploadFalUI).getVisibility() == View.VISIBLE);
	}
}
