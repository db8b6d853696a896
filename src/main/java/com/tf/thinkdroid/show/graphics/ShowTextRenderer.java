/*
 * Draws a shape's styled text: it lays the text out in a RootView the size of the shape, then
 * shifts the canvas by an offset picked from the anchor type. setContext must be called before the
 * first drawText.
 */
package com.tf.thinkdroid.show.graphics;

import android.content.Context;
import android.graphics.Canvas;

import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.thinkdroid.show.text.RootView;

public class ShowTextRenderer {

	/**
	 * The context the text views are made with. Current platforms refuse to make a view without
	 * one, so the show screen sets it before anything is drawn.
	 */
	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}
	
	static void drawText(Canvas canvas, IShape shape, TextFormat textFormat, final IClientTextbox clientTextbox,
			int width, int height) {
		DefaultStyledDocument doc = ((ShowClientTextbox) clientTextbox).getDoc();
		// A missing or empty document returns before any view is built.
		if (doc == null || doc.getLength() <= 0) {
			return;
		}
		// A new view is laid out on every call. loadChildren runs before getTextAnchorPoint reads
		// the view's width and height.
		RootView rootView = new RootView(context, doc, width, height, 1f);
		rootView.loadChildren();
		int[] offset = getTextAnchorPoint(rootView, textFormat, width, height);
		int x = offset[0];
		int y = offset[1];
		int save = canvas.save();
		canvas.translate(x, y);
		rootView.draw(canvas);
		canvas.restoreToCount(save);
	}
	
	/**
	 * Returns {x, y}. Types 0, 6 and 8 put the view at the top, 1 centres it vertically, and 2, 7
	 * and 9 put it at the bottom. Types 3, 4 and 5 match those three cases with horizontal
	 * centring. Any other type uses the origin. For example, a height of 100 and a view height of
	 * 40 under type 1 give y = 30. A view taller than the shape gives a negative offset.
	 */
	private static int[] getTextAnchorPoint(RootView view, TextFormat textFormat, int width, int height) {
		int x, y;
		
		int viewWidth = view.getViewWidth();
		int viewHeight = view.getViewHeight();
		
		switch (textFormat.getAnchorType()) {
		case 0:
		case 6:
		case 8:
			y = 0;
			x = 0;
			break;
		case 1:
			y = Math.round((height - viewHeight) * 0.5f);
			x = 0;
			break;
		case 2:
		case 7:
		case 9:
			y = height - viewHeight;
			x = 0;
			break;
		case 3:
			y = 0;
			x = Math.round((width - viewWidth) * 0.5f);
			break;
		case 4:
			y = Math.round((height - viewHeight) * 0.5f);
			x = Math.round((width - viewWidth) * 0.5f);
			break;
		case 5:
			y = height - viewHeight;
			x = Math.round((width - viewWidth) * 0.5f);
			break;
		default:
			x = y = 0;
			break;
		}

		int[] result = { x, y };
		return result;
	}

}
