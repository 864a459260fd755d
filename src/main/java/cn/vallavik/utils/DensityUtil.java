package cn.vallavik.utils;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtil {

	/**
	 * dip转换为px
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
