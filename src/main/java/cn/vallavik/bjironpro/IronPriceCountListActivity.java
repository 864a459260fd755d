/*
 * Shows the price list held by the application, with its total weight and price, and lets the user
 * delete rows, clear the list, save it, take a screenshot, or open saved lists. Totals are summed
 * once from the rows' string fields in onCreate, then kept in step by subtracting on each delete
 * and resetting on clear. Two popups are used: a menu built once and toggled from the title
 * button, and a delete popup rebuilt on every row tap. Opening either one closes the other, and
 * onDestroy dismisses both.
 */
package cn.vallavik.bjironpro;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.ScreenSize;
import cn.vallavik.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class IronPriceCountListActivity extends CustomActivity {

	/**
	 * Delete popup of the last tapped row; it is replaced on each new row tap.
	 */
	private PopupWindow popupwindow=null;
	/**
	 * Menu popup, built on first use and reused afterwards.
	 */
	private PopupWindow moreOpe = null;
	private SimpleAdapter adapter;
	/**
	 * Running totals shown in the header; they must match the sum of the rows' ironWeight and
	 * ironPrice values.
	 */
	private float totalWeight = 0;
	private float totalPrice = 0;
	private TextView totalWeightText;
	private TextView totalPriceText;
	private ScreenSize screenSize;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置页面
		setContentView(R.layout.iron_price_count_list);
		screenSize = CommonUtils.getScreenSize(IronPriceCountListActivity.this);
		final ContentResolver contentResolver = this.getContentResolver();
		final LinearLayout root = (LinearLayout)findViewById(R.id.root_IPCL);
		//返回键
		ImageButton returnpre = (ImageButton)findViewById(R.id.returnIPLA);
		
		//return按钮的事件监听（也就是在标题上面的返回键）
		returnpre.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//完成，也就是销毁这个activity，相当于返回到前一个activity
				finish();
			}
		});
		
		// getPreferences uses a file private to this activity, so the tip flag is not shared with
		// other screens.
		final SharedPreferences prefer = getPreferences(MODE_PRIVATE);
		
		final LinearLayout delTip = (LinearLayout)findViewById(R.id.deleteTip_CL);
		ImageButton hideDelTip = (ImageButton)findViewById(R.id.hideDelTip_CL);
		hideDelTip.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				delTip.setVisibility(View.GONE);
				prefer.edit().putString("deleteTip_CL", "1").commit();
			}
		});
		
		// Any stored value other than "1", including the default "-1", leaves the tip visible.
		String delFlag = prefer.getString("deleteTip_CL", "-1");
		if("1".equals(delFlag)){
			delTip.setVisibility(View.GONE);
		}
		
		//列表
		ListView ironPriceList = (ListView)findViewById(R.id.ironPriceList);
		
		// The adapter is bound to the application's list itself, so deletes and clears here change
		// that list, not a copy.
		final ArrayList<Map<String,String>> data = ((CustomApplication)getApplication()).priceTab;
		
		adapter = new SimpleAdapter(
				IronPriceCountListActivity.this,
				data,
				R.layout.iron_price_count_list_item,
				new String[] { "ironType","ironNumber","ironWeight","ironSinglePrice","ironPrice" },
				new int[] { R.id.ironPriceListType,R.id.ironPriceListNumber,R.id.ironPriceListWeight,R.id.ironPriceListSinglePrice,R.id.ironPriceListPrice });
		ironPriceList.setAdapter(adapter);
		
		
		
		totalWeightText = (TextView)findViewById(R.id.totalWeightIPLA);
		totalPriceText = (TextView)findViewById(R.id.totalPriceIPLA);
		
		// Each row stores weight and price as strings; Float.valueOf throws NumberFormatException
		// on a non-numeric value and NullPointerException on a missing one.
		for(Map<String,String> item : data){
			float weight = Float.valueOf(item.get("ironWeight"));
			float price = Float.valueOf(item.get("ironPrice"));
			totalWeight+=weight;
			totalPrice+=price;
		}
		// For example, rows of 1.2 and 0.35 tons show as 1.550; DecimalFormat rounds half-even by
		// default.
		totalWeightText.setText("清单总重："+new DecimalFormat("#0.000").format(totalWeight)+"吨");
		totalPriceText.setText("清单总价："+new DecimalFormat("#0.00").format(totalPrice)+"元");
		
		TextView clearList = (TextView)findViewById(R.id.clearListDataIPLA);
		clearList.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				((CustomApplication)getApplication()).priceTab.clear();
				// An open row popup would delete its row's index from the emptied list.
				if(popupwindow!=null){
					popupwindow.dismiss();
				}
				Toast.makeText(IronPriceCountListActivity.this, "清单数据已经清空", Toast.LENGTH_LONG).show();
				
	            // priceTab is the adapter's own list, so notifying after the clear is enough to
	            // show an empty list.
	            adapter.notifyDataSetChanged();
	            
	            // The fields are reset as well as the labels because the save action reads the
	            // fields.
	            totalWeight = 0;
	            totalPrice = 0;
	            totalWeightText.setText("清单总重：0.000吨");
	            totalPriceText.setText("清单总价：0.00元");
			}
		});
		
		ImageButton saveList = (ImageButton)findViewById(R.id.moreOpe_IPCL);
		
		saveList.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
				}
				// A tap on the title button while the menu is up only hides it; the next tap shows
				// it again.
				if(moreOpe!=null && moreOpe.isShowing()){
					moreOpe.dismiss();
				}else{
					if(moreOpe==null){
						View customView=getLayoutInflater().inflate(R.layout.iron_price_count_list_more_ope, null, false);  
						TextView save = (TextView)customView.findViewById(R.id.save_CLMO);
						save.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// The totals are read from the fields at tap time and sent as
								// formatted strings, e.g. 2.5 tons becomes "2.500".
								String totalWeightStr = new DecimalFormat("#0.000").format(totalWeight);
								String totalPriceStr = new DecimalFormat("#0.00").format(totalPrice);
								Intent intent = new Intent(IronPriceCountListActivity.this,IronPriceCountListSaveActivity.class);
								intent.putExtra("totalWeight", totalWeightStr);
								intent.putExtra("totalPrice", totalPriceStr);
								startActivity(intent);
						}});
						
						TextView cut = (TextView)customView.findViewById(R.id.cut_CLMO);
						cut.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								if(moreOpe!=null && moreOpe.isShowing()){
									moreOpe.dismiss();
								}
								// The current time, down to the second, names both the file and
								// the media title, so two shots in the same second write to the
								// same path.
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
								String imageName = formatter.format(new Date());
								String dir = "/sdcard/bjgc";
								//判断SdCard是否存在并且是可用的
								Bitmap bitmap = null;
								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									File file = new File(dir);
									// mkdir creates only the last directory and its result is not
									// checked; a failed create surfaces as an exception from
									// FileOutputStream below and shows the failure toast.
									if (!file.exists()) {
										file.mkdir();
									}
									
								  	String fname="/sdcard/bjgc/"+imageName+".png";
								  	// The capture uses the window's root view, so the image covers
								  	// the whole window, not only this layout.
								  	View view=root.getRootView();
								  	view.setDrawingCacheEnabled(true);   
								  	view.buildDrawingCache();   
								  	bitmap = view.getDrawingCache();  
								  	// A null drawing cache only logs to standard output, and the
								  	// user gets no toast.
								  	if(bitmap!=null){
								  		System.out.println("bitmapgot!");
									  	//output to path
									  	try {
											// The quality value 100 has no effect for PNG, which
											// is lossless.
											FileOutputStream out = new FileOutputStream(fname);
											bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
											out.close();
											System.out.println("file"+fname+"output done.");
											
											//将这个新增的图片加入数据库
											// 图片表的URI
											Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
											// 图片的MIME
											String IMAGE_MIME_TYPE = "image/png";
											// 新增图片
								            final ContentValues values = new ContentValues(7);
								            // The media row points at the written file through the
								            // DATA column, so the image is recorded in the media
								            // store under that path.
								            values.put(MediaStore.Images.Media.TITLE, "cut"+imageName);
								            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName + ".png");
								            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
								            values.put(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPE);
								            values.put(MediaStore.Images.ImageColumns.DATA, fname);
								            // The stored size is the file's length in bytes.
								            values.put(MediaStore.Images.ImageColumns.SIZE, new File(fname).length());
								            // 保存图片
								            contentResolver.insert(STORAGE_URI, values);
								            
											//截取一个图片的放大缩小动画
											ScaleAnimation scaleAnimation = new ScaleAnimation(
													1.0f, 0.95f, 1.0f, 0.95f,  
											        Animation.RELATIVE_TO_SELF, 0.5f, 
											        Animation.RELATIVE_TO_SELF, 0.5f);
											// The layout shrinks to 95% about its center over 500
											// ms to mark a taken shot, and returns to full size
											// when the animation ends.
											scaleAnimation.setDuration(500);  
											root.startAnimation(scaleAnimation);
											
											Toast.makeText(IronPriceCountListActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(IronPriceCountListActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
										}
								  	}else{
								  		System.out.println("bitmap is NULL!");
								  	}
								} else {
									// Without mounted external storage, nothing is written and
									// only a toast is shown.
									Toast.makeText(IronPriceCountListActivity.this, "SdCard不可用", Toast.LENGTH_SHORT).show();
								}
								
						}});
						// The width is a quarter of the screen width, e.g. 270 for a width of
						// 1080; the height is a fixed pixel value.
						moreOpe = new PopupWindow(customView, screenSize.width/4, 103);
					}
					moreOpe.showAsDropDown(v, 0, 0);  
				}
			}
		});

		//listview的事件监听
		ironPriceList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				if(moreOpe!=null && moreOpe.isShowing()){
					moreOpe.dismiss();
				}
				// A tap while a row popup is open only closes it; the popup for the new row opens
				// on the next tap.
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
				}else{
					// Delete removes the tapped position from the shared list.
					TextView weightView = (TextView)view.findViewById(R.id.ironPriceListWeight);
					TextView priceView = (TextView)view.findViewById(R.id.ironPriceListPrice);
					// Weight and price are read back from the row's text, which the adapter filled
					// from the same map fields summed in onCreate, so the subtraction matches what
					// was added.
					final float weight = Float.valueOf(weightView.getText().toString());
					final float price = Float.valueOf(priceView.getText().toString());
					//每次点击都重新创建，使删除作用于当前点击的行
					View customView=getLayoutInflater().inflate(R.layout.iron_price_count_list_item_del, null, false);  
					TextView del = (TextView)customView.findViewById(R.id.del_CLID);
					del.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							data.remove(position);
							adapter.notifyDataSetChanged();
							//同时更新头部总价和总重
							// Neither total drops below zero, so float residue after the last
							// delete shows as 0.
							totalWeight=totalWeight-weight>=0?totalWeight-weight:0f;
							totalPrice=totalPrice-price>=0?totalPrice-price:0f;
							// For example, a total of 3.000 tons less a 1.200 row shows 1.800.
							totalWeightText.setText("清单总重："+new DecimalFormat("#0.000").format(totalWeight)+"吨");
							totalPriceText.setText("清单总价："+new DecimalFormat("#0.00").format(totalPrice)+"元");
							if(popupwindow!=null){
								popupwindow.dismiss();
							}
						}
					});
					TextView cancel = (TextView)customView.findViewById(R.id.cancel_CLID);
					cancel.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							if(popupwindow!=null){
								popupwindow.dismiss();
							}
						}
					});
					// The width is a fifth of the screen width, and the height and the x offset
					// below are fixed pixel values.
					popupwindow = new PopupWindow(customView, screenSize.width/5, 63);  
					popupwindow.showAsDropDown(view, view.getWidth()-80-3, 0);  
				}
				
			}
		});

		//查看历史清单按钮
		TextView viewHistory = (TextView)findViewById(R.id.viewHistoryIPLA);  
		viewHistory.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IronPriceCountListActivity.this,IronPriceCountListHistoryActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing both popups here keeps their windows from outliving the activity, which
		// Android would report as a leaked window.
		if(popupwindow!=null){
			popupwindow.dismiss();
		}
		if(moreOpe!=null){
			moreOpe.dismiss();
		}
		super.onDestroy();
	}
	
}
