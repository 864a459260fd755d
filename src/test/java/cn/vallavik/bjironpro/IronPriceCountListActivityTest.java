/*
 * Drives the price-list screen against rows placed in the application's shared priceTab before
 * each launch, then checks the rows, the weight and price totals, and what row clicks and buttons
 * do. Row clicks and the more button open popup windows, and the helper reads buttons from
 * whichever popup was shown last, so each popup must be opened right before its button is clicked.
 * The screenshot check registers a media-store provider of its own, reads back the insert it
 * records and removes the written file afterwards.
 */
package cn.vallavik.bjironpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.vallavik.customview.CustomApplication;

/** The price list, its totals, delete, clear and the more-button popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IronPriceCountListActivityTest {

	/**
	 * Built fresh in setUp for each test, after the rows are already in priceTab.
	 */
	private IronPriceCountListActivity list;

	/** A row as the calculator's dialog saves it. */
	static Map<String, String> row(String type, String number, String weight, String singlePrice, String price) {
		// Every value is kept as a string under these five keys; the list's totals come from the
		// ironWeight and ironPrice strings, as the expected totals show.
		Map<String, String> row = new HashMap<String, String>();
		row.put("ironType", type);
		row.put("ironNumber", number);
		row.put("ironWeight", weight);
		row.put("ironSinglePrice", singlePrice);
		row.put("ironPrice", price);
		return row;
	}

	/**
	 * Static and package-visible because the save-screen test reuses these two rows. In this data
	 * each price is weight times per-ton price: 0.226 × 4200.00 = 949.20 and 1.413 × 4000.00 =
	 * 5652.00.
	 */
	static void addTwoRows() {
		CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
		app.priceTab.add(row("等角角钢\r\n(50*50*5*6)", "10", "0.226", "4200.00", "949.20"));
		app.priceTab.add(row("钢板\r\n(10*1.5*6)", "2", "1.413", "4000.00", "5652.00"));
	}

	@Before
	public void setUp() {
		// Rows must be in priceTab before the activity is built, since the list and its totals are
		// checked straight after setup with no reload.
		addTwoRows();
		list = Robolectric.buildActivity(IronPriceCountListActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	private View popupView(int id) {
		// Reads from the most recent popup only, so it finds the button of whichever popup the
		// previous step opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	@Test
	public void rowsAndTotalsFollowADelete() {
		ListView rows = (ListView) list.findViewById(R.id.ironPriceList);
		assertEquals(2, rows.getAdapter().getCount());
		// Totals sum the rows: 0.226 + 1.413 = 1.639 tonnes, shown with three decimals, and 949.20
		// + 5652.00 = 6601.20, shown with two.
		assertEquals("清单总重：1.639吨", text(R.id.totalWeightIPLA));
		assertEquals("清单总价：6601.20元", text(R.id.totalPriceIPLA));

		View second = rows.getChildAt(1);
		assertEquals("5652.00", ((TextView) second.findViewById(R.id.ironPriceListPrice)).getText().toString());
		// Clicking a row opens its popup; the delete button there removes that row and recomputes
		// both totals, leaving only the first row's 0.226 and 949.20.
		rows.performItemClick(second, 1, 1);
		popupView(R.id.del_CLID).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("清单总重：0.226吨", text(R.id.totalWeightIPLA));
		assertEquals("清单总价：949.20元", text(R.id.totalPriceIPLA));

		// Runs work waiting on the main looper so the list's children match the one remaining row
		// before child 0 is clicked.
		ShadowLooper.idleMainLooper();
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		popupView(R.id.del_CLID).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		// With no rows the totals still print at full precision, 0.000 and 0.00, rather than
		// blank.
		assertEquals("清单总重：0.000吨", text(R.id.totalWeightIPLA));
		assertEquals("清单总价：0.00元", text(R.id.totalPriceIPLA));
	}

	@Test
	public void clearEmptiesTheListAndClosesARowsDeletePopup() {
		ListView rows = (ListView) list.findViewById(R.id.ironPriceList);
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		// The row's delete popup is open when clear is pressed; clear must dismiss it as well as
		// empty priceTab, the adapter and the totals.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		list.findViewById(R.id.clearListDataIPLA).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertTrue(((CustomApplication) list.getApplication()).priceTab.isEmpty());
		assertEquals(0, ((ListView) list.findViewById(R.id.ironPriceList)).getAdapter().getCount());
		assertEquals("清单总重：0.000吨", text(R.id.totalWeightIPLA));
		assertEquals("清单总价：0.00元", text(R.id.totalPriceIPLA));
	}

	@Test
	public void saveAndHistoryOpenTheirScreens() {
		list.findViewById(R.id.moreOpe_IPCL).performClick();
		popupView(R.id.save_CLMO).performClick();
		// The save popup passes the totals as bare numbers, without the unit suffixes the screen
		// shows.
		Intent save = shadowOf(list).getNextStartedActivity();
		assertEquals(IronPriceCountListSaveActivity.class.getName(), save.getComponent().getClassName());
		assertEquals("1.639", save.getStringExtra("totalWeight"));
		assertEquals("6601.20", save.getStringExtra("totalPrice"));

		// History is opened straight from a screen button, not through the popup.
		list.findViewById(R.id.viewHistoryIPLA).performClick();
		assertEquals(IronPriceCountListHistoryActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The phone's media store as it treats an app that targets API 19 (legacy storage, where an
	 * insert may name the file's path); Robolectric's own refuses that to every app.
	 */
	private static class LegacyMediaStore extends ContentProvider {
		public boolean onCreate() {
			return true;
		}
		/**
		 * Accepts every insert and answers with the given URI plus id 1; the insert is still
		 * recorded by the content-resolver shadow, which is what the test reads back.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, 1);
		}
		/**
		 * The remaining operations return null or zero and are not exercised by the assertions
		 * here.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}
		public String getType(Uri uri) {
			return null;
		}
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cutWritesAPngAndAddsItToTheGallery() throws Exception {
		// The app writes under /sdcard/bjgc, so /sdcard must exist on the host file system and
		// storage must report as mounted before cut is pressed.
		new File("/sdcard").mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under the media-store authority so the gallery insert reaches
		// LegacyMediaStore instead of the default provider.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
		list.findViewById(R.id.moreOpe_IPCL).performClick();
		popupView(R.id.cut_CLMO).performClick();
		assertEquals("截图成功", ShadowToast.getTextOfLatestToast());

		ShadowContentResolver resolver = shadowOf(list.getContentResolver());
		ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
		// The DATA column names the path the app wrote, which is read back to check the file
		// itself.
		File png = new File(insert.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
		try {
			assertEquals("/sdcard/bjgc", png.getParent());
			byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
			// A PNG file starts with 0x89 followed by PNG; copyOf pads a shorter file with zeros,
			// so a truncated file fails this assertion rather than throwing.
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		} finally {
			// Deletes the image even on failure, since it lands on the real file system and would
			// outlive the test.
			png.delete();
		}
	}
}
