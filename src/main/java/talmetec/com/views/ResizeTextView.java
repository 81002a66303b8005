package talmetec.com.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

public class ResizeTextView extends AppCompatTextView {
	final String logTag = getClass().toString();
	Context context;
	float presetTextSize;

	public ResizeTextView(Context context) {
		super(context);
		this.context = context;
	}

	public ResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public ResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setFontSize(int id) {
		try {
			float textSize = context.getResources().getDimension(id);
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs after each layout, when the view's width and height are known.
		fitTextToBounds();
	}

	// Shrinks the text size step by step until the text fits the view,
	// falling back to the minimum size if it never fits.
	private void fitTextToBounds() {
		float minTextSize = 10;
		if (presetTextSize == 0)
			presetTextSize = this.getTextSize();

		int boundedHeight = this.getHeight(); // height of control
		int boundedWidth = this.getWidth(); // width of control
		// This local shadows the field and starts from the original size in pixels, which the loop
		// lowers by one per pass.
		float presetTextSize = this.presetTextSize;

		Paint textPaint = new Paint();
		textPaint.setTextSize(presetTextSize);
		FontMetrics fm = textPaint.getFontMetrics();
		float textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		float textWidth = textPaint.measureText(this.getText().toString());

		Log.d(logTag, "textWidth : " + String.valueOf(textWidth));

		float fittedTextSize = minTextSize;
		while (true) {
			// The text fits only when both its width and its height are within the view.
			if (!((boundedWidth < textWidth) | (boundedHeight < textHeight))) {
				fittedTextSize = presetTextSize;
				break;
			}
			if (minTextSize >= presetTextSize)
				break;
			presetTextSize -= 1;
			textPaint.setTextSize(presetTextSize);
			fm = textPaint.getFontMetrics();
			textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
			textWidth = textPaint.measureText(this.getText().toString());
		}

		// Applied in pixels: a 20px preset that first fits at 16px ends at 16px; if nothing fits,
		// the loop stops at 10 and 10px is set.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);

	}

}
