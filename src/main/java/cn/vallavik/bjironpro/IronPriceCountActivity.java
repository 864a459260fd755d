/*
 * Runs a steel price calculator screen: the user picks a material category and a calculation
 * method from drop-down popups, picks a standard size where the category has a list, fills in the
 * form section that displayPriceCountViews makes visible, and taps the compute button. The compute
 * handler switches on curCountType, which holds the category code for the theoretical-weight forms
 * or 9001/9101 for the weighed and per-quantity forms. It writes the shared result fields ret,
 * weight, number, singlePrice and countType. A reused dialog then shows the result, and saving
 * appends a string map to the application-wide priceTab list. Picking a category clears the chosen
 * size, so the size has to be chosen after the category.
 */
package cn.vallavik.bjironpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.customview.CustomTextView;
import cn.vallavik.domain.ScreenSize;
import cn.vallavik.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class IronPriceCountActivity extends CustomActivity {

	/**
	 * Shows the name of the chosen calculation method; only the method popup's item click writes
	 * it.
	 */
	private TextView selectCountTypeText;
	/**
	 * Row holding the method selector; displayPriceCountViews hides it for processing fee (-1) and
	 * freight (0), which have a single calculation each.
	 */
	private LinearLayout selectCountTypeLL;
	/**
	 * Inline result text written by every successful compute branch, alongside the dialog text
	 * that the handler builds separately.
	 */
	private TextView countRetText;
	/**
	 * Inline result panel; the save and cancel buttons in onCreate set it to GONE, and nothing in
	 * this class sets it visible.
	 */
	private LinearLayout viewCountRet;
	/**
	 * Holds the weight string of the chosen size as text, filled by the size popup and cleared
	 * when a category is picked; the checker plate, welded/galvanized pipe and angle-group
	 * branches parse it, and an empty value means no size was chosen yet.
	 */
	private TextView metreWeightValue;// 米重
	private TextView metreWeightText;// 重量文字
	/**
	 * Free-text size input rows of the weighed (15) and per-quantity (16) forms; they are hidden
	 * when the category offers a size list and shown otherwise.
	 */
	private LinearLayout guiGePage15;
	private LinearLayout guiGePage16;

	/**
	 * Shows the chosen category name; the weighed and per-quantity branches use its text as the
	 * start of the saved label.
	 */
	private TextView selectText;
	/**
	 * Size selector button whose text is the chosen size, reset to the placeholder 请选择 on every
	 * category change; the lined-pipe, weighed and per-quantity branches compare against that
	 * placeholder to detect "no size chosen".
	 */
	private TextView selectGuiGe;

	private LinearLayout selectClassLayout;
	private LinearLayout selectTypeLayout;

	/**
	 * Row around the per-size weight display; shown for list-based theoretical forms except
	 * plastic-lined pipe, and hidden in the weighed and per-quantity forms that do not use the
	 * weight.
	 */
	private LinearLayout metreWeightParent;// 米重父控件

	/**
	 * Category list adapter built once in onCreate; each popup opening wraps it in a new ListView.
	 */
	private ArrayAdapter mAdapter;

	private ArrayAdapter mSelectCountTypeAdapter;
	/**
	 * Size list adapter; initGuiGeData replaces it whenever a list-based category is displayed, so
	 * the size popup always lists sizes for the current category.
	 */
	private ArrayAdapter mSelectGuiGeAdapter;

	/**
	 * Three popups; each opening builds a fresh PopupWindow and stores it here, and opening one
	 * first dismisses the others that are showing, so the toggle and onDestroy logic only ever
	 * deals with the latest instance.
	 */
	private PopupWindow popupwindow;// 选择类别
	private PopupWindow popupwindowSelectCountType; // 选择计算类型
	private PopupWindow popupwindowSelectGuiGe; // 选择规格

	/**
	 * Dialog body inflated on the first compute and reused for later ones; because a view can have
	 * only one parent, it is detached from the previous dialog before being set again.
	 */
	private View alertContentView;

	/**
	 * -100 until displayPriceCountViews shows a form; afterwards it is the category code for
	 * theoretical forms, 9001 for the weighed form or 9101 for the per-quantity form, and the
	 * compute switch dispatches on it.
	 */
	private int curCountType = -100;
	/**
	 * View id of the form section currently visible, or -1 before any is shown;
	 * displayPriceCountViews hides it before showing the next, so exactly one form stays visible.
	 */
	private int curLayout = -1;
	/**
	 * Piece, trip or item count from the last successful compute, saved as ironNumber.
	 */
	private int number = 0;

	/**
	 * Starts at 0, which displayPriceCountViews treats like 1 (theoretical forms) because only
	 * values above 1 switch to the weighed or per-quantity forms.
	 */
	private int selectedCountType = 0;// 1:理论重量计算；2：过磅重量计算；3：按数量计算
	/**
	 * -200 until a category is chosen; the method popup only redraws the form when this has been
	 * set.
	 */
	private int countClass = -200;
	/**
	 * Price from the last successful compute; ret, weight, singlePrice and number are overwritten
	 * only after all parsing in a branch succeeds, so a failed parse leaves the previous result in
	 * place.
	 */
	private float ret = 0;
	private float weight = 0.0f; // 重量
	private float singlePrice = 0.0f;
	/**
	 * Label saved as ironType, built per branch as a name, a CRLF line break and the dimensions in
	 * brackets.
	 */
	private String countType = "";// 记录计算过程

	/**
	 * Read once here and used for popup heights.
	 */
	ScreenSize screenSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.iron_price_count);
		// Screen size is needed before any popup opens because popup height is derived from it.
		screenSize = CommonUtils.getScreenSize(this);

		selectText = (TextView) findViewById(R.id.selectText);

		selectCountTypeText = (TextView) findViewById(R.id.selectCountTypeText);
		selectCountTypeLL = (LinearLayout) findViewById(R.id.selectCountTypeLL_c);
		countRetText = (TextView) findViewById(R.id.tipCountRet);
		viewCountRet = (LinearLayout) findViewById(R.id.viewCountRet);
		metreWeightValue = (TextView) findViewById(R.id.metreWeight_);
		metreWeightText = (TextView) findViewById(R.id.guiGeWeightText);
		metreWeightParent = (LinearLayout) findViewById(R.id.mwp_IPC);
		guiGePage15 = (LinearLayout) findViewById(R.id.guige_page_15);
		guiGePage16 = (LinearLayout) findViewById(R.id.guige_page_16);
		TextView saveCountRet = (TextView) findViewById(R.id.saveCountRet);
		TextView unsaveCountRet = (TextView) findViewById(R.id.unsaveCountRet);
		selectGuiGe = (TextView) findViewById(R.id.selectGuiGe);

		ImageButton returnpre = (ImageButton) findViewById(R.id.returnpreIL);
		// Leaves with RESULT_CANCELED and a fixed "ret" extra, the same result that onKeyDown
		// sends for the back key.
		returnpre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("ret", "19840");
				setResult(RESULT_CANCELED, data);
				finish();
			}
		});

		// Each item pairs the integer code that displayPriceCountViews and the compute switch
		// dispatch on with the display text; -1 and 0 are the fee entries without a method choice,
		// and array order is the order shown in the popup.
		SpinnerItem[] types = { new SpinnerItem(-1, "加工费"), new SpinnerItem(0, "运费"),
				new SpinnerItem(1001, "钢板"), new SpinnerItem(9, "花纹板"), new SpinnerItem(7, "方管"),
				new SpinnerItem(6, "矩管"), new SpinnerItem(11, "等边角钢"), new SpinnerItem(13, "槽钢"), new SpinnerItem(14, "工字钢"),
				new SpinnerItem(15, "H型钢"), new SpinnerItem(1101, "焊管"), new SpinnerItem(1102, "镀锌管"),
				new SpinnerItem(3, "扁钢"), new SpinnerItem(21, "圆钢"), new SpinnerItem(1003, "冷板"),
				new SpinnerItem(1004, "镀锌板"), new SpinnerItem(1501, "钢轨"), new SpinnerItem(8, "螺旋管"),
				new SpinnerItem(52, "无缝管"), new SpinnerItem(51, "直缝管"), new SpinnerItem(1401, "衬塑钢管(冷水)"),
				new SpinnerItem(1402, "衬塑钢管(热水)"), new SpinnerItem(22, "螺纹"), new SpinnerItem(1002, "锰板"),
				new SpinnerItem(12, "不等边角钢"), new SpinnerItem(4, "方钢") };
		// The SpinnerItem[] overload of the constructor is chosen here because SpinnerItem[] is
		// more specific than Object[].
		mAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, types);
		selectClassLayout = (LinearLayout) findViewById(R.id.selectType_c);
		selectClassLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.selectType_c:
					// Tapping the row while its popup shows closes it; otherwise the other two
					// popups are closed first so only one list is open at a time.
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					} else {
						if (popupwindowSelectGuiGe != null && popupwindowSelectGuiGe.isShowing()) {
							popupwindowSelectGuiGe.dismiss();
						}
						if (popupwindowSelectCountType != null && popupwindowSelectCountType.isShowing()) {
							popupwindowSelectCountType.dismiss();
						}

						// Popup width matches the tapped row and height is three fifths of the
						// screen, using integer arithmetic, e.g. a height of 1920 gives 1920*3/5 =
						// 1152.
						popupwindow = initPopupWindowView(mAdapter, v.getWidth(),
								screenSize.height * 3 / 5);
						// The fixed offsets shift the list 5 pixels left and 9 pixels down from
						// the row it drops from.
						popupwindow.showAsDropDown(v, -5, 9);
					}
					break;
				}
			}
		});

		// Codes 1, 2 and 3 become selectedCountType; 2 switches the material forms to the weighed
		// form and 3 to the per-quantity form, while 1 keeps the per-category theoretical form.
		SpinnerItem[] countTypes = { new SpinnerItem(1, "理论重量计算"),
				new SpinnerItem(2, "过磅重量计算"), new SpinnerItem(3, "按数量计算") };
		mSelectCountTypeAdapter = new MySelectCountTypeAdapter(this,
				android.R.layout.simple_spinner_item, countTypes);
		selectTypeLayout = (LinearLayout) findViewById(R.id.selectCountType_c);
		selectTypeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle rule as the category row: close when showing, otherwise close the
				// other two and open a new list.
				if (popupwindowSelectCountType != null && popupwindowSelectCountType.isShowing()) {
					popupwindowSelectCountType.dismiss();
				} else {
					if (popupwindowSelectGuiGe != null && popupwindowSelectGuiGe.isShowing()) {
						popupwindowSelectGuiGe.dismiss();
					}
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					// Width is taken from the method row itself rather than from the clicked view,
					// which is the same layout here.
					popupwindowSelectCountType = initPopupWindowView(mSelectCountTypeAdapter,
							selectTypeLayout.getWidth(), screenSize.height * 3 / 5);
					popupwindowSelectCountType.showAsDropDown(v, -5, 9);
				}
			}
		});

		selectGuiGe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.selectGuiGe:
					// Only the category popup is closed before opening the size list; the list
					// shows whatever mSelectGuiGeAdapter initGuiGeData last built.
					if (popupwindowSelectGuiGe != null && popupwindowSelectGuiGe.isShowing()) {
						popupwindowSelectGuiGe.dismiss();
					} else {
						if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();
						}

						LayoutInflater inflater = getLayoutInflater();
						View customView = inflater.inflate(R.layout.droplist, null, false);

						// 获取由selectguige_jg包裹的view
						LinearLayout selectGuiGeJg = (LinearLayout) findViewById(R.id.selectguige_jg);

						ListView listType = (ListView) customView.findViewById(R.id.dropList);
						// The adapter comes from the most recent list-based category, so picking a
						// category before opening this list is what gives it the right sizes.
						listType.setAdapter(mSelectGuiGeAdapter);
						ScreenSize screenSize = CommonUtils.getScreenSize(IronPriceCountActivity.this);
						// Width follows the container around the size button, and the screen size
						// is read again rather than reusing the field.
						popupwindowSelectGuiGe = new PopupWindow(customView,
								selectGuiGeJg.getWidth(), screenSize.height * 3 / 5);

						popupwindowSelectGuiGe.showAsDropDown(v, -5, 9);
						break;
					}
				}
			}
		});

		unsaveCountRet.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				IronPriceCountActivity.this.viewCountRet.setVisibility(View.GONE);
			}
		});

		// Builds the same record as the dialog's save button but without the ironSinglePrice key.
		saveCountRet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Map<String, String> record = new HashMap<String, String>();
				record.put("ironType", countType);
				// Price is kept to two decimals and weight to three, e.g. ret 328.0 is stored as
				// "328.00" and weight 0.082 as "0.082"; number is stored as its decimal text.
				record.put("ironPrice", new DecimalFormat("#0.00").format(ret));
				record.put("ironWeight", new DecimalFormat("#0.000").format(weight));
				record.put("ironNumber", number + "");

				((CustomApplication) getApplication()).priceTab.add(record);

				IronPriceCountActivity.this.viewCountRet.setVisibility(View.GONE);
			}
		});

		// Opens the saved-record list on top of this screen without finishing it.
		TextView cancelPriceCount = (TextView) findViewById(R.id.cancelpricecount);
		cancelPriceCount.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent otherIntent = new Intent(IronPriceCountActivity.this,
						IronPriceCountListActivity.class);
				startActivity(otherIntent);
			}
		});
		// Compute button; on success every branch sets ret, weight, number, singlePrice and
		// countType and then shows the result dialog.
		TextView countPriceRet = (TextView) findViewById(R.id.pricecountret);
		countPriceRet.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Dispatches on curCountType, not on the class and method separately. Each branch
				// checks for empty fields first and returns with a toast, so no dialog opens. A
				// parse error is caught inside the branch and likewise returns after its toast.
				if (IronPriceCountActivity.this.curCountType == -100) {
					Toast.makeText(IronPriceCountActivity.this, "请先选择钢材类别！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Grouped case labels share one input form and one formula and differ only in
					// the name used in the saved label.
					switch (IronPriceCountActivity.this.curCountType) {
					// Processing fee: pieces times fee per piece, e.g. 5 pieces at 12.5 give 62.5,
					// shown as "62.50"; a count such as "5.5" fails Integer.valueOf and is
					// reported by the catch.
					case -1: // 加工费
						String amount__1 = ((EditText) findViewById(R.id.amount_12)).getText()
								.toString();
						String price__1 = ((EditText) findViewById(R.id.price_12)).getText()
								.toString();
						// Unlike the weight-based branches, an empty count here is rejected
						// instead of defaulting to 1.
						if (amount__1 == null || "".equals(amount__1)) {
							Toast.makeText(IronPriceCountActivity.this, "请输入需要加工的钢材数量！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price__1 == null || "".equals(price__1)) {
							Toast.makeText(IronPriceCountActivity.this, "请输入单件钢材加工费！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// number and weight are assigned only after both values parse, so a bad
						// price leaves the previous result intact.
						try {
							int am = Integer.valueOf(amount__1);
							number = am;
							float price = Float.valueOf(price__1);
							ret = am * price;
							weight = 0.0f;
							singlePrice = price;

							IronPriceCountActivity.this.countRetText.setText("加工费为："
									+ new DecimalFormat("#0.00").format(ret) + "元\r\n加工件数为："
									+ am + "件");
							IronPriceCountActivity.this.countType = "加工费\r\n(" + am + "件)";
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						break;
					// Freight: trips times cost per trip, e.g. 3 trips at 200 give 600, shown as
					// "600.00"; weight is zeroed.
					case 0: // 运费
						String amount_0 = ((EditText) findViewById(R.id.amount_13)).getText()
								.toString();
						String price_0 = ((EditText) findViewById(R.id.price_13)).getText()
								.toString();
						if (amount_0 == null || "".equals(amount_0)) {
							Toast.makeText(IronPriceCountActivity.this, "请输入需要运送的趟数！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_0 == null || "".equals(price_0)) {
							Toast.makeText(IronPriceCountActivity.this, "请输入运送一趟的费用！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							int am = Integer.valueOf(amount_0);
							number = am;
							float price = Float.valueOf(price_0);
							ret = am * price;
							singlePrice = price;

							IronPriceCountActivity.this.countRetText.setText("运费为："
									+ new DecimalFormat("#0.00").format(ret) + "元\r\n运送趟数为："
									+ am + "趟");
							IronPriceCountActivity.this.countType = "运费\r\n(" + am + "趟)";
							weight = 0.0f;
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						break;
					// Checker plate needs a chosen size (its weight string), width, length and
					// price; the count defaults to 1.
					case 9: // 花纹板-理论重量计算
						String metreWeight_9 = IronPriceCountActivity.this.metreWeightValue
								.getText().toString();
						String width_9 = ((EditText) findViewById(R.id.width_9)).getText()
								.toString();
						String length_9 = ((EditText) findViewById(R.id.length_9)).getText()
								.toString();
						String amount_9 = ((EditText) findViewById(R.id.amount_9)).getText()
								.toString();
						String price_xc_9 = ((EditText) findViewById(R.id.price_xc_9)).getText()
								.toString();
						// An empty count means a single piece, so only the dimension and price
						// fields are required.
						if (amount_9 == null || "".equals(amount_9)) {
							amount_9 = "1";
						}
						// An empty weight value means no size has been chosen since the last
						// category change, because the category click clears it.
						if (metreWeight_9 == null || "".equals(metreWeight_9)) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (width_9 == null || "".equals(width_9)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入宽度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_9 == null || "".equals(length_9)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_9 == null || "".equals(price_xc_9)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float mw9 = Float.valueOf(metreWeight_9);
							float width9 = Float.valueOf(width_9);
							float len = Float.valueOf(length_9);
							int am = Integer.valueOf(amount_9);
							float price = Float.valueOf(price_xc_9);
							// Example: size weight 34.4, width 1.5, length 6 and count 10 give
							// 34.4*1.5*6*10/1000 = 3.096.
							weight = (mw9 * width9 * len * am / 1000.0f);
							// Rounding through a three-decimal string makes the price use the same
							// weight that is displayed and saved, e.g. 0.08238 becomes 0.082
							// before multiplying by the price.
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							// Label order is size, length, width, e.g. "4mm*6*1.5", using the raw
							// text typed into the fields.
							IronPriceCountActivity.this.countType = "花纹板\r\n("
									+ selectGuiGe.getText().toString() + "*"
									+ length_9 + "*" + width_9 + ")";
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Welded and galvanized pipe multiply the chosen size's weight by the count
					// only; no length is read, e.g. 10 pieces of weight 29.28 give 0.2928, rounded
					// to 0.293.
					case 1101: // 焊管-理论重量计算
					case 1102: // 镀锌管-理论重量计算
						String metreWeight1101 = IronPriceCountActivity.this.metreWeightValue
								.getText().toString();
						String amount_11 = ((EditText) findViewById(R.id.amount_11)).getText()
								.toString();
						String price_xc_11 = ((EditText) findViewById(R.id.price_xc_11)).getText()
								.toString();
						String bihou_11 = ((EditText) findViewById(R.id.bihou_11)).getText()
								.toString();
						// Count defaults to 1; wall thickness is optional and used only in the
						// label.
						if (amount_11 == null || "".equals(amount_11)) {
							amount_11 = "1";
						}
						if (metreWeight1101 == null || "".equals(metreWeight1101)) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_11 == null || "".equals(price_xc_11)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							int am = Integer.valueOf(amount_11);
							float price = Float.valueOf(price_xc_11);
							float mw11 = Float.valueOf(metreWeight1101);
							// Integer count times the parsed size weight, divided by 1000 like
							// every other weight formula here.
							weight = (am * mw11) / 1000.0f;
							weight = Float.valueOf(new DecimalFormat("#0.000")
									.format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");

							// The wall thickness is appended only when entered, giving labels such
							// as "DN50*3.5" or just "DN50".
							if (curCountType == 1101) {
								IronPriceCountActivity.this.countType = "焊管\r\n("
										+ IronPriceCountActivity.this.selectGuiGe.getText()
												.toString()
										+ (bihou_11 != null && !"".equals(bihou_11) ? "*"
												+ bihou_11 : "") + ")";
							} else if (curCountType == 1102) {
								IronPriceCountActivity.this.countType = "镀锌管\r\n("
										+ IronPriceCountActivity.this.selectGuiGe.getText()
												.toString()
										+ (bihou_11 != null && !"".equals(bihou_11) ? "*"
												+ bihou_11 : "") + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Angles, channels, I-beams, H-beams and rails share one form; their weight is
					// the chosen size's weight times length times count over 1000.
					case 11: // 等边角钢-理论重量计算
					case 12: // 不等边角钢-理论重量计算
					case 13: // 槽钢-理论重量计算
					case 14: // 工字钢-理论重量计算
					case 15: // H型钢-理论重量计算
					case 1501: // 钢轨-理论重量计算
						String metreWeight_1 = IronPriceCountActivity.this.metreWeightValue
								.getText().toString();
						String guiGe_1 = IronPriceCountActivity.this.selectGuiGe.getText()
								.toString();
						String length_1 = ((EditText) findViewById(R.id.length_1)).getText()
								.toString();
						String amount_1 = ((EditText) findViewById(R.id.amount_1)).getText()
								.toString();
						String price_xc_1 = ((EditText) findViewById(R.id.price_xc_1)).getText()
								.toString();
						if (amount_1 == null || "".equals(amount_1)) {
							amount_1 = "1";
						}
						// The weight value doubles as the size-chosen check for this group.
						if (metreWeight_1 == null || "".equals(metreWeight_1)) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择钢材规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_1 == null || "".equals(length_1)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_1 == null || "".equals(price_xc_1)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float mw = Float.valueOf(metreWeight_1);
							float len = Float.valueOf(length_1);
							int am = Integer.valueOf(amount_1);
							number = am;
							float price = Float.valueOf(price_xc_1);
							// Example: size weight 1.373, length 6 and 10 pieces give 0.08238,
							// rounded to 0.082; at a price of 4000 the result is 328.0.
							weight = (mw * len * am / 1000.0f); // 重量公式:米重*长度*根数/1000
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");

							// Each of the six codes in this group has its own label branch, so one
							// of them always runs here.
							if (curCountType == 11) { // 等边角钢
								IronPriceCountActivity.this.countType = "等角角钢\r\n(" + guiGe_1 + "*" + length_1 + ")";
							} else if (curCountType == 12) { // 不等边角钢
								IronPriceCountActivity.this.countType = "不等角角钢\r\n(" + guiGe_1 + "*" + length_1 + ")";
							} else if (curCountType == 13) { // 槽钢
								IronPriceCountActivity.this.countType = "槽钢\r\n(" + guiGe_1 + "*" + length_1 + ")";
							} else if (curCountType == 14) { // 工字钢
								IronPriceCountActivity.this.countType = "工字钢\r\n(" + guiGe_1 + "*" + length_1 + ")";
							} else if (curCountType == 15) { // H型钢
								IronPriceCountActivity.this.countType = "H型钢\r\n(" + guiGe_1 + "*" + length_1 + ")";
							} else if (curCountType == 1501) { // 钢轨
								IronPriceCountActivity.this.countType = "钢轨\r\n(" + guiGe_1 + "*" + length_1 + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;

					// Round bar and rebar share the diameter form; weight is diameter squared
					// times 0.00617 times length times count over 1000.
					case 21: // 圆钢-理论重量计算
					case 22: // 螺纹-理论重量计算
						String zhijing_2 = ((EditText) findViewById(R.id.zhijing_2)).getText()
								.toString();
						String length_2 = ((EditText) findViewById(R.id.length_2)).getText()
								.toString();
						String amount_2 = ((EditText) findViewById(R.id.amount_2)).getText()
								.toString();
						String price_xc_2 = ((EditText) findViewById(R.id.price_xc_2)).getText()
								.toString();
						if (amount_2 == null || "".equals(amount_2)) {
							amount_2 = "1";
						}
						if (zhijing_2 == null || "".equals(zhijing_2)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入直径！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_2 == null || "".equals(length_2)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_2 == null || "".equals(price_xc_2)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float zhijing = Float.valueOf(zhijing_2);
							float len = Float.valueOf(length_2);
							int am = Integer.valueOf(amount_2);
							float price = Float.valueOf(price_xc_2);
							// Example: diameter 20, length 9 and 10 pieces give
							// 400*0.00617*9*10/1000 = 0.22212, rounded to 0.222.
							weight = (zhijing * zhijing * 0.00617f * len * am / 1000.0f);
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							// The label uses the typed diameter and length text, e.g. "20*9".
							if (curCountType == 21) {
								IronPriceCountActivity.this.countType = "圆钢\r\n(" + zhijing_2 + "*" + length_2 + ")";
							} else if (curCountType == 22) {
								IronPriceCountActivity.this.countType = "螺纹\r\n(" + zhijing_2 + "*" + length_2 + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Square bar needs side, length and price; the count defaults to 1.
					case 4: // 方钢-理论重量计算
						String bianchang_4 = ((EditText) findViewById(R.id.bianchang_4)).getText()
								.toString();
						String length_4 = ((EditText) findViewById(R.id.length_4)).getText()
								.toString();
						String amount_4 = ((EditText) findViewById(R.id.amount_4)).getText()
								.toString();
						String price_xc_4 = ((EditText) findViewById(R.id.price_xc_4)).getText()
								.toString();
						if (amount_4 == null || "".equals(amount_4)) {
							amount_4 = "1";
						}
						if (bianchang_4 == null || "".equals(bianchang_4)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入边长！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_4 == null || "".equals(length_4)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_4 == null || "".equals(price_xc_4)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float bianc = Float.valueOf(bianchang_4);
							float len = Float.valueOf(length_4);
							int am = Integer.valueOf(amount_4);
							float price = Float.valueOf(price_xc_4);
							// Example: side 20, length 6 and 10 pieces give 0.00785*10*400*6/1000
							// = 0.1884, rounded to 0.188.
							weight = (0.00785f * am * bianc * bianc * len / 1000.0f);
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							// The label uses the parsed float side, so a typed "20" prints as
							// "20.0*20.0*6".
							IronPriceCountActivity.this.countType = "方钢\r\n(" + bianc + "*" + bianc + "*"
									+ length_4 + ")";
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Flat bar is validated in the order width, length, thickness, price, so the
					// first missing field in that order is reported.
					case 3: // 扁钢-理论重量计算
						String width_c_3 = ((EditText) findViewById(R.id.width_c_3)).getText()
								.toString();
						String length_3 = ((EditText) findViewById(R.id.length_3)).getText()
								.toString();
						String height_c_3 = ((EditText) findViewById(R.id.height_c_3)).getText()
								.toString();
						String amount_3 = ((EditText) findViewById(R.id.amount_3)).getText()
								.toString();
						String price_xc_3 = ((EditText) findViewById(R.id.price_xc_3)).getText()
								.toString();
						if (amount_3 == null || "".equals(amount_3)) {
							amount_3 = "1";
						}
						if (width_c_3 == null || "".equals(width_c_3)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入宽度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_3 == null || "".equals(length_3)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (height_c_3 == null || "".equals(height_c_3)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入厚度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_3 == null || "".equals(price_xc_3)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float kuandu = Float.valueOf(width_c_3);
							float len = Float.valueOf(length_3);
							int am = Integer.valueOf(amount_3);
							float price = Float.valueOf(price_xc_3);
							float houdu = Float.valueOf(height_c_3);
							// Example: width 50, thickness 6, length 6 and 10 pieces give
							// 0.00785*50*10*6*6/1000 = 0.1413, rounded to 0.141.
							weight = (0.00785f * kuandu * am * houdu * len / 1000.0f);
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							// Width and thickness come from the parsed floats and the length from
							// the typed text, e.g. "50.0*6.0*6".
							IronPriceCountActivity.this.countType = "扁钢\r\n(" + kuandu + "*" + houdu + "*" + length_3
									+ ")";
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Straight-seam and seamless pipe share one form; the order of the checks is
					// outer diameter, wall, length, price.
					case 51: // 直缝管-理论重量计算
					case 52: // 无缝管-理论重量计算
						String waijing_5 = ((EditText) findViewById(R.id.waijing_5)).getText()
								.toString();
						String binghou_5 = ((EditText) findViewById(R.id.binghou_5)).getText()
								.toString();
						String length_5 = ((EditText) findViewById(R.id.length_5)).getText()
								.toString();
						String amount_5 = ((EditText) findViewById(R.id.amount_5)).getText()
								.toString();
						String price_xc_5 = ((EditText) findViewById(R.id.price_xc_5)).getText()
								.toString();
						if (amount_5 == null || "".equals(amount_5)) {
							amount_5 = "1";
						}
						if (waijing_5 == null || "".equals(waijing_5)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入外径！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (binghou_5 == null || "".equals(binghou_5)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入壁厚！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_5 == null || "".equals(length_5)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_5 == null || "".equals(price_xc_5)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float waij = Float.valueOf(waijing_5);
							float bih = Float.valueOf(binghou_5);
							float len = Float.valueOf(length_5);
							int am = Integer.valueOf(amount_5);
							float price = Float.valueOf(price_xc_5);
							// Example: outer diameter 89, wall 4, length 6 and 10 pieces give
							// (89-4)*4*0.02466*10*6/1000 = 0.503064, rounded to 0.503.
							weight = (waij - bih) * bih * 0.02466f * am * len / 1000.0f;
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							if (curCountType == 51) {
								IronPriceCountActivity.this.countType = "直缝管\r\n(" + waijing_5 + "*" + binghou_5 + "*"
										+ length_5 + ")";
							} else if (curCountType == 52) {
								IronPriceCountActivity.this.countType = "无缝管\r\n(" + waijing_5 + "*" + binghou_5 + "*"
										+ length_5 + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Rectangular tube needs long side, short side, thickness, length and price;
					// the count defaults to 1.
					case 6: // 矩管-理论重量计算
						String bianchang_6 = ((EditText) findViewById(R.id.bianchang_6)).getText()
								.toString();
						String biankuan_6 = ((EditText) findViewById(R.id.biankuan_6)).getText()
								.toString();
						String houdu_6 = ((EditText) findViewById(R.id.houdu_6)).getText()
								.toString();
						String length_6 = ((EditText) findViewById(R.id.length_6)).getText()
								.toString();
						String amount_6 = ((EditText) findViewById(R.id.amount_6)).getText()
								.toString();
						String price_xc_6 = ((EditText) findViewById(R.id.price_xc_6)).getText()
								.toString();
						if (amount_6 == null || "".equals(amount_6)) {
							amount_6 = "1";
						}
						// Thickness is checked before the two sides, so it is the first field
						// reported when several are empty.
						if (houdu_6 == null || "".equals(houdu_6)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入厚度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (biankuan_6 == null || "".equals(biankuan_6)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入边宽！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (bianchang_6 == null || "".equals(bianchang_6)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入边长！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_6 == null || "".equals(length_6)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_6 == null || "".equals(price_xc_6)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float bianchang6 = Float.valueOf(bianchang_6);
							float biankuan6 = Float.valueOf(biankuan_6);
							float houdu6 = Float.valueOf(houdu_6);
							float len = Float.valueOf(length_6);
							int am = Integer.valueOf(amount_6);
							float price = Float.valueOf(price_xc_6);
							// Perimeter times thickness times length: sides 100 and 50, thickness
							// 3, length 6 and 10 pieces give 300*3*6*0.00785*10/1000 = 0.4239,
							// rounded to 0.424.
							weight = (bianchang6 + biankuan6) * 2 * houdu6 * len * 0.00785f * am
									/ 1000.0f;
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							IronPriceCountActivity.this.countType = "矩管\r\n(" + bianchang_6 + "*" + biankuan_6 + "*"
									+ houdu_6 + "*" + length_6 + ")";
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Spiral pipe uses the round-pipe term plus 0.5 per unit length before
					// multiplying by length and count.
					case 8: // 螺旋管-理论重量计算
						String waijing_8 = ((EditText) findViewById(R.id.waijing_8)).getText()
								.toString();
						String binghou_8 = ((EditText) findViewById(R.id.binghou_8)).getText()
								.toString();
						String length_8 = ((EditText) findViewById(R.id.length_8)).getText()
								.toString();
						String amount_8 = ((EditText) findViewById(R.id.amount_8)).getText()
								.toString();
						String price_xc_8 = ((EditText) findViewById(R.id.price_xc_8)).getText()
								.toString();
						if (amount_8 == null || "".equals(amount_8)) {
							amount_8 = "1";
						}
						if (waijing_8 == null || "".equals(waijing_8)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入外径！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (binghou_8 == null || "".equals(binghou_8)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入壁厚！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_8 == null || "".equals(length_8)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_8 == null || "".equals(price_xc_8)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float waij8 = Float.valueOf(waijing_8);
							float bih8 = Float.valueOf(binghou_8);
							float len = Float.valueOf(length_8);
							int am = Integer.valueOf(amount_8);
							float price = Float.valueOf(price_xc_8);
							// Example: outer diameter 219, wall 6, length 12, one piece give
							// (213*6*0.02466+0.5)*12/1000 = 32.01548*12/1000 = 0.38418576, rounded
							// to 0.384.
							weight = ((waij8 - bih8) * bih8 * 0.02466f + 0.5f) * len * am / 1000.0f;
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							// Here the label is set before the result text; both read only values
							// already computed, so the order has no effect.
							IronPriceCountActivity.this.countType = "螺旋管\r\n(" + waijing_8 + "*" + binghou_8 + "*"
									+ length_8 + ")";
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Square tube needs side, thickness, length and price; the count defaults to
					// 1.
					case 7: // 方管-理论重量计算
						String bianchang_7 = ((EditText) findViewById(R.id.bianchang_7))
								.getText().toString();
						String hight_7 = ((EditText) findViewById(R.id.hight_7)).getText()
								.toString();
						String length_7 = ((EditText) findViewById(R.id.length_7)).getText()
								.toString();
						String amount_7 = ((EditText) findViewById(R.id.amount_7)).getText()
								.toString();
						String price_xc_7 = ((EditText) findViewById(R.id.price_xc_7)).getText()
								.toString();
						if (amount_7 == null || "".equals(amount_7)) {
							amount_7 = "1";
						}
						if (bianchang_7 == null || "".equals(bianchang_7)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入边长！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (hight_7 == null || "".equals(hight_7)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入厚度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_7 == null || "".equals(length_7)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_7 == null || "".equals(price_xc_7)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float bianc7 = Float.valueOf(bianchang_7);
							float houdu7 = Float.valueOf(hight_7);
							float len = Float.valueOf(length_7);
							int am = Integer.valueOf(amount_7);
							float price = Float.valueOf(price_xc_7);
							// Example: side 50, thickness 3, length 6 and 10 pieces give
							// 4*50*3*6*0.00785*10/1000 = 0.2826, rounded to 0.283.
							weight = (4 * bianc7 * houdu7 * len * 0.00785f * am / 1000.0f);
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							// All three label values are parsed floats, so typed 50, 3 and 6 print
							// as "50.0*3.0*6.0".
							IronPriceCountActivity.this.countType = "方管\r\n(" + bianc7 + "*" + houdu7 + "*" + len + ")";
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Steel, manganese, cold-rolled and galvanized plate share one form keyed by
					// thickness, width and length.
					case 1001: // 钢板-理论重量计算
					case 1002: // 锰板-理论重量计算
					case 1003: // 冷板-理论重量计算
					case 1004: // 镀锌板-理论重量计算
						String houdu_10 = ((EditText) findViewById(R.id.houdu_10)).getText()
								.toString();
						String width_10 = ((EditText) findViewById(R.id.width_10)).getText()
								.toString();
						String length_10 = ((EditText) findViewById(R.id.length_10)).getText()
								.toString();
						String amount_10 = ((EditText) findViewById(R.id.amount_10)).getText()
								.toString();
						String price_xc_10 = ((EditText) findViewById(R.id.price_xc_10)).getText()
								.toString();
						if (amount_10 == null || "".equals(amount_10)) {
							amount_10 = "1";
						}
						if (houdu_10 == null || "".equals(houdu_10)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入厚度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (width_10 == null || "".equals(width_10)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入宽度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (length_10 == null || "".equals(length_10)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_xc_10 == null || "".equals(price_xc_10)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float houd10 = Float.valueOf(houdu_10);
							float width10 = Float.valueOf(width_10);
							float len = Float.valueOf(length_10);
							int am = Integer.valueOf(amount_10);
							float price = Float.valueOf(price_xc_10);
							// Example: thickness 8, length 6, width 1.5 and one sheet give
							// 8*6*1.5*7.85/1000 = 0.5652, rounded to 0.565.
							weight = (houd10 * len * width10 * 7.85f * am / 1000.0f);
							weight = Float
									.valueOf(new DecimalFormat("#0.000").format(weight));
							ret = weight * price;
							number = am;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元"
									+ "\r\n重量为：" + weight + "吨");
							// Each of the four plate codes has its own label branch in the same
							// thickness*width*length format.
							if (curCountType == 1001) {
								IronPriceCountActivity.this.countType = "钢板\r\n(" + houdu_10 + "*" + width_10 + "*"
										+ length_10 + ")";
							} else if (curCountType == 1002) {
								IronPriceCountActivity.this.countType = "锰板\r\n(" + houdu_10 + "*" + width_10 + "*"
										+ length_10 + ")";
							} else if (curCountType == 1003) {
								IronPriceCountActivity.this.countType = "冷板\r\n(" + houdu_10 + "*" + width_10 + "*"
										+ length_10 + ")";
							} else if (curCountType == 1004) {
								IronPriceCountActivity.this.countType = "镀锌板\r\n(" + houdu_10 + "*" + width_10 + "*"
										+ length_10 + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Plastic-lined pipe is priced by length, not weight: count times length times
					// price, e.g. 2 pieces of 6 at 35 give 420; weight is set to 0.
					case 1401: // 衬塑钢管(冷水)-理论重量计算
					case 1402: // 衬塑钢管(热水)-理论重量计算
						String price_14 = ((EditText) findViewById(R.id.price_14)).getText()
								.toString();
						// The length field is read through TextView, which also covers an EditText
						// since it is a subclass.
						String length_14 = ((TextView) findViewById(R.id.length_14)).getText()
								.toString();
						String amount_14 = ((EditText) findViewById(R.id.amount_14)).getText()
								.toString();
						if (amount_14 == null || "".equals(amount_14)) {
							amount_14 = "1";
						}
						if (length_14 == null || "".equals(length_14)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入长度！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_14 == null || "".equals(price_14)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// Because the weight row is hidden for this category, the size check
						// compares the button text against the placeholder instead of testing the
						// weight value.
						if ("请选择".equals(IronPriceCountActivity.this.selectGuiGe.getText().toString())) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float price = Float.valueOf(price_14);
							float length14 = Float.valueOf(length_14);
							int am = Integer.valueOf(amount_14);
							// No rounding step is used here because no weight is derived.
							ret = am * length14 * price;
							number = am;
							weight = 0.0f;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元");
							if (curCountType == 1401) {
								IronPriceCountActivity.this.countType = "衬塑钢管(冷水)\r\n("
										+ IronPriceCountActivity.this.selectGuiGe.getText().toString()
										+ "*" + length_14 + ")";
							} else if (curCountType == 1402) {
								IronPriceCountActivity.this.countType = "衬塑钢管(热水)\r\n("
										+ IronPriceCountActivity.this.selectGuiGe.getText().toString()
										+ "*" + length_14 + ")";
							}
						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Weighed form: the price is the entered scale weight times the price, with
					// the size taken from the list for list-based categories or typed in
					// otherwise.
					case 9001: // 过磅重量计算
						String guige_15 = "";
						// isSelectGuiGe uses the field countClass, the last category picked, to
						// choose the source of the size text.
						if (isSelectGuiGe(countClass)) { // 选择规格
							guige_15 = IronPriceCountActivity.this.selectGuiGe.getText().toString();
						} else {
							guige_15 = ((EditText) findViewById(R.id.guige_15))
									.getText().toString();
						}
						// Both an empty typed size and the untouched placeholder count as no size.
						if ("".equals(guige_15) || "请选择".equals(guige_15)) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						String weight_15 = ((EditText) findViewById(R.id.weight_15)).getText()
								.toString();
						String amount_15 = ((EditText) findViewById(R.id.amount_15)).getText()
								.toString();
						String price_15 = ((EditText) findViewById(R.id.price_15)).getText()
								.toString();
						// Count is required in this form and has no default of 1.
						if (amount_15 == null || "".equals(amount_15)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入数量！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (weight_15 == null || "".equals(weight_15)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入过磅重量！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_15 == null || "".equals(price_15)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入过磅价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float price = Float.valueOf(price_15);
							int am = Integer.valueOf(amount_15);
							float weight15 = Float.valueOf(weight_15);
							// The entered weight is used unrounded, e.g. 2.5 at a price of 4000
							// gives 10000; it is rounded to three decimals only when saved.
							ret = weight15 * price;
							number = am;
							weight = weight15;
							singlePrice = price;
							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元");
							// The label tail depends on the category: length in m for angles,
							// channels, I-beams and rails, wall thickness in mm for the pipe
							// types, length and width for checker plate, and only the size for
							// every other code, including 15.
							if (IronPriceCountActivity.this.countClass == 11 // 等边角钢
									|| IronPriceCountActivity.this.countClass == 12 // 不等边角钢
									|| IronPriceCountActivity.this.countClass == 13 // 槽钢
									|| IronPriceCountActivity.this.countClass == 14 // 工字钢
									|| IronPriceCountActivity.this.countClass == 1501) { // 钢轨
								// The length text is used as typed, so an empty length still
								// produces a label ending in "*m)".
								TextView t = (TextView) findViewById(R.id.length_15);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_15
										+ "*"
										+ t.getText().toString() + "m)";
							} else if (IronPriceCountActivity.this.countClass == 1101 // 焊管
									|| IronPriceCountActivity.this.countClass == 1102 // 镀锌管
									|| IronPriceCountActivity.this.countClass == 1401 // 衬塑钢管(冷水)
									|| IronPriceCountActivity.this.countClass == 1402) { // 衬塑钢管(热水)
								TextView t1 = (TextView) findViewById(R.id.bihou_15);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_15
										+ "*"
										+ t1.getText().toString() + "mm)";
							} else if (IronPriceCountActivity.this.countClass == 9) { // 花纹板
								TextView t = (TextView) findViewById(R.id.length_15);
								TextView tt = (TextView) findViewById(R.id.width_15);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_15
										+ "*"
										+ t.getText().toString()
										+ "m*"
										+ tt.getText().toString() + "m)";
							} else {
								// The fallback label is the category name with the size only, e.g.
								// for bars and plates that have free-text sizes.
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量" + "\r\n(" + guige_15 + ")";
							}

						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Per-quantity form: count times unit price, e.g. 12 items at 85 give 1020;
					// weight is zeroed, so the dialog shows 0.0.
					case 9101: // 按数量计算
						String guige_16 = "";
						if (isSelectGuiGe(countClass)) { // 选择规格
							guige_16 = IronPriceCountActivity.this.selectGuiGe.getText().toString();
						} else {
							guige_16 = ((EditText) findViewById(R.id.guige_16)).getText()
									.toString();
						}
						if ("".equals(guige_16) || "请选择".equals(guige_16)) {
							Toast.makeText(IronPriceCountActivity.this, "请先选择规格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						String amount_16 = ((EditText) findViewById(R.id.amount_16)).getText()
								.toString();
						String price_16 = ((EditText) findViewById(R.id.price_16)).getText()
								.toString();
						if (amount_16 == null || "".equals(amount_16)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入数量！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (price_16 == null || "".equals(price_16)) {
							Toast.makeText(IronPriceCountActivity.this, "请先输入过磅价格！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							float price = Float.valueOf(price_16);
							int am = Integer.valueOf(amount_16);
							// Integer count times float price; a fractional count fails
							// Integer.valueOf and lands in the catch.
							ret = am * price;
							number = am;
							weight = 0.0f;
							singlePrice = price;

							IronPriceCountActivity.this.countRetText.setText("价格为："
									+ new DecimalFormat("#0.00").format(ret) + "元");
							// Same label scheme as the weighed form, reading the length, wall and
							// width fields of the per-quantity section instead.
							if (IronPriceCountActivity.this.countClass == 11 // 等边角钢
									|| IronPriceCountActivity.this.countClass == 12 // 不等边角钢
									|| IronPriceCountActivity.this.countClass == 13 // 槽钢
									|| IronPriceCountActivity.this.countClass == 14 // 工字钢
									|| IronPriceCountActivity.this.countClass == 1501) { // 钢轨
								TextView t = (TextView) findViewById(R.id.length_16);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_16
										+ "*"
										+ t.getText().toString() + "m)";
							} else if (IronPriceCountActivity.this.countClass == 1101 // 焊管
									|| IronPriceCountActivity.this.countClass == 1102 // 镀锌管
									|| IronPriceCountActivity.this.countClass == 1401 // 衬塑钢管(冷水)
									|| IronPriceCountActivity.this.countClass == 1402) { // 衬塑钢管(热水)
								TextView t1 = (TextView) findViewById(R.id.bihou_16);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_16
										+ "*"
										+ t1.getText().toString() + "mm)";
							} else if (IronPriceCountActivity.this.countClass == 9) { // 花纹板
								TextView t = (TextView) findViewById(R.id.length_16);
								TextView tt = (TextView) findViewById(R.id.width_16);
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量"
										+ "\r\n("
										+ guige_16
										+ "*"
										+ t.getText().toString()
										+ "m*"
										+ tt.getText().toString() + "m)";
							} else {
								IronPriceCountActivity.this.countType = IronPriceCountActivity.this.selectText
										.getText().toString()
										+ "-数量" + "\r\n(" + guige_16 + ")";
							}

						} catch (Exception e) {
							Toast.makeText(IronPriceCountActivity.this, "您输入的数据有误，请您检查！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					// Every value displayPriceCountViews assigns to curCountType has a case above;
					// anything else reaches the dialog with the result fields left as they were.
					default:
						break;
					}

					// 显示计算结果的对话框
					if (alertContentView == null) {
						LayoutInflater layoutInflater = LayoutInflater
								.from(IronPriceCountActivity.this);
						alertContentView = layoutInflater
								.inflate(R.layout.iron_price_count_alert, null);
					}
					// The three views are looked up on each compute; they belong to the reused
					// body, so they are the same objects every time.
					TextView retText = (TextView) alertContentView
							.findViewById(R.id.tipCountRet_CA);
					TextView scr = (TextView) alertContentView
							.findViewById(R.id.saveCountRet_CA);
					TextView ucr = (TextView) alertContentView
							.findViewById(R.id.unsaveCountRet_CA);

					// Plastic-lined pipe shows price only; every other path, including fee,
					// freight and per-quantity, also shows the weight, which is 0.0 for those
					// three.
					if (IronPriceCountActivity.this.curCountType == 1401
							|| IronPriceCountActivity.this.curCountType == 1402) {
						retText.setText("价格为："
								+ new DecimalFormat("#0.00").format(ret) + "元");
					} else {
						retText.setText("价格为："
								+ new DecimalFormat("#0.00").format(ret) + "元"
								+ "\r\n重量为：" + weight + "吨");
					}

					// 对话框若被其他方式关闭，需先从原父控件中移除
					if (alertContentView.getParent() != null) {
						((ViewGroup) alertContentView.getParent()).removeView(alertContentView);
					}
					// A new dialog is created per compute, and the button listeners below are
					// reassigned each time so they dismiss this dialog rather than an earlier one.
					final AlertDialog ad = new AlertDialog.Builder(IronPriceCountActivity.this)
							.setView(alertContentView).create();
					ad.show();
					// Dismissing and then detaching the body leaves it parentless, so the next
					// setView call can attach it again.
					ucr.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ad.dismiss();
							((ViewGroup) alertContentView.getParent())
									.removeView(alertContentView);
						}
					});
					// Saves the last computed result as a string map, including the unit price
					// that the inline save button omits.
					scr.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Map<String, String> record = new HashMap<String, String>();
							record.put("ironType", countType);
							record.put("ironPrice", new DecimalFormat("#0.00").format(ret));
							record.put("ironWeight",
									new DecimalFormat("#0.000").format(weight));
							record.put("ironNumber", number + "");
							// The unit price is the per-piece, per-trip or per-weight price parsed
							// in the branch, formatted to two decimals.
							record.put("ironSinglePrice",
									new DecimalFormat("#0.00").format(singlePrice));

							((CustomApplication) getApplication()).priceTab.add(record);

							ad.dismiss();
							((ViewGroup) alertContentView.getParent())
									.removeView(alertContentView);
						}
					});
				}
			}
		});
	}

	/**
	 * Any popup still stored is dismissed before destruction so none stays attached after the
	 * activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if (popupwindow != null) {
			popupwindow.dismiss();
		}
		if (popupwindowSelectCountType != null) {
			popupwindowSelectCountType.dismiss();
		}
		if (popupwindowSelectGuiGe != null) {
			popupwindowSelectGuiGe.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Creates a new, not yet shown popup listing the given adapter at the requested size; callers
	 * store it and show it as a drop-down.
	 */
	private PopupWindow initPopupWindowView(ArrayAdapter adapter, int width, int height) {
		LayoutInflater inflater = getLayoutInflater();
		View customView = inflater.inflate(R.layout.droplist, null, false);
		ListView listType = (ListView) customView.findViewById(R.id.dropList);
		listType.setAdapter(adapter);
		return new PopupWindow(customView, width, height);
	}

	/**
	 * The first back press (repeat count 0) finishes with the same cancelled result as the
	 * on-screen back button and consumes the key; every other key, including repeated back events,
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent data = new Intent();
			data.putExtra("ret", "19840");
			setResult(RESULT_CANCELED, data);
			this.finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * Category list adapter; it serves rows from its own items array through getCount, getItem and
	 * getItemId, and the SpinnerItem[] constructor leaves the base adapter's list empty, so those
	 * overrides are what the ListView uses.
	 */
	private class MySpinnerAdapter extends ArrayAdapter {

		private Object[] items;
		private Context context;

		/**
		 * Keeps the array without passing it to the base class; the Object[] overload below passes
		 * it to the base class as well.
		 */
		public MySpinnerAdapter(Context context, int textViewResourceId, SpinnerItem[] items) {
			super(context, textViewResourceId);
			this.items = items;
			this.context = context;
		}

		public MySpinnerAdapter(Context context, int textViewResourceId, Object[] objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {

			View view;
			// Reuses a recycled row when given one; code, text and listener are rebound on every
			// call, so a recycled row always carries the current item's code.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.listitem_c, null);
			} else {
				view = convertView;
			}
			CustomTextView text1 = (CustomTextView) view.findViewById(R.id.itemType_c);

			// The category code travels as text on the row and is parsed back with Integer.valueOf
			// in the click handler.
			text1.settCode(((SpinnerItem) items[position]).getType() + "");
			text1.setText(((SpinnerItem) items[position]).getDescript());

			text1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CustomTextView text = (CustomTextView) v;
					// The new category is shown with the method selected so far; with no method
					// chosen, selectedCountType 0 yields the theoretical form.
					countClass = Integer.valueOf(text.gettCode());
					displayPriceCountViews(context, countClass, selectedCountType);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					selectText.setText(text.getText());

					// Clearing the size and its weight means values from the previous category
					// cannot pass the compute checks.
					selectGuiGe.setText("请选择");
					metreWeightValue.setText("");
				}

			});

			return view;
		}

		/**
		 * The count comes from the array passed in, not from the base adapter's storage.
		 */
		public int getCount() {
			return items.length;
		}

		public Object getItem(int position) {
			return items[position];
		}

		/**
		 * The row id is the item's integer code, e.g. -1 for the processing-fee row.
		 */
		public long getItemId(int position) {
			return ((SpinnerItem) items[position]).getType();
		}

	}

	/**
	 * Method list adapter with the same recycling and binding pattern; its click stores the method
	 * code and redraws the form.
	 */
	private class MySelectCountTypeAdapter extends ArrayAdapter {

		private Object[] items;
		private Context context;

		public MySelectCountTypeAdapter(Context context, int textViewResourceId,
				SpinnerItem[] items) {
			super(context, textViewResourceId);
			this.items = items;
			this.context = context;
		}

		public MySelectCountTypeAdapter(Context context, int textViewResourceId, Object[] objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {

			View view;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.listitem_c, null);
			} else {
				view = convertView;
			}
			CustomTextView text1 = (CustomTextView) view.findViewById(R.id.itemType_c);

			text1.settCode(((SpinnerItem) items[position]).getType() + "");
			text1.setText(((SpinnerItem) items[position]).getDescript());
			// Method items are built with the two-argument constructor, so the weight copied here
			// is null.
			text1.setMetreWeight(((SpinnerItem) items[position]).getMetreWeight());

			text1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CustomTextView text = (CustomTextView) v;
					IronPriceCountActivity.this.selectCountTypeText.setText(text.getText()
							.toString());
					// The form is only redrawn once a category exists; otherwise the method is
					// remembered and applied when a category is picked.
					selectedCountType = Integer.valueOf(text.gettCode());
					if (countClass != -200) {
						displayPriceCountViews(context, countClass, selectedCountType);
					}
					if (popupwindowSelectCountType != null
							&& popupwindowSelectCountType.isShowing()) {
						popupwindowSelectCountType.dismiss();
					}
				}

			});

			return view;
		}

		public int getCount() {
			return items.length;
		}

		public Object getItem(int position) {
			return items[position];
		}

		public long getItemId(int position) {
			return ((SpinnerItem) items[position]).getType();
		}

	}

	/**
	 * Size list adapter; a click copies the size's weight string and its label into the two views
	 * that the compute handler reads.
	 */
	private class MySelectGuiGeAdapter extends ArrayAdapter {

		private Object[] items;
		private Context context;

		public MySelectGuiGeAdapter(Context context, int textViewResourceId, SpinnerItem[] items) {
			super(context, textViewResourceId);
			this.items = items;
			this.context = context;
		}

		public MySelectGuiGeAdapter(Context context, int textViewResourceId, Object[] objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {

			View view;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.listitem_c, null);
			} else {
				view = convertView;
			}
			CustomTextView text1 = (CustomTextView) view.findViewById(R.id.itemType_c);

			text1.settCode(((SpinnerItem) items[position]).getType() + "");
			text1.setText(((SpinnerItem) items[position]).getDescript());
			text1.setMetreWeight(((SpinnerItem) items[position]).getMetreWeight());

			text1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CustomTextView text = (CustomTextView) v;
					// The weight string is stored unparsed; it is parsed by Float.valueOf only
					// when computing.
					IronPriceCountActivity.this.metreWeightValue.setText(text.getMetreWeight());
					IronPriceCountActivity.this.selectGuiGe.setText(text.getText().toString());

					if (popupwindowSelectGuiGe != null && popupwindowSelectGuiGe.isShowing()) {
						popupwindowSelectGuiGe.dismiss();
					}
				}
			});

			return view;
		}

		public int getCount() {
			return items.length;
		}

		public Object getItem(int position) {
			return items[position];
		}

		public long getItemId(int position) {
			return ((SpinnerItem) items[position]).getType();
		}

	}

	/**
	 * Hides the size row and the previous form, then shows one form for the category and method
	 * and records its view id and the code the compute switch uses; the countClass and countType
	 * parameters shadow the fields of the same names.
	 */
	private void displayPriceCountViews(Context context, int countClass, int countType) {
		LinearLayout layout = null;

		// The size row starts hidden on every call and is re-shown only for categories that offer
		// a size list.
		LinearLayout selectGuiGeView = (LinearLayout) findViewById(R.id.select_guige);
		selectGuiGeView.setVisibility(View.GONE);

		// Hiding the previous form first keeps only one form visible when switching category or
		// method.
		if (curLayout != -1) {
			((LinearLayout) findViewById(curLayout)).setVisibility(View.GONE);
		}

		// The method row is hidden for the fee categories because their forms ignore the method.
		if (countClass == -1 || countClass == 0 || countClass == -100) {
			selectCountTypeLL.setVisibility(View.GONE);
		} else {
			selectCountTypeLL.setVisibility(View.VISIBLE);
		}

		// Methods 2 and 3 apply only to material categories; fee and freight, and methods 0 and 1,
		// fall to the per-category switch below.
		if (countType > 1 && countClass != -1 && countClass != 0) {
			if (countType == 2) { // 过磅重量计算

				layout = (LinearLayout) findViewById(R.id.countprice_15);
				curLayout = layout.getId();
				layout.setVisibility(View.VISIBLE);

				// List-based categories show the size list and hide the weight row, since this
				// form takes the weight from the scale; the list is rebuilt for the current
				// category.
				if (isSelectGuiGe(countClass)) { // 选择规格 需要显示规格下拉模块
					selectGuiGeView.setVisibility(View.VISIBLE);
					this.metreWeightParent.setVisibility(View.GONE);
					initGuiGeData(context, countClass);

					// 隐藏选择规格旁边的直接输入规格信息（默认使用选择规格）
					guiGePage15.setVisibility(View.GONE);

				} else {
					// 直接输入规格信息
					guiGePage15.setVisibility(View.VISIBLE);
				}

				// The three optional rows are reset to hidden before the category-specific ones
				// are shown, so none stays visible from an earlier category.
				LinearLayout length_LL_15 = (LinearLayout) findViewById(R.id.length_LL_15);
				LinearLayout bihou_LL_15 = (LinearLayout) findViewById(R.id.bihou_LL_15);
				LinearLayout width_LL_15 = (LinearLayout) findViewById(R.id.width_LL_15);
				length_LL_15.setVisibility(View.GONE);
				width_LL_15.setVisibility(View.GONE);
				bihou_LL_15.setVisibility(View.GONE);

				if (countClass == 11 // 等边角钢
						|| countClass == 12 // 不等边角钢
						|| countClass == 13 // 槽钢
						|| countClass == 14 // 工字钢
						|| countClass == 1501) { // 钢轨
					length_LL_15.setVisibility(View.VISIBLE);
				}
				if (countClass == 1101 // 焊管
						|| countClass == 1102 // 镀锌管
						|| countClass == 1401 // 衬塑钢管(冷水)
						|| countClass == 1402) { // 衬塑钢管(热水)
					bihou_LL_15.setVisibility(View.VISIBLE);
				}
				if (countClass == 9) { // 花纹板
					length_LL_15.setVisibility(View.VISIBLE);
					width_LL_15.setVisibility(View.VISIBLE);
				}

				// 9001 routes the compute handler to the weighed branch whatever the category,
				// which is recorded separately in countClass.
				curCountType = 9001;
			} else if (countType == 3) { // 按数量计算

				layout = (LinearLayout) findViewById(R.id.countprice_16);
				curLayout = layout.getId();
				layout.setVisibility(View.VISIBLE);

				// Same list-or-free-text choice as the weighed form, applied to the per-quantity
				// section.
				if (isSelectGuiGe(countClass)) {
					// 需要显示本模块 并且显示规格选择框
					selectGuiGeView.setVisibility(View.VISIBLE);
					this.metreWeightParent.setVisibility(View.GONE);
					initGuiGeData(context, countClass);

					// 隐藏选择规格旁边的直接输入规格信息（默认使用选择规格）
					guiGePage16.setVisibility(View.GONE);

				} else {
					// 直接输入规格信息
					guiGePage16.setVisibility(View.VISIBLE);
				}

				LinearLayout length_LL_16 = (LinearLayout) findViewById(R.id.length_LL_16);
				LinearLayout bihou_LL_16 = (LinearLayout) findViewById(R.id.bihou_LL_16);
				LinearLayout width_LL_16 = (LinearLayout) findViewById(R.id.width_LL_16);
				length_LL_16.setVisibility(View.GONE);
				width_LL_16.setVisibility(View.GONE);
				bihou_LL_16.setVisibility(View.GONE);

				if (countClass == 11 // 等边角钢
						|| countClass == 12 // 不等边角钢
						|| countClass == 13 // 槽钢
						|| countClass == 14 // 工字钢
						|| countClass == 1501) { // 钢轨
					length_LL_16.setVisibility(View.VISIBLE);
				}
				if (countClass == 1101 // 焊管
						|| countClass == 1102 // 镀锌管
						|| countClass == 1401 // 衬塑钢管(冷水)
						|| countClass == 1402) { // 衬塑钢管(热水)
					bihou_LL_16.setVisibility(View.VISIBLE);
				}
				if (countClass == 9) { // 花纹板
					length_LL_16.setVisibility(View.VISIBLE);
					width_LL_16.setVisibility(View.VISIBLE);
				}

				// 9101 routes the compute handler to the per-quantity branch.
				curCountType = 9101;
			}
		} else {
			// Several codes share one form, e.g. 11 to 15 and 1501 all use countprice_1 and the
			// four plates use countprice_10, which is why the compute switch groups the same
			// codes.
			switch (countClass) {
			case -1:
				layout = (LinearLayout) findViewById(R.id.countprice_12);
				break;
			case 0:
				layout = (LinearLayout) findViewById(R.id.countprice_13);
				break;
			case 9: // 花纹板
				// The checker plate form reads the size's weight, so both the size list and the
				// weight row are shown, with a different caption from the angle group.
				layout = (LinearLayout) findViewById(R.id.countprice_9);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("平方米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 3: // 扁钢
				layout = (LinearLayout) findViewById(R.id.countprice_3);
				break;
			case 21: // 圆钢
			case 22: // 螺纹
				layout = (LinearLayout) findViewById(R.id.countprice_2);
				break;
			case 4: // 方钢
				layout = (LinearLayout) findViewById(R.id.countprice_4);
				break;
			case 6: // 矩管
				layout = (LinearLayout) findViewById(R.id.countprice_6);
				break;
			case 7: // 方管
				layout = (LinearLayout) findViewById(R.id.countprice_7);
				break;
			case 8: // 螺旋管
				layout = (LinearLayout) findViewById(R.id.countprice_8);
				break;
			case 51: // 直缝管
			case 52: // 无缝管
				layout = (LinearLayout) findViewById(R.id.countprice_5);
				break;
			case 11: // 等边角钢
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 12: // 不等边角钢
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 13: // 槽钢
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 14: // 工字钢
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 15: // H型钢
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 1001: // 钢板
			case 1002: // 锰板
			case 1003: // 冷板
			case 1004: // 镀锌板
				layout = (LinearLayout) findViewById(R.id.countprice_10);
				break;
			case 1101: // 焊管
				layout = (LinearLayout) findViewById(R.id.countprice_11);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("支重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 1102: // 镀锌管
				layout = (LinearLayout) findViewById(R.id.countprice_11);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("支重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 1401: // 衬塑钢管(冷水)
			case 1402: // 衬塑钢管(热水)
				layout = (LinearLayout) findViewById(R.id.countprice_14);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				// Lined pipe shows the size list but hides the weight row, because its price does
				// not use the weight.
				this.metreWeightParent.setVisibility(View.GONE);
				this.metreWeightText.setText("支重(kg)");
				initGuiGeData(context, countClass);
				break;
			case 1501: // 钢轨
				layout = (LinearLayout) findViewById(R.id.countprice_1);
				// 需要显示模块 并且显示规格选择框
				selectGuiGeView.setVisibility(View.VISIBLE);
				this.metreWeightParent.setVisibility(View.VISIBLE);
				this.metreWeightText.setText("米重(kg)");
				initGuiGeData(context, countClass);
				break;
			default:
				break;
			}

			// layout stays null only for a code with no case; curLayout and curCountType then keep
			// their previous values.
			if (layout != null) {
				curLayout = layout.getId();
				layout.setVisibility(View.VISIBLE);
				curCountType = countClass;
			}
		}

	}

	/**
	 * Returns true for exactly the eleven codes that initGuiGeData builds a size list for; the
	 * weighed and per-quantity forms use it to choose between the list and a typed size.
	 */
	private boolean isSelectGuiGe(int countClass) {
		return countClass == 11 // 等边角钢
				|| countClass == 12 // 不等边角钢
				|| countClass == 13 // 槽钢
				|| countClass == 14 // 工字钢
				|| countClass == 15 // H型钢
				|| countClass == 9 // 花纹板
				|| countClass == 1101 // 焊管
				|| countClass == 1102 // 镀锌管
				|| countClass == 1401 // 衬塑钢管(冷水)
				|| countClass == 1402 // 衬塑钢管(热水)
				|| countClass == 1501; // 钢轨
	}

	/**
	 * Builds the size list for a list-based category; each entry holds an item code, a label and a
	 * weight string, and only the label and weight string are used when a size is picked.
	 */
	private void initGuiGeData(Context context, int countClass) {
		SpinnerItem[] guige = null;
		switch (countClass) {
		case 9: // 花纹板
			// Item codes in these lists overlap category codes, e.g. 1401 appears in the I-beam
			// list, without effect, because the size click reads only the label and the weight.
			guige = new SpinnerItem[] { new SpinnerItem(901, "3mm", "26.6"),
					new SpinnerItem(902, "4mm", "34.4"), new SpinnerItem(903, "5mm", "42.3"),
					new SpinnerItem(904, "6mm", "50.1"), new SpinnerItem(905, "8mm", "65.8") };
			break;
		case 11: // 等边角钢
			guige = new SpinnerItem[] { new SpinnerItem(101, "20*20*3", "0.889"),
					new SpinnerItem(102, "25*25*3", "1.124"), new SpinnerItem(103, "30*30*3", "1.373"),
					new SpinnerItem(104, "30*30*4", "1.786"), new SpinnerItem(105, "40*40*3", "1.852"),
					new SpinnerItem(106, "40*40*4", "2.422"), new SpinnerItem(107, "40*40*5", "2.976"),
					new SpinnerItem(108, "50*50*4", "3.059"), new SpinnerItem(109, "50*50*5", "3.77"),
					new SpinnerItem(110, "50*50*6", "4.465"), new SpinnerItem(111, "56*56*4", "3.446"),
					new SpinnerItem(112, "56*56*5", "4.251"), new SpinnerItem(113, "56*56*6", "5.06"),
					new SpinnerItem(114, "63*63*5", "4.822"), new SpinnerItem(115, "63*63*6", "5.721"),
					new SpinnerItem(116, "63*63*8", "7.469"), new SpinnerItem(117, "70*70*5", "5.397"),
					new SpinnerItem(118, "70*70*6", "6.406"), new SpinnerItem(119, "70*70*7", "7.398"),
					new SpinnerItem(120, "70*70*8", "8.373"), new SpinnerItem(121, "75*75*5", "5.818"),
					new SpinnerItem(122, "75*75*6", "6.905"), new SpinnerItem(123, "75*75*7", "7.976"),
					new SpinnerItem(124, "75*75*8", "9.03"), new SpinnerItem(125, "80*80*6", "7.376"),
					new SpinnerItem(126, "80*80*7", "8.525"), new SpinnerItem(127, "80*80*8", "9.658"),
					new SpinnerItem(128, "90*90*6", "8.35"), new SpinnerItem(129, "90*90*7", "9.656"),
					new SpinnerItem(130, "90*90*8", "10.95"), new SpinnerItem(131, "90*90*10", "13.48"),
					new SpinnerItem(132, "100*100*6", "9.366"), new SpinnerItem(133, "100*100*7", "10.83"),
					new SpinnerItem(134, "100*100*8", "12.276"), new SpinnerItem(135, "100*100*10", "15.12"),
					new SpinnerItem(136, "100*100*12", "17.898"), new SpinnerItem(137, "110*110*8", "13.532"),
					new SpinnerItem(138, "110*110*10", "16.69"), new SpinnerItem(139, "110*110*12", "19.782"),
					new SpinnerItem(140, "125*125*8", "15.504"), new SpinnerItem(141, "125*125*10", "19.133"),
					new SpinnerItem(142, "125*125*12", "22.696"), new SpinnerItem(143, "125*125*14", "26.293"),
					new SpinnerItem(144, "140*140*10", "21.488"), new SpinnerItem(145, "140*140*12", "25.522"),
					new SpinnerItem(146, "140*140*14", "29.49"), new SpinnerItem(147, "160*160*10", "24.729"),
					new SpinnerItem(148, "160*160*12", "29.391"), new SpinnerItem(149, "160*160*14", "33.987"),
					new SpinnerItem(150, "160*160*16", "38.518"), new SpinnerItem(151, "180*180*14", "38.838"),
					new SpinnerItem(152, "180*180*16", "43.542"), new SpinnerItem(153, "180*180*18", "48.634"),
					new SpinnerItem(154, "200*200*14", "42.894"), new SpinnerItem(155, "200*200*16", "48.68"),
					new SpinnerItem(156, "200*200*18", "54.401"), new SpinnerItem(157, "200*200*20", "60.056") };
			break;
		case 12: // 不等边角钢
			guige = new SpinnerItem[] { new SpinnerItem(158, "25*16*3", "0.912"),
					new SpinnerItem(159, "32*20*3", "1.171"), new SpinnerItem(160, "40*25*3", "1.484"),
					new SpinnerItem(161, "40*25*4", "1.936"), new SpinnerItem(162, "40*28*3", "1.687"),
					new SpinnerItem(163, "40*28*4", "2.203"), new SpinnerItem(164, "45*30*4", "2.251"),
					new SpinnerItem(165, "50*32*3", "1.908"), new SpinnerItem(166, "50*32*4", "2.496"),
					new SpinnerItem(167, "56*36*3", "2.153"), new SpinnerItem(168, "56*36*4", "2.818"),
					new SpinnerItem(169, "56*36*5", "3.466"), new SpinnerItem(170, "63*40*4", "3.186"),
					new SpinnerItem(171, "63*40*5", "3.92"), new SpinnerItem(172, "63*40*6", "4.638"),
					new SpinnerItem(173, "63*40*7", "5.339"), new SpinnerItem(174, "75*50*5", "4.808"),
					new SpinnerItem(175, "75*50*6", "5.699"), new SpinnerItem(176, "75*50*8", "7.431"),
					new SpinnerItem(177, "80*50*6", "5.935"), new SpinnerItem(178, "90*56*6", "6.717"),
					new SpinnerItem(179, "90*56*7", "7.756"), new SpinnerItem(180, "90*56*8", "8.779"),
					new SpinnerItem(181, "100*63*6", "7.55"), new SpinnerItem(182, "100*63*7", "8.722"),
					new SpinnerItem(183, "100*63*8", "9.878"), new SpinnerItem(184, "100*63*10", "12.14"),
					new SpinnerItem(185, "100*80*7", "9.656"), new SpinnerItem(186, "100*80*8", "10.95"),
					new SpinnerItem(187, "100*80*10", "13.48"), new SpinnerItem(188, "110*70*8", "10.946"),
					new SpinnerItem(189, "110*70*10", "13.476"), new SpinnerItem(190, "125*80*8", "12.561"),
					new SpinnerItem(191, "125*80*10", "15.474"), new SpinnerItem(192, "125*80*12", "18.33"),
					new SpinnerItem(193, "140*90*8", "14.16"), new SpinnerItem(194, "140*90*10", "17.475"),
					new SpinnerItem(195, "140*90*12", "20.724"), new SpinnerItem(196, "160*100*10", "19.872"),
					new SpinnerItem(197, "160*100*12", "23.592"), new SpinnerItem(198, "160*100*14", "27.247"),
					new SpinnerItem(199, "180*110*10", "22.273"), new SpinnerItem(1990, "180*110*12", "26.464"),
					new SpinnerItem(1991, "180*110*14", "30.589"), new SpinnerItem(1992, "200*125*12", "29.761"),
					new SpinnerItem(1993, "200*125*14", "34.436") };
			break;
		case 13: // 槽钢
			guige = new SpinnerItem[] { new SpinnerItem(1301, "5#", "5.438"),
					new SpinnerItem(1302, "6.3#", "6.634"), new SpinnerItem(1303, "8#", "8.045"),
					new SpinnerItem(1304, "10#", "10.007"), new SpinnerItem(1305, "12#", "12.059"),
					new SpinnerItem(1306, "14#A", "14.535"), new SpinnerItem(1307, "14#B", "16.733"),
					new SpinnerItem(1308, "16#A", "17.24"), new SpinnerItem(1309, "16#B", "19.752"),
					new SpinnerItem(1310, "18#A", "20.174"), new SpinnerItem(1311, "18#B", "23"),
					new SpinnerItem(1312, "20#A", "22.637"), new SpinnerItem(1313, "20#B", "25.777"),
					new SpinnerItem(1314, "22#A", "24.999"), new SpinnerItem(1315, "22#B", "28.453"),
					new SpinnerItem(1316, "25#A", "27.41"), new SpinnerItem(1317, "25#B", "31.335"),
					new SpinnerItem(1318, "28#A", "31.427"), new SpinnerItem(1319, "28#B", "35.823"),
					new SpinnerItem(1320, "28#C", "40.219"), new SpinnerItem(1321, "30#A", "34.463"),
					new SpinnerItem(1322, "30#B", "39.173"), new SpinnerItem(1323, "30#C", "43.883"),
					new SpinnerItem(1324, "32#A", "38.083"), new SpinnerItem(1325, "32#B", "43.107"),
					new SpinnerItem(1326, "32#C", "48.131"), new SpinnerItem(1327, "36#A", "47.814"),
					new SpinnerItem(1328, "36#B", "53.466"), new SpinnerItem(1329, "36#C", "59.118"),
					new SpinnerItem(1330, "40#A", "58.928"), new SpinnerItem(1331, "40#B", "65.204"),
					new SpinnerItem(1332, "40#C", "71.488") };
			break;
		case 14: // 工字钢
			guige = new SpinnerItem[] { new SpinnerItem(1401, "10#", "11.261"),
					new SpinnerItem(1402, "12#", "13.987"), new SpinnerItem(1403, "14#", "16.89"),
					new SpinnerItem(1404, "16#", "20.513"), new SpinnerItem(1405, "18#", "24.143"),
					new SpinnerItem(1406, "20#A", "27.929"), new SpinnerItem(1407, "20#B", "31.069"),
					new SpinnerItem(1408, "22#A", "33.076"), new SpinnerItem(1409, "22#B", "36.524"),
					new SpinnerItem(1410, "25#A", "38.105"), new SpinnerItem(1411, "25#B", "42.03"),
					new SpinnerItem(1412, "28#A", "43.492"), new SpinnerItem(1413, "28#B", "47.988"),
					new SpinnerItem(1414, "30#A", "48.084"), new SpinnerItem(1415, "30#B", "52.794"),
					new SpinnerItem(1416, "30#C", "57.504"), new SpinnerItem(1417, "32#A", "52.717"),
					new SpinnerItem(1418, "32#B", "57.741"), new SpinnerItem(1419, "32#C", "62.765"),
					new SpinnerItem(1420, "36#A", "60.037"), new SpinnerItem(1421, "36#B", "66.689"),
					new SpinnerItem(1422, "36#C", "71.341"), new SpinnerItem(1423, "40#A", "67.598"),
					new SpinnerItem(1424, "40#B", "73.878"), new SpinnerItem(1425, "40#C", "80.158") };
			break;
		case 15: // H型钢
			guige = new SpinnerItem[] { new SpinnerItem(1501, "100*50*5*7", "9.54"),
					new SpinnerItem(1502, "100*100*6*8", "17.20"), new SpinnerItem(1503, "125*60*6*8", "13.30"),
					new SpinnerItem(1504, "125*125*6.5*9", "23.80"), new SpinnerItem(1505, "150*75*5*7", "14.30"),
					new SpinnerItem(1506, "148*100*6*9", "21.40"), new SpinnerItem(1507, "150*150*7*10", "31.90"),
					new SpinnerItem(1508, "175*90*5*8", "18.20"), new SpinnerItem(1509, "175*175*7.5*11", "40.40"),
					new SpinnerItem(1510, "194*150*6*9", "31.20"), new SpinnerItem(1511, "198*99*4.5*7", "18.50"),
					new SpinnerItem(1512, "200*100*5.5*8", "21.70"), new SpinnerItem(1513, "200*200*8*12", "50.50"),
					new SpinnerItem(1514, "200*204*12*12", "56.70"), new SpinnerItem(1515, "244*175*7*11", "44.10"),
					new SpinnerItem(1516, "248*124*5*8", "25.80"), new SpinnerItem(1517, "250*125*6*9", "29.70"),
					new SpinnerItem(1518, "250*250*9*14", "72.40"), new SpinnerItem(1519, "250*255*14*14", "82.20"),
					new SpinnerItem(1520, "294*200*8*12", "57.30"), new SpinnerItem(1521, "294*302*12*12", "85.00"),
					new SpinnerItem(1522, "298*149*5.5*8", "32.60"), new SpinnerItem(1523, "300*150*6.5*9", "37.30"),
					new SpinnerItem(1524, "300*300*10*15", "94.50"), new SpinnerItem(1525, "300*305*15*15", "106.00"),
					new SpinnerItem(1526, "340*250*9*14", "79.70"), new SpinnerItem(1527, "344*348*10*16", "115.00"),
					new SpinnerItem(1528, "346*174*6*9", "41.80"), new SpinnerItem(1529, "350*175*7*11", "50.00"),
					new SpinnerItem(1530, "350*350*12*19", "137.00"), new SpinnerItem(1531, "388*402*15*15", "141.00"),
					new SpinnerItem(1532, "390*300*10*16", "107.00"), new SpinnerItem(1533, "394*398*11*18", "147.00"),
					new SpinnerItem(1534, "396*199*7*11", "56.70"), new SpinnerItem(1535, "400*200*8*13", "66.00"),
					new SpinnerItem(1536, "400*400*13*21", "172.00"), new SpinnerItem(1537, "400*408*21*21", "197.00"),
					new SpinnerItem(1538, "414*405*18*28", "233.00"), new SpinnerItem(1539, "428*407*20*35", "284.00"),
					new SpinnerItem(1540, "440*300*11*18", "124.00"), new SpinnerItem(1541, "446*199*8*12", "66.70"),
					new SpinnerItem(1542, "450*200*9*14", "76.50"), new SpinnerItem(1543, "458*417*30*50", "415.00"),
					new SpinnerItem(1544, "482*300*11*15", "115.00"), new SpinnerItem(1545, "488*300*11*18", "129.00"),
					new SpinnerItem(1546, "496*199*9*14", "79.50"), new SpinnerItem(1547, "498*432*45*70", "605.00"),
					new SpinnerItem(1548, "500*200*10*16", "89.60"), new SpinnerItem(1549, "506*201*11*19", "103.00"),
					new SpinnerItem(1550, "582*300*12*17", "137.00"), new SpinnerItem(1551, "588*300*12*20", "151.00"),
					new SpinnerItem(1552, "594*302*14*23", "175.00"), new SpinnerItem(1553, "596*199*10*15", "95.10"),
					new SpinnerItem(1554, "600*200*11*17", "106.00"), new SpinnerItem(1555, "606*201*12*20", "120.00"),
					new SpinnerItem(1556, "692*300*13*20", "166.00"), new SpinnerItem(1557, "700*300*13*24", "185.00"),
					new SpinnerItem(1558, "792*300*14*22", "191.00"), new SpinnerItem(1559, "800*300*14*26", "210.00"),
					new SpinnerItem(1560, "890*299*15*23", "213.00"), new SpinnerItem(1561, "900*300*16*28", "243.00"),
					new SpinnerItem(1562, "912*302*18*34", "286.00") };
			break;
		case 1101: // 焊管
			guige = new SpinnerItem[] { new SpinnerItem(110101, "DN15", "7.56"),
					new SpinnerItem(110102, "DN20", "9.78"), new SpinnerItem(110103, "DN25", "14.52"),
					new SpinnerItem(110104, "DN32", "18.78"), new SpinnerItem(110105, "DN40", "23.04"),
					new SpinnerItem(110106, "DN50", "29.28"), new SpinnerItem(110107, "DN65", "39.84"),
					new SpinnerItem(110108, "DN80", "50.04"), new SpinnerItem(110109, "DN100", "65.1"),
					new SpinnerItem(110110, "DN125", "90.24"), new SpinnerItem(110111, "DN150", "106.86"),
					new SpinnerItem(110112, "DN200", "189.12") };
			break;
		case 1102: // 镀锌管
			guige = new SpinnerItem[] { new SpinnerItem(110201, "DN15", "8.01"),
					new SpinnerItem(110202, "DN20", "10.37"), new SpinnerItem(110203, "DN25", "15.39"),
					new SpinnerItem(110204, "DN32", "19.91"), new SpinnerItem(110205, "DN40", "24.42"),
					new SpinnerItem(110206, "DN50", "31.04"), new SpinnerItem(110207, "DN65", "42.23"),
					new SpinnerItem(110208, "DN80", "53.05"), new SpinnerItem(110209, "DN100", "69.01"),
					new SpinnerItem(110210, "DN125", "95.65"), new SpinnerItem(110211, "DN150", "113.27"),
					new SpinnerItem(110212, "DN200", "200.47") };
			break;
		case 1401: // 衬塑钢管(冷水)
		case 1402: // 衬塑钢管(热水)
			// Both lined-pipe categories reuse the galvanized pipe entries, including the same
			// item codes.
			guige = new SpinnerItem[] { new SpinnerItem(110201, "DN15", "8.01"),
					new SpinnerItem(110202, "DN20", "10.37"), new SpinnerItem(110203, "DN25", "15.39"),
					new SpinnerItem(110204, "DN32", "19.91"), new SpinnerItem(110205, "DN40", "24.42"),
					new SpinnerItem(110206, "DN50", "31.04"), new SpinnerItem(110207, "DN65", "42.23"),
					new SpinnerItem(110208, "DN80", "53.05"), new SpinnerItem(110209, "DN100", "69.01"),
					new SpinnerItem(110210, "DN125", "95.65"), new SpinnerItem(110211, "DN150", "113.27"),
					new SpinnerItem(110212, "DN200", "200.47") };
			break;
		case 1501: // 钢轨
			guige = new SpinnerItem[] { new SpinnerItem(150101, "8kg", "8.46"),
					new SpinnerItem(150102, "12kg", "12.2"), new SpinnerItem(150103, "15kg", "15.2"),
					new SpinnerItem(150104, "18kg", "18.6"), new SpinnerItem(150105, "22kg", "22.3"),
					new SpinnerItem(150106, "24kg", "24.46"), new SpinnerItem(150107, "30kg", "30.1"),
					new SpinnerItem(150108, "38kg", "38.73"), new SpinnerItem(150109, "43kg", "44.65"),
					new SpinnerItem(150110, "50kg", "51.51"), new SpinnerItem(150111, "60kg", "60.64") };

			break;
		default:
			break;

		}

		// The adapter is replaced on every call, so the next size popup lists this category's
		// sizes.
		mSelectGuiGeAdapter = new MySelectGuiGeAdapter(context,
				android.R.layout.simple_spinner_item, guige);
	}

	/**
	 * Plain holder for a list entry: an integer code, display text and an optional weight string.
	 */
	private class SpinnerItem {
		private int type;
		private String descript;
		private String metreWeight;

		public SpinnerItem() {

		}

		/**
		 * The two-argument constructor leaves metreWeight null; the category and method lists are
		 * built with it.
		 */
		public SpinnerItem(int type, String des) {
			this.type = type;
			this.descript = des;
		}

		public SpinnerItem(int type, String des, String metreWeight) {
			this.type = type;
			this.descript = des;
			this.metreWeight = metreWeight;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getDescript() {
			return descript;
		}

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public String getMetreWeight() {
			return metreWeight;
		}

		public void setMetreWeight(String metreWeight) {
			this.metreWeight = metreWeight;
		}
	}
}
