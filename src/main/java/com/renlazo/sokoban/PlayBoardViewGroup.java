/*
 * Lays out children as a grid of square cells, rows by columns, sized by the smaller of
 * width/columns and height/rows, with the grid centered in the view. Children are placed in
 * row-major order. Callers must set the counts through setRow and setCol and add rows*columns
 * children before layout. Both counts must be positive because they are divisors.
 */
package com.renlazo.sokoban;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PlayBoardViewGroup extends ViewGroup {

	public int rows = 1, columns = 1;
	
	public void setCol(int columns) {
		
		this.columns = columns;
	}
	
	public void setRow(int rows) {
		
		this.rows = rows;
	}
	
	public PlayBoardViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		
		if (getChildCount() > 0) {
			
			// For example, a 1000 x 600 view with 10 columns and 5 rows gives cells of 100 and
			// 120, so the squares are 100. The grid is then 1000 x 500, placed at left 0 and top
			// 50.
			int cellWidth = getWidth() / columns;
			int cellHeight = getHeight() / rows;
			int cellDimension = (cellWidth < cellHeight) ? cellWidth : cellHeight;
			
			// Based on the cell dimensions, obtain the total layout width and height.
			int layoutHeight = 0;
			for (int row = 0; row < rows; ++row) {
				
				layoutHeight += cellDimension;
			}
			int layoutWidth = 0;
			for (int col = 0; col < columns; ++col) {
				
				layoutWidth += cellDimension;
			}
			
			// Center the layout horizontally and vertically.
			int left = (getWidth() - layoutWidth) / 2;
			int top = (getHeight() - layoutHeight) / 2;
			
			int child = 0;
			for (int row = 0; row < rows; ++row) {
				
				int x = left;
				for (int col = 0; col < columns; ++col) {
					
					View tileView = getChildAt(child);
					tileView.layout(x, top, x + cellDimension, top + cellDimension);
					x += cellDimension;
					++child;
				}
				top += cellDimension;
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		if (getChildCount() > 0) {
			
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			
			int cellWidth = widthSize / columns;
			int cellHeight = heightSize / rows;
			int cellDimension = (cellWidth < cellHeight) ? cellWidth : cellHeight;

			int childWidthSpec = MeasureSpec.makeMeasureSpec(cellDimension, MeasureSpec.getMode(widthMeasureSpec));
			int childHeightSpec = MeasureSpec.makeMeasureSpec(cellDimension, MeasureSpec.getMode(heightMeasureSpec));
			measureChildren(childWidthSpec, childHeightSpec);
		}
		
		// Retain behavior of onMeasure.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
