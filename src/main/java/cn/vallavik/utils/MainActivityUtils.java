/*
 * Fills a four-column GridView inside a TableRow of the main page with tappable TextView cells for
 * one category. setContent sizes each cell from the row width and the screen height,
 * getViewsByType builds the cells for the requested type through a TextViewFactory, and
 * bindContent wraps them in a MyGridAdapter. The row must already be laid out, since its width
 * sets the cell width, and each call attaches a new MainGridViewOnItemClickListener.
 */
package cn.vallavik.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.vallavik.adapter.MyGridAdapter;
import cn.vallavik.bjironpro.R;
import cn.vallavik.domain.ScreenSize;
import cn.vallavik.factory.TextViewFactory;
import cn.vallavik.factory.ViewFactory;
import cn.vallavik.listener.MainGridViewOnItemClickListener;

//主页面相关的多个方法
public class MainActivityUtils {

	/**
	 * Takes the row holding the grid and a type string from "1" to "4", builds that type's cells
	 * and binds them into the grid.
	 */
	public static void setContent(Activity activity, TableRow row, String imgType){
		// getWidth is 0 until the row has been laid out, which would make every cell 0 wide; a
		// 720-pixel row gives 180-pixel cells, one quarter for each of the four columns set in
		// bindContent.
		int parentWidth = row.getWidth();
		int width = parentWidth/4;
	
		ScreenSize screenSize = CommonUtils.getScreenSize(activity);
		// Cell height comes from the screen rather than the row: a 1280-pixel-tall screen gives
		// 106-pixel cells, as integer division drops the remainder.
		int height = screenSize.height/12;
		
		TextView[] tviews = getViewsByType(activity, width, height, imgType);
		
		// The grid must be the row's first child; any other view there makes this cast throw
		// ClassCastException.
		GridView gridView = (GridView)row.getChildAt(0);
		gridView.setEnabled(true);
		gridView.setClickable(true);
		// bindContent returns the same grid it was given, so this reassignment only keeps the
		// reference.
		gridView = bindContent(activity, gridView, tviews);
		//设置GridView的监听事件
		gridView.setOnItemClickListener(new MainGridViewOnItemClickListener(activity));
	}
	
