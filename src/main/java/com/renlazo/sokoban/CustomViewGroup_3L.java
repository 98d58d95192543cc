/*
 * Stacks its first three children vertically across the full width: child 0 at the top, child 2
 * pinned to the bottom, and child 1 filling the space between them. onMeasure sizes the top and
 * bottom children first because the middle child's height is what they leave. onLayout then places
 * the children using those measured heights. With fewer than three children, no child is measured
 * or placed, and any child past index 2 is ignored.
 */
package com.renlazo.sokoban;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewGroup_3L extends ViewGroup {

	public CustomViewGroup_3L(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() >= 3) {
			View errorMessage = getChildAt(0);
			errorMessage.layout(0, 0, getMeasuredWidth(), errorMessage.getMeasuredHeight());
						
			View buttons = getChildAt(2);
			buttons.layout(0, getMeasuredHeight()
					- buttons.getMeasuredHeight(), getMeasuredWidth(),
					getMeasuredHeight());
			
			View levelLinearLayout = getChildAt(1);
			// Example: with a height of 1000, a top child of 100 and a bottom child of 150, the
			// middle child spans y 100 to 850.
			levelLinearLayout.layout(0, errorMessage.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight()
					- buttons.getMeasuredHeight());
		}
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() >= 3) {
			View errorMessage = getChildAt(0);
			View levelLinearLayout = getChildAt(1);
			View buttons = getChildAt(2);
			measureChild(errorMessage, widthMeasureSpec, heightMeasureSpec);
			measureChild(buttons, widthMeasureSpec, heightMeasureSpec);
			// The middle child gets the height left over by the first and last children
			measureChild(levelLinearLayout, widthMeasureSpec, MeasureSpec.makeMeasureSpec(
					MeasureSpec.getSize(heightMeasureSpec) - errorMessage.getMeasuredHeight()
							- buttons.getMeasuredHeight(), MeasureSpec
							.getMode(heightMeasureSpec)));
		}
		// Takes the spec sizes whatever the mode, so the group fills the space it is offered.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
	}
}
