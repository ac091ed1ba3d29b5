/*
 * Margin layout parameters that add one integer gravity value, read from XML attributes or copied
 * from another parameter set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GravityMarginLayoutParams extends ViewGroup.MarginLayoutParams {
	public int gravity = 0;

	public GravityMarginLayoutParams(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Reads the first entry of the gravityAttrs set and falls back to 0 when the attribute is
		// absent; the TypedArray is recycled right after, so it must not be read later.
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, LayoutStyleable.gravityAttrs);
		this.gravity = localTypedArray.getInt(0, 0);
		localTypedArray.recycle();
	}

	public GravityMarginLayoutParams() {
		super(-2, -2);
		this.gravity = 8388627;
	}

	public GravityMarginLayoutParams(GravityMarginLayoutParams paramGravityMarginLayoutParams) {
		super(paramGravityMarginLayoutParams);
		this.gravity = 0;
		this.gravity = paramGravityMarginLayoutParams.gravity;
	}

	public GravityMarginLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
		super(paramLayoutParams);
		this.gravity = 0;
	}
}
