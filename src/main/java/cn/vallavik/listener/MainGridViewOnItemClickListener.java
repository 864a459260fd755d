/*
 * Turns a tap on a grid cell into navigation: the cell's text and tCode go into a Bundle under
 * "name" and "tCode", which starts IronPriceInfoListActivity from the stored activity.
 */
package cn.vallavik.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.vallavik.bjironpro.IronPriceInfoListActivity;
import cn.vallavik.customview.CustomTextView;

public class MainGridViewOnItemClickListener implements AdapterView.OnItemClickListener {
	private Activity activity;
	public MainGridViewOnItemClickListener(Activity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires every grid item view to be a CustomTextView; any other view type
		// throws ClassCastException here.
		CustomTextView clickedTextView=(CustomTextView) view;
		String name=clickedTextView.getText().toString();
		// Cells with empty text, such as those TextViewFactory makes from a zero textId, open
		// nothing.
		if(name!=null&&!"".equals(name)){
			String tCode=clickedTextView.gettCode();
			Intent intent=new Intent(this.activity,IronPriceInfoListActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("tCode", tCode);
			bundle.putString("name", name);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
