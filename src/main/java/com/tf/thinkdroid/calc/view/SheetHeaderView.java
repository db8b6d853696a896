package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The corner box of a {@link BookView}, above the row header and left of the column header.
 * It has the background of the headers and closes their lines at its right and bottom edges.
 */
public class SheetHeaderView extends View {

	private Paint linePaint;

	public SheetHeaderView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(224, 224, 224));
		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		canvas.drawLine(width - 1, 0, width - 1, height, linePaint);
		canvas.drawLine(0, height - 1, width, height - 1, linePaint);
	}
}