	/**
	 * 根据类型返回对应的TextView数组
	 * @param activity
	 * @param width
	 * @param height
	 * @param imgType
	 * @return
	 */
	private static TextView[] getViewsByType(Activity activity, int width, int height, String imgType){
		// Each cell gets a string resource for its label, the shared width and height, a
		// background drawable and a code; codes are "10", the type as two digits and the position
		// as two digits, so type 3's ninth cell gives "10309".
		ViewFactory factory = new TextViewFactory(activity);
		TextView[] views = null;
		
		// Type "1" gives eight labelled cells, exactly two full rows of four.
		if("1".equals(imgType)){
			views = new TextView[8];
			
			TextView text = (TextView)factory.createTextView(R.string.hanguan, width, height,
					R.drawable.topblack1, "10101");
			views[0] = text;
			
			text = (TextView)factory.createTextView(R.string.duxinguan, width, height,
					R.drawable.topblack1, "10102");
			views[1] = text;
			
			text = (TextView)factory.createTextView(R.string.fangjuguan, width, height,
					R.drawable.topblack1, "10103");
			views[2] = text;
			
			text = (TextView)factory.createTextView(R.string.wufengguan, width, height,
					R.drawable.topblack1, "10104");
			views[3] = text;
			
			text = (TextView)factory.createTextView(R.string.zhifengguan, width, height,
					R.drawable.topblack1, "10105");
			views[4] = text;
			
			text = (TextView)factory.createTextView(R.string.luoxuanguan, width, height,
					R.drawable.topblack1, "10106");
			views[5] = text;
			
			text = (TextView)factory.createTextView(R.string.chensuguan, width, height,
					R.drawable.topblack1, "10107");
			views[6] = text;
			
			text = (TextView)factory.createTextView(R.string.duxingangjuguan, width, height,
					R.drawable.topblack1, "10108");
			views[7] = text;
		}else if("2".equals(imgType)){
			views = new TextView[8];
			
			TextView text = (TextView)factory.createTextView(R.string.reban, width, height,
					R.drawable.topblack1, "10201");
			views[0] = text;
			
			text = (TextView)factory.createTextView(R.string.lengban, width, height,
					R.drawable.topblack1, "10202");
			views[1] = text;
			
			text = (TextView)factory.createTextView(R.string.duxinban, width, height,
					R.drawable.topblack1, "10203");
			views[2] = text;
			
			text = (TextView)factory.createTextView(R.string.huanwenban, width, height,
					R.drawable.topblack1, "10204");
			views[3] = text;
			
			text = (TextView)factory.createTextView(R.string.mengban, width, height,
					R.drawable.topblack1, "10205");
			views[4] = text;
			
			text = (TextView)factory.createTextView(R.string.gangban45, width, height,
					R.drawable.topblack1, "10206");
			views[5] = text;
			
			text = (TextView)factory.createTextView(R.string.gangban, width, height,
					R.drawable.topblack1, "10207");
			views[6] = text;
			
			// Type "2" has seven labelled cells, so this blank cell, with label 0, the topblack
			// background and no code, fills out the second row of four.
			text = (TextView)factory.createTextView(0, width, height, R.drawable.topblack, null);
			views[7] = text;
		}else if("3".equals(imgType)){
			// Type "3" has fourteen labelled cells plus two blanks, making four rows of four.
			views = new TextView[16];
			
			TextView text = (TextView)factory.createTextView(R.string.jiaogang, width, height,
					R.drawable.topblack1, "10301");
			views[0] = text;
			
			text = (TextView)factory.createTextView(R.string.caogang, width, height,
					R.drawable.topblack1, "10302");
			views[1] = text;
			
			text = (TextView)factory.createTextView(R.string.gongzigang, width, height,
					R.drawable.topblack1, "10303");
			views[2] = text;
			
			text = (TextView)factory.createTextView(R.string.Hxinggang, width, height,
					R.drawable.topblack1, "10304");
			views[3] = text;
			
			text = (TextView)factory.createTextView(R.string.biangang, width, height,
					R.drawable.topblack1, "10305");
			views[4] = text;
			
			text = (TextView)factory.createTextView(R.string.yuangang, width, height,
					R.drawable.topblack1, "10306");
			views[5] = text;
			
			text = (TextView)factory.createTextView(R.string.ganggui, width, height,
					R.drawable.topblack1, "10307");
			views[6] = text;
			
			text = (TextView)factory.createTextView(R.string.gangguipeijian, width, height,
					R.drawable.topblack1, "10308");
			views[7] = text;
			
			text = (TextView)factory.createTextView(R.string.fanggang, width, height,
					R.drawable.topblack1, "10309");
			views[8] = text;
			
			text = (TextView)factory.createTextView(R.string.lengbogang, width, height,
					R.drawable.topblack1, "10310");
			views[9] = text;
			
			text = (TextView)factory.createTextView(R.string.duxinjiaogang, width, height,
					R.drawable.topblack1, "10311");
			views[10] = text;
			
			text = (TextView)factory.createTextView(R.string.duxincaogang, width, height,
					R.drawable.topblack1, "10312");
			views[11] = text;
			
			text = (TextView)factory.createTextView(R.string.duxinyuangang, width, height,
					R.drawable.topblack1, "10313");
			views[12] = text;
			
			text = (TextView)factory.createTextView(R.string.duxinbiangang, width, height,
					R.drawable.topblack1, "10314");
			views[13] = text;
			
			// Two blanks pad fourteen cells to sixteen.
			text = (TextView)factory.createTextView(0, width, height,R.drawable.topblack, null);
			views[14] = text;
			text = (TextView)factory.createTextView(0, width, height, R.drawable.topblack, null);
			views[15] = text;
		}else if("4".equals(imgType)){
			views = new TextView[8];
			
			TextView text = (TextView)factory.createTextView(R.string.panluo, width, height,
					R.drawable.topblack1, "10401");
			views[0] = text;
			
			text = (TextView)factory.createTextView(R.string.xiancai, width, height,
					R.drawable.topblack1, "10402");
			views[1] = text;
			
			text = (TextView)factory.createTextView(R.string.luowen3ji, width, height,
					R.drawable.topblack1, "10403");
			views[2] = text;
			
			text = (TextView)factory.createTextView(R.string.luowen4ji, width, height,
					R.drawable.topblack1, "10404");
			views[3] = text;
			
			text = (TextView)factory.createTextView(R.string.xiaochangluowen, width, height,
					R.drawable.topblack1, "10405");
			views[4] = text;
			
			// Type "4" has five labelled cells, so three blanks complete the second row.
			text = (TextView)factory.createTextView(0, width, height, R.drawable.topblack, null);
			views[5] = text;
			
			text = (TextView)factory.createTextView(0, width, height,R.drawable.topblack, null);
			views[6] = text;
			
			text = (TextView)factory.createTextView(0, width, height, R.drawable.topblack, null);
			views[7] = text;
		}
		
		// Any type other than "1" to "4" leaves views null, and that null goes on to bindContent
		// and the adapter.
		return views;
	}
	
	/**
	 * 设置内容
	 * @param context
	 * @param gridView
	 * @param views
	 * @return
	 */
	private static GridView bindContent(Context context, GridView gridView, View[] views){	
		// Four columns matches setContent dividing the row width by 4, so the cells span the row
		// apart from any remainder pixels.
		gridView.setNumColumns(4);
		// The adapter receives the prepared cells themselves, so their size and look are already
		// fixed when they are bound.
		MyGridAdapter adapter = new MyGridAdapter(context, views);
		gridView.setAdapter(adapter);
		return gridView;
	}
}
