package cn.vallavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cn.vallavik.bjironpro.IronPriceInfoListActivity;
import cn.vallavik.customview.CustomTextView;

/** The steel type grid of MainActivityUtils.setContent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityUtilsTest {

	@Test
	public void eachTypeFillsRowsOfFourAndANamedCellOpensItsOffers() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TableRow row = new TableRow(activity);
		GridView grid = new GridView(activity);
		row.addView(grid);
		activity.setContentView(row);
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, row.getWidth());

		String[] types = { "1", "2", "3", "4" };
		int[] cells = { 8, 8, 16, 8 };
		int[] named = { 8, 7, 14, 5 };
		for (int t = 0; t < types.length; t++) {
			MainActivityUtils.setContent(activity, row, types[t]);
			ShadowLooper.idleMainLooper();
			ListAdapter adapter = grid.getAdapter();
			assertEquals(4, grid.getNumColumns());
			assertEquals(cells[t], adapter.getCount());
			for (int i = 0; i < adapter.getCount(); i++) {
				CustomTextView cell = (CustomTextView) adapter.getView(i, null, grid);
				String name = cell.getText().toString();
				int background = ((BitmapDrawable) cell.getBackground()).getBitmap().getPixel(0, 0);
				assertEquals(row.getWidth() / 4, cell.getMaxWidth());
				assertEquals(0xfffffaf0, cell.getCurrentTextColor());
				if (i < named[t]) {
					assertEquals(name, CommonUtils.getIronCode(name), cell.gettCode());
					assertEquals(0xff1c3a5a, background);
				} else {
					assertEquals("", name);
					assertEquals(0xff2b2b2b, background);
				}
				grid.performItemClick(cell, i, i);
				Intent open = shadowOf(activity).getNextStartedActivity();
				if (i < named[t]) {
					assertEquals(IronPriceInfoListActivity.class.getName(), open.getComponent().getClassName());
					assertEquals(cell.gettCode(), open.getStringExtra("tCode"));
					assertEquals(name, open.getStringExtra("name"));
				} else {
					assertNull(open);
				}
			}
		}
	}
}
