package cn.vallavik.factory;

import android.view.View;

/**
 *工厂设计模式 
 */
public interface ViewFactory {
	/**
	 * TextViewFactory reads style as a string resource id, with zero meaning no text.
	 */
	public View createTextView(int style,int width,int height,int backgroundResource,String tCode);
}
