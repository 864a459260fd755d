/*
 * Checks saving the current price list to the app's database, paging through saved lists, and
 * opening and deleting one. Lists are written through the same DB services the screens use, each
 * with one row, and read back through them after the screens act. The history list wraps its rows
 * with header and footer views, so rows are read from the wrapped adapter while child views and
 * click positions are offset by one.
 */
package cn.vallavik.bjironpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.vallavik.Phone;
import cn.vallavik.sqlite.dbservice.IronPriceListDbService;
import cn.vallavik.sqlite.dbservice.IronPriceListItemDbService;
import cn.vallavik.sqlite.domain.IronPriceList;
import cn.vallavik.sqlite.domain.IronPriceListItem;
import cn.vallavik.widget.MyListView;

/** Saving the price list, the saved lists and a saved list's detail. */
@RunWith(RobolectricTestRunner.class)
public class SavedPriceListsTest {

	/**
	 * Created per test instance on the application's context, both to seed lists and to read back
	 * what the screens stored.
	 */
	private final IronPriceListDbService lists = new IronPriceListDbService(RuntimeEnvironment.getApplication());

	/** Saves a list of one row through the app's DB services, as the save screen does. */
	private String saveList(String name, long saveTime) {
		// The save time is the millisecond value as a string; the history orders lists by it,
		// newest first, as the paging check shows.
		IronPriceList list = new IronPriceList();
		list.setName(name);
		list.setSaveTime("" + saveTime);
		list.setTotalWeight("0.226");
		list.setTotalPrice("949.20");
		// The returned id links the item row to its list and is what the detail screen later
		// receives as listId.
		String id = lists.saveIronPriceList(list);
		IronPriceListItem item = new IronPriceListItem();
		item.setIronListId(id);
		item.setName("角钢");
		item.setAmount("10");
		item.setWeight("0.226");
		item.setSinglePrice("4200.00");
		item.setPrice("949.20");
		new IronPriceListItemDbService(RuntimeEnvironment.getApplication()).saveIronPriceListItem(item);
		return id;
	}

	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String name(ListView list, int row) {
		return (String) ((Map<?, ?>) rows(list).getItem(row)).get("name");
	}

	@Test
	public void saveStoresTheListAndItsRows() {
		// Puts the two rows of the list test into priceTab, whose contents the save screen stores
		// as items.
		IronPriceCountListActivityTest.addTwoRows();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IronPriceCountListSaveActivity.class)
				.putExtra("totalWeight", "1.639").putExtra("totalPrice", "6601.20");
		IronPriceCountListSaveActivity save = Robolectric.buildActivity(IronPriceCountListSaveActivity.class, intent)
				.setup().get();
		// The name field starts with a default name, replaced here before confirming.
		assertEquals("钢材价格清单", ((TextView) save.findViewById(R.id.saveName_IPCLS)).getText().toString());
		((TextView) save.findViewById(R.id.saveName_IPCLS)).setText("工地一");
		save.findViewById(R.id.comfire_IPCLS).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(save.isFinishing());

		// Page 1 of the saved lists; only one list is saved in this test, so the page holds just
		// it.
		List<IronPriceList> saved = lists.getIronPriceListInfo(1, "");
		assertEquals(1, saved.size());
		assertEquals("工地一", saved.get(0).getName());
		assertEquals("1.639", saved.get(0).getTotalWeight());
		assertEquals("6601.20", saved.get(0).getTotalPrice());
		List<IronPriceListItem> items = lists.getIronPriceListItems(saved.get(0).getId());
		// Items keep priceTab's order, so index 1 is the second row, its name stored with the line
		// break included.
		assertEquals(2, items.size());
		assertEquals("钢板\r\n(10*1.5*6)", items.get(1).getName());
		assertEquals("2", items.get(1).getAmount());
		assertEquals("1.413", items.get(1).getWeight());
		assertEquals("4000.00", items.get(1).getSinglePrice());
		assertEquals("5652.00", items.get(1).getPrice());
	}

	@Test
	public void savedListsNewestFirstTenAPageWithRefreshAndMore() {
		for (int i = 1; i <= 11; i++) {
			// Save times rise by 1000 ms with i, from 1700000001000 to 1700000011000, so list 11
			// is the newest.
			saveList("清单" + i, 1700000000000L + i * 1000);
		}
		IronPriceCountListHistoryActivity history = Robolectric.buildActivity(IronPriceCountListHistoryActivity.class)
				.setup().get();
		MyListView list = (MyListView) history.findViewById(R.id.list_CLH);
		// Ten lists a page: 11 saved gives a first page of 10 with the more footer.
		assertEquals(10, rows(list).getCount());
		assertEquals("清单11", name(list, 0));
		assertEquals(View.VISIBLE, list.findViewById(R.id.more).getVisibility());

		// The assertions follow at once, so the second page must be loaded by the time scrollToEnd
		// returns, adding list 1 as the eleventh row and showing loadFull.
		Phone.scrollToEnd(list);
		assertEquals(11, rows(list).getCount());
		assertEquals("清单1", name(list, 10));
		assertEquals(View.VISIBLE, list.findViewById(R.id.loadFull).getVisibility());

		saveList("清单12", 1700000000000L + 12 * 1000);
		// The refresh reloads only the first page, so list 12 comes first and the count goes back
		// from 11 to 10.
		Phone.pullToRefresh(list);
		assertEquals("清单12", name(list, 0));
		assertEquals(10, rows(list).getCount());
	}

	@Test
	public void detailShowsTheRowsAndDeleteRemovesTheList() {
		String id = saveList("清单", 1700000000000L);
		ActivityController<IronPriceCountListHistoryActivity> historyController = Robolectric
				.buildActivity(IronPriceCountListHistoryActivity.class).setup();
		ListView history = (ListView) historyController.get().findViewById(R.id.list_CLH);
		// Child 1 is the first saved list, after the header.
		history.performItemClick(history.getChildAt(1), 1, 0);
		Intent open = shadowOf(historyController.get()).getNextStartedActivity();
		assertEquals(id, open.getStringExtra("listId"));
		// Totals are handed to the detail screen with their unit suffixes attached.
		assertEquals("0.226吨", open.getStringExtra("weight"));
		assertEquals("949.20元", open.getStringExtra("price"));

		IronPriceListHistoryDetailActivity detail = Robolectric.buildActivity(IronPriceListHistoryDetailActivity.class, open)
				.setup().get();
		ListView rows = (ListView) detail.findViewById(R.id.ironPriceList_LHD);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("角钢", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("name"));
		assertEquals("钢材总重：0.226吨", ((TextView) detail.findViewById(R.id.totalWeight_LHD)).getText().toString());
		assertEquals("钢材总价：949.20元", ((TextView) detail.findViewById(R.id.totalPrice_LHD)).getText().toString());

		// Delete removes the list's items as well as the list and finishes the detail screen.
		detail.findViewById(R.id.deleteList_LHD).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertTrue(lists.getIronPriceListItems(id).isEmpty());
		// Pausing and resuming the history screen, then running queued main-looper work, takes the
		// deleted list out of it and shows the noData footer.
		historyController.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals(0, rows(history).getCount());
		assertEquals(View.VISIBLE, history.findViewById(R.id.noData).getVisibility());
	}
}
