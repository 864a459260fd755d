package cn.vallavik.bjironpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.vallavik.customview.CustomApplication;

/** Each formula group of the calculate button, its save buttons and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class IronPriceCountActivityTest {

	private IronPriceCountActivity calculator;

	@Before
	public void setUp() {
		calculator = Robolectric.buildActivity(IronPriceCountActivity.class).setup().get();
	}

	/** Opens the drop-down under the anchor and taps the entry with that label. */
	private void pick(int anchor, String label) {
		calculator.findViewById(anchor).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.dropList);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, list);
			if (label.equals(((TextView) item).getText().toString())) {
				item.performClick();
				return;
			}
		}
		fail("no entry " + label);
	}

	private void type(int field, String text) {
		((EditText) calculator.findViewById(field)).setText(text);
	}

	/** Taps calculate and returns the result the dialog shows, or null when none opens. */
	private String calculate() {
		ShadowAlertDialog.reset();
		calculator.findViewById(R.id.pricecountret).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tipCountRet_CA)).getText().toString();
	}

	private List<Map<String, String>> priceTab() {
		return ((CustomApplication) calculator.getApplication()).priceTab;
	}

	private void assertResult(String price, String weight) {
		assertEquals("价格为：" + price + "元" + (weight == null ? "" : "\r\n重量为：" + weight + "吨"), calculate());
	}

	@Test
	public void sectionsByMetreWeightSavedFromTheDialog() {
		pick(R.id.selectType_c, "等边角钢");
		pick(R.id.selectGuiGe, "50*50*5");
		assertEquals("3.77", ((TextView) calculator.findViewById(R.id.metreWeight_)).getText().toString());
		type(R.id.length_1, "6");
		type(R.id.amount_1, "10");
		type(R.id.price_xc_1, "4200");
		assertResult("949.20", "0.226");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.saveCountRet_CA).performClick();
		assertEquals(1, priceTab().size());
		Map<String, String> row = priceTab().get(0);
		assertEquals("等角角钢\r\n(50*50*5*6)", row.get("ironType"));
		assertEquals("949.20", row.get("ironPrice"));
		assertEquals("0.226", row.get("ironWeight"));
		assertEquals("10", row.get("ironNumber"));
		assertEquals("4200.00", row.get("ironSinglePrice"));
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void theInlineSaveAppendsTheLastResult() {
		pick(R.id.selectType_c, "螺纹");
		type(R.id.zhijing_2, "20");
		type(R.id.length_2, "9");
		type(R.id.amount_2, "10");
		type(R.id.price_xc_2, "4000");
		assertResult("888.00", "0.222");
		calculator.findViewById(R.id.saveCountRet).performClick();
		Map<String, String> row = priceTab().get(0);
		assertEquals("螺纹\r\n(20*9)", row.get("ironType"));
		assertEquals("888.00", row.get("ironPrice"));
		assertNull(row.get("ironSinglePrice"));
		assertEquals(View.GONE, calculator.findViewById(R.id.viewCountRet).getVisibility());
	}

	@Test
	public void squareBar() {
		pick(R.id.selectType_c, "方钢");
		type(R.id.bianchang_4, "20");
		type(R.id.length_4, "6");
		type(R.id.amount_4, "10");
		type(R.id.price_xc_4, "4000");
		assertResult("752.00", "0.188");
	}

	@Test
	public void flatBar() {
		pick(R.id.selectType_c, "扁钢");
		type(R.id.width_c_3, "50");
		type(R.id.height_c_3, "5");
		type(R.id.length_3, "6");
		type(R.id.amount_3, "10");
		type(R.id.price_xc_3, "4000");
		assertResult("472.00", "0.118");
	}

	@Test
	public void seamlessPipe() {
		pick(R.id.selectType_c, "无缝管");
		type(R.id.waijing_5, "89");
		type(R.id.binghou_5, "4");
		type(R.id.length_5, "6");
		type(R.id.amount_5, "10");
		type(R.id.price_xc_5, "5000");
		assertResult("2515.00", "0.503");
	}

	@Test
	public void rectangularTube() {
		pick(R.id.selectType_c, "矩管");
		type(R.id.bianchang_6, "100");
		type(R.id.biankuan_6, "50");
		type(R.id.houdu_6, "3");
		type(R.id.length_6, "6");
		type(R.id.amount_6, "10");
		type(R.id.price_xc_6, "5000");
		assertResult("2120.00", "0.424");
	}

	@Test
	public void squareTube() {
		pick(R.id.selectType_c, "方管");
		type(R.id.bianchang_7, "40");
		type(R.id.hight_7, "2");
		type(R.id.length_7, "6");
		type(R.id.amount_7, "10");
		type(R.id.price_xc_7, "5000");
		assertResult("755.00", "0.151");
	}

	@Test
	public void spiralPipe() {
		pick(R.id.selectType_c, "螺旋管");
		type(R.id.waijing_8, "219");
		type(R.id.binghou_8, "6");
		type(R.id.length_8, "12");
		type(R.id.price_xc_8, "5000");
		assertResult("1920.00", "0.384");
	}

	@Test
	public void plates() {
		pick(R.id.selectType_c, "钢板");
		type(R.id.houdu_10, "10");
		type(R.id.width_10, "1.5");
		type(R.id.length_10, "6");
		type(R.id.amount_10, "2");
		type(R.id.price_xc_10, "4000");
		assertResult("5652.00", "1.413");
	}

	@Test
	public void chequerPlate() {
		pick(R.id.selectType_c, "花纹板");
		pick(R.id.selectGuiGe, "4mm");
		type(R.id.width_9, "1.5");
		type(R.id.length_9, "6");
		type(R.id.amount_9, "2");
		type(R.id.price_xc_9, "4000");
		assertResult("2476.00", "0.619");
	}

	@Test
	public void weldedPipe() {
		pick(R.id.selectType_c, "焊管");
		pick(R.id.selectGuiGe, "DN25");
		type(R.id.amount_11, "10");
		type(R.id.price_xc_11, "4000");
		assertResult("580.00", "0.145");
	}

	@Test
	public void plasticLinedPipeHasNoWeight() {
		pick(R.id.selectType_c, "衬塑钢管(冷水)");
		type(R.id.length_14, "6");
		type(R.id.amount_14, "10");
		type(R.id.price_14, "25");
		calculator.findViewById(R.id.pricecountret).performClick();
		assertEquals("请先选择规格！", ShadowToast.getTextOfLatestToast());
		pick(R.id.selectGuiGe, "DN20");
		assertResult("1500.00", null);
	}

	@Test
	public void processingFee() {
		pick(R.id.selectType_c, "加工费");
		assertEquals(View.GONE, calculator.findViewById(R.id.selectCountTypeLL_c).getVisibility());
		type(R.id.amount_12, "20");
		type(R.id.price_12, "3.5");
		assertResult("70.00", "0.0");
	}

	@Test
	public void freight() {
		pick(R.id.selectType_c, "运费");
		type(R.id.amount_13, "3");
		type(R.id.price_13, "500");
		assertResult("1500.00", "0.0");
	}

	@Test
	public void weighedWithASpecFromTheTable() {
		pick(R.id.selectCountType_c, "过磅重量计算");
		pick(R.id.selectType_c, "槽钢");
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.countprice_15).getVisibility());
		assertEquals(View.GONE, calculator.findViewById(R.id.guige_page_15).getVisibility());
		type(R.id.amount_15, "10");
		type(R.id.weight_15, "1.5");
		type(R.id.price_15, "4000");
		calculator.findViewById(R.id.pricecountret).performClick();
		assertEquals("请先选择规格！", ShadowToast.getTextOfLatestToast());
		pick(R.id.selectGuiGe, "10#");
		type(R.id.length_15, "6");
		assertResult("6000.00", "1.5");
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.saveCountRet_CA).performClick();
		assertEquals("槽钢-数量\r\n(10#*6m)", priceTab().get(0).get("ironType"));
	}

	@Test
	public void byCountWithATypedSpec() {
		pick(R.id.selectType_c, "扁钢");
		pick(R.id.selectCountType_c, "按数量计算");
		assertEquals(View.GONE, calculator.findViewById(R.id.countprice_3).getVisibility());
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.guige_page_16).getVisibility());
		type(R.id.guige_16, "50*5");
		type(R.id.amount_16, "10");
		type(R.id.price_16, "30");
		assertResult("300.00", "0.0");
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.saveCountRet_CA).performClick();
		assertEquals("扁钢-数量\r\n(50*5)", priceTab().get(0).get("ironType"));
	}

	@Test
	public void errorPaths() {
		assertNull(calculate());
		assertEquals("请先选择钢材类别！", ShadowToast.getTextOfLatestToast());

		pick(R.id.selectType_c, "圆钢");
		type(R.id.zhijing_2, "20");
		type(R.id.price_xc_2, "4000");
		assertNull(calculate());
		assertEquals("请先输入长度！", ShadowToast.getTextOfLatestToast());

		type(R.id.length_2, "9");
		type(R.id.amount_2, "2.5");
		assertNull(calculate());
		assertEquals("您输入的数据有误，请您检查！", ShadowToast.getTextOfLatestToast());

		pick(R.id.selectCountType_c, "过磅重量计算");
		type(R.id.guige_15, "");
		calculator.findViewById(R.id.pricecountret).performClick();
		assertEquals("请先选择规格！", ShadowToast.getTextOfLatestToast());
	}
}
