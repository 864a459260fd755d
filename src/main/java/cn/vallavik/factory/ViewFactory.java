package cn.vallavik.factory;

import android.view.View;

/**
 *工厂设计模式 
 */
public interface ViewFactory {
	/**
	 * TextViewFactory reads textId as a string resource id, with zero meaning no text.
	 */
	public View createTextView(int textId,int width,int height,int backgroundResource,String tCode);
}
