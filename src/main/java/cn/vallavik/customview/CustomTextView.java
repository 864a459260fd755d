package cn.vallavik.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 携带钢材代码和米重的TextView
 */
public class CustomTextView extends TextView {

	private String tCode;

	private String metreWeight;

	public CustomTextView(Context context, String tCode) {
		super(context);
		this.tCode = tCode;
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String gettCode() {
		return tCode;
	}

	public void settCode(String tCode) {
		this.tCode = tCode;
	}

	public String getMetreWeight() {
		return metreWeight;
	}

	public void setMetreWeight(String metreWeight) {
		this.metreWeight = metreWeight;
	}
}
