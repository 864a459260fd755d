/*
 * Runs the offer list for a steel type code against a local server started through Phone,
 * uploading offers over HTTP first and then opening the list with that code. Loading happens in
 * services the list starts, so each step that loads runs the started services and then waits on a
 * condition over the list's rows and footers. Rows sit behind a header in a HeaderViewListAdapter,
 * so item positions and child views are offset by one. Each test uses a different type code,
 * keeping the offer counts it expects apart from those of the others.
 */
package cn.vallavik.bjironpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vallavik.Phone;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.SellInfoBean;
import cn.vallavik.utils.CommonUtils;

/** The offers of one steel type, from the stand-in server, and calling a seller. */
@RunWith(RobolectricTestRunner.class)
public class IronPriceInfoListActivityTest {

	@Before
	public void setUp() throws Exception {
		Phone.startServer();
		// the main screen sets the host before the grid opens a list
		Robolectric.buildActivity(MainActivity.class).setup();
		// Clears the services recorded while the main screen launched, so the later runs of
		// started services cover only what the list starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
	}

	/** Uploads an offer the way UploadSellInfoService does. */
	private static void upload(String tCode, int n) throws Exception {
		// Fields grow with n: offer 22 has price 4022, phone 138000022 and company22, so rows can
		// be matched to their upload.
		SellInfoBean bean = new SellInfoBean();
		bean.setTCode(tCode);
		bean.setPrice("40" + n);
		bean.setCorName("company" + n);
		bean.setAddress("street " + n);
		bean.setSellPerson("seller" + n);
		bean.setPhone("1380000" + n);
		bean.setType("2");
		// Fails at once if the server does not accept the upload, before any list is opened.
		assertTrue(CommonUtils.sendPOSTRequest(CommonUtils.getSaveSellInfoUrl(Phone.host(), bean), bean, "UTF-8"));
	}

	private static IronPriceInfoListActivity open(String tCode) throws Exception {
		// The name extra comes back as tName when the upload screen is opened from this list.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IronPriceInfoListActivity.class)
				.putExtra("tCode", tCode).putExtra("name", "name");
		IronPriceInfoListActivity list = Robolectric.buildActivity(IronPriceInfoListActivity.class, intent).setup().get();
		// The first page is fetched by a service the list starts, which is run here so the rows
		// can arrive.
		Phone.runStartedServices();
		return list;
	}

	private static ListView rows(IronPriceInfoListActivity list) {
		return (ListView) list.findViewById(R.id.myironpriceinfolist);
	}

	private static int count(IronPriceInfoListActivity list) {
		// Counts only the wrapped adapter, leaving out the header and footer views.
		return ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter().getCount();
	}

	private static Object field(IronPriceInfoListActivity list, int row, String key) {
		// Item position 0 is the header, so data row r sits at r + 1.
		return ((Map<?, ?>) rows(list).getAdapter().getItem(row + 1)).get(key);
	}

