/*
 * Builds the cells of a grid as CustomTextView instances that carry a tCode, with centered text,
 * the given pixel size and background, and a text color read from the activity's resources.
 */
package cn.vallavik.factory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import cn.vallavik.bjironpro.R;
import cn.vallavik.customview.CustomTextView;

public class TextViewFactory implements ViewFactory {
	private Activity activity;
	public TextViewFactory(Activity activity){
		this.activity=activity;
	}
	@Override
	public View createTextView(int textId, int width, int height,
			int backgroundResource, String tCode) {
		// The tCode is kept in the view so a click handler can read it back later through
		// gettCode.
		CustomTextView textView=new CustomTextView(activity, tCode);
		// Zero is never a valid resource id, so a zero textId leaves the cell without text.
		if(textId!=0) textView.setText(textId);
		textView.setWidth(width);
		textView.setGravity(Gravity.CENTER);
		textView.setHeight(height);
		textView.setTextColor(activity.getResources().getColor(R.color.floralwhite));
		textView.setBackgroundResource(backgroundResource);
		return textView;
	}
	
}