	private static boolean shown(IronPriceInfoListActivity list, int id) {
		return list.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Uploads offers 1 to n of a steel type and opens its list on a full first page. */
	private static IronPriceInfoListActivity openFullPage(String tCode, int offers) throws Exception {
		for (int n = 1; n <= offers; n++) {
			upload(tCode, n);
		}
		IronPriceInfoListActivity list = open(tCode);
		// A full first page is 20 rows with the more footer shown; this returns only after both
		// hold.
		Phone.waitFor(() -> count(list) == 20 && shown(list, R.id.more));
		return list;
	}

	@Test
	public void offersNewestFirstWithMoreRefreshCallAndUpload() throws Exception {
		IronPriceInfoListActivity list = openFullPage("10305", 22);
		// Newest first: of 22 offers the first page holds company22 down to company3, since 22 −
		// 19 = 3.
		assertEquals("company22", field(list, 0, "corname"));
		assertEquals("company3", field(list, 19, "corname"));
		// Child 0 is the header, so child 1 is the first offer.
		View first = rows(list).getChildAt(1);
		assertEquals("4022", ((TextView) first.findViewById(R.id.price)).getText().toString());
		assertEquals("seller22", ((TextView) first.findViewById(R.id.sellperson)).getText().toString());
		assertEquals("138000022", ((TextView) first.findViewById(R.id.phone)).getText().toString());
		assertEquals("street 22", ((TextView) first.findViewById(R.id.comAddress)).getText().toString());
		// The upload time is formatted starting with a yyyy-MM-dd date and a space.
		assertTrue(((TextView) first.findViewById(R.id.uploadtime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));

		Phone.scrollToEnd(rows(list));
		Phone.runStartedServices();
		// The second page holds the remaining two offers, company2 and company1, making 22 rows,
		// and the loadFull footer is shown.
		Phone.waitFor(() -> count(list) == 22 && shown(list, R.id.loadFull));
		assertEquals("company1", field(list, 21, "corname"));

		upload("10305", 23);
		Phone.pullToRefresh(rows(list));
		assertTrue(shown(list, R.id.refreshing));
		Phone.runStartedServices();
		Phone.waitFor(() -> "company23".equals(field(list, 0, "corname")));
		// A refresh reloads the first page and replaces the rows, so the count drops from 22 back
		// to 20 with the new offer on top.
		assertEquals(20, count(list));

		// Clicking an offer opens the confirmation screen carrying that row's phone number.
		rows(list).performItemClick(rows(list).getChildAt(1), 1, 0);
		Intent tip = shadowOf(list).getNextStartedActivity();
		assertEquals("138000023", tip.getStringExtra("phoneNum"));
		DailPhoneTipActivity call = Robolectric.buildActivity(DailPhoneTipActivity.class, tip).setup().get();
		// Confirm dials the number with ACTION_CALL and finishes; a second instance checks that
		// cancel finishes too.
		call.findViewById(R.id.comfire).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:138000023", dial.getDataString());
		assertTrue(call.isFinishing());
		call = Robolectric.buildActivity(DailPhoneTipActivity.class, tip).setup().get();
		call.findViewById(R.id.concel).performClick();
		assertTrue(call.isFinishing());

		list.findViewById(R.id.uploadsellinfo).performClick();
		Intent upload = shadowOf(list).getNextStartedActivity();
		assertEquals(UploadInfoActivity.class.getName(), upload.getComponent().getClassName());
		// The upload screen receives type 2 along with the list's code and name.
		assertEquals("2", upload.getStringExtra("type"));
		assertEquals("10305", upload.getStringExtra("tCode"));
		assertEquals("name", upload.getStringExtra("tName"));
	}

	@Test
	public void noOffersAndARefusedRequestShowTheirFooters() throws Exception {
		// A code with no uploads ends on the noData footer; a list opened with no code ends on
		// connectFail.
		IronPriceInfoListActivity empty = open("10499");
		Phone.waitFor(() -> shown(empty, R.id.noData));
		IronPriceInfoListActivity refused = open(null);
		Phone.waitFor(() -> shown(refused, R.id.connectFail));
	}

	@Test
	public void anUnreachableServerEndsLoadMoreAndTheRefresh() throws Exception {
		IronPriceInfoListActivity list = openFullPage("10306", 20);
		// Port 0 picks a free port and closing the socket leaves nothing listening there, so
		// requests to that host fail to connect.
		try (ServerSocket free = new ServerSocket(0)) {
			((CustomApplication) list.getApplication()).setHost("http://127.0.0.1:" + free.getLocalPort());
		}
		Phone.scrollToEnd(rows(list));
		assertTrue(shown(list, R.id.loading));
		Phone.runStartedServices();
		// A failed next-page load ends on the connectFail footer.
		Phone.waitFor(() -> shown(list, R.id.connectFail));

		Phone.pullToRefresh(rows(list));
		assertTrue(shown(list, R.id.refreshing));
		Phone.runStartedServices();
		Phone.waitFor(() -> !shown(list, R.id.refreshing));
		// The failed refresh ends the refreshing state and keeps the 20 rows already shown.
		assertEquals(20, count(list));
	}

	@Test
	public void aRefusedServiceStartEndsLoadMoreAndTheRefresh() throws Exception {
		IronPriceInfoListActivity list = openFullPage("10307", 20);
		// With the target raised to LOLLIPOP the list's service start is refused, so scrolling
		// ends at connectFail at once with no loading footer, and a pull to refresh never enters
		// the refreshing state.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.LOLLIPOP;
		Phone.scrollToEnd(rows(list));
		assertTrue(shown(list, R.id.connectFail));
		assertFalse(shown(list, R.id.loading));
		Phone.pullToRefresh(rows(list));
		assertFalse(shown(list, R.id.refreshing));
		assertEquals(20, count(list));
	}
}
