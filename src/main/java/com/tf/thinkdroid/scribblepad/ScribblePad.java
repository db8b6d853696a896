/*
 * Keeps the finished shapes in drawing order, the stroke in progress in current, and the colours
 * and width that new strokes take. In draw mode, touches run startStroke, continueStroke and
 * endStroke in that order. In the other mode, touches go to the bounds tracker, which holds the
 * picked shape. Colour picks come back through onActivityResult and apply both to later strokes
 * and to the picked shape, and PadView paints the finished shapes, then current, then the tracker.
 */
package com.tf.thinkdroid.scribblepad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;
import com.tf.thinkdroid.samsung.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Draws free-hand shapes to insert into a document (com.tf.intent.action.INSERT_SHAPE). In draw
 * mode each stroke becomes a shape; in the other input mode a shape is picked, moved and resized.
 * Done returns the shapes in the string extra "shapes": a line "canvasWidth,canvasHeight", a line
 * with the bounds "x,y,width,height" of all shapes, then one line per shape as
 * ScribbleShape.toSerializedString writes it.
 */
public class ScribblePad extends Activity {
	private static final int REQUEST_FILL_COLOR = 1;
	private static final int REQUEST_LINE_COLOR = 2;
	private static final float DEFAULT_LINE_WIDTH = 3f;

	/**
	 * Later shapes paint over earlier ones, so hit testing and delete-without-pick both start from
	 * the end.
	 */
	private final ArrayList<ScribbleShape> shapes = new ArrayList<ScribbleShape>();
	private ScribbleShape current;
	/**
	 * A null fill means new strokes are unfilled; the line starts black.
	 */
	private Integer fillColor = null;
	private Integer lineColor = Integer.valueOf(Color.BLACK);
	private float lineWidth = DEFAULT_LINE_WIDTH;
	private boolean drawMode = true;
	private boolean fullscreen;

	private PadView padView;
	private ShapeBoundsTracker<ScribbleShape> tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.label_scribble_pad);
		padView = new PadView(this);
		tracker = new ShapeBoundsTracker<ScribbleShape>(this, new ScribbleShapeBoundsAdapter(this));
		// padView is the tracker's callback, and its invalidateDrawable override redraws the whole
		// view.
		tracker.setCallback(padView);
		setContentView(padView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_scribble_pad, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.scribblepad_action_done:
			done();
			return true;
		case R.id.scribblepad_action_exit:
			// Exit returns no shapes at all.
			setResult(RESULT_CANCELED);
			finish();
			return true;
		case R.id.scribblepad_action_delete:
			delete();
			return true;
		case R.id.scribblepad_action_fill_color:
			startActivityForResult(IntentUtils.createForPickColor(null, true, false, false),
					REQUEST_FILL_COLOR);
			return true;
		case R.id.scribblepad_action_line_color:
			startActivityForResult(IntentUtils.createForPickColor(null, true, false, false),
					REQUEST_LINE_COLOR);
			return true;
		case R.id.scribblepad_action_switch_input_mode:
			setDrawMode(!drawMode);
			return true;
		case R.id.scribblepad_action_fullscreen:
			fullscreen = !fullscreen;
			if (fullscreen) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or missing data keeps the current colours.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// A missing "color" extra counts as black.
		int color = data.getIntExtra("color", Color.BLACK);
		// A fully transparent choice ("none") draws no fill or no line.
		Integer value = Color.alpha(color) == 0 ? null : Integer.valueOf(color);
		ScribbleShape selected = tracker.getTarget();
		if (requestCode == REQUEST_FILL_COLOR) {
			fillColor = value;
			if (selected != null) {
				selected.setFillColor(value);
			}
		} else if (requestCode == REQUEST_LINE_COLOR) {
			lineColor = value;
			if (selected != null) {
				selected.setLineColor(value);
			}
		}
		padView.invalidate();
	}

	boolean isDrawMode() {
		return drawMode;
	}

	void setDrawMode(boolean drawMode) {
		this.drawMode = drawMode;
		// The pick is cleared on every switch, so a later colour choice or delete cannot act on a
		// shape picked before it.
		tracker.setTarget(null);
		padView.invalidate();
	}

	/**
	 * @return the topmost shape whose bounds hold the point, or null
	 */
	ScribbleShape findShapeByCoordination(float x, float y) {
		RectF bounds = new RectF();
		for (int i = shapes.size() - 1; i >= 0; i--) {
			ScribbleShape shape = shapes.get(i);
			// Only the bounding box is tested, so a point in an empty corner of a shape's box
			// still picks that shape.
			shape.computeBounds(bounds, true);
			if (bounds.contains(x, y)) {
				return shape;
			}
		}
		return null;
	}

	/** Removes the picked shape, or the last one drawn when none is picked. */
	void delete() {
		ScribbleShape selected = tracker.getTarget();
		if (selected != null) {
			// The tracker drops the shape before the list does, so it never holds a removed shape.
			tracker.setTarget(null);
			shapes.remove(selected);
		} else if (!shapes.isEmpty()) {
			shapes.remove(shapes.size() - 1);
		}
		padView.invalidate();
	}

	void startStroke(float x, float y) {
		// Each stroke takes the colours and width in force when it starts.
		current = new ScribbleShape(null, fillColor, lineColor, lineWidth);
		current.moveTo(x, y);
	}

	void continueStroke(float x, float y) {
		// A move with no stroke in progress, such as one after a cancel, is ignored.
		if (current != null) {
			current.lineTo(x, y);
		}
	}

	void endStroke(float x, float y) {
		if (current == null) {
			return;
		}
		// The up point becomes the last point of the stroke.
		current.lineTo(x, y);
		RectF bounds = new RectF();
		current.computeBounds(bounds, true);
		// A tap without movement draws nothing.
		if (!current.isEmpty() && (bounds.width() > 0 || bounds.height() > 0)) {
			shapes.add(new ScribbleShape(current, fillColor, lineColor, lineWidth));
		}
		// current is cleared in both cases, so PadView stops drawing it as a stroke in progress.
		current = null;
	}

	/**
	 * @return the shapes in the form the callers parse, or null when nothing is drawn
	 */
	String serializeShapes() throws IOException {
		if (shapes.isEmpty()) {
			return null;
		}
		RectF all = null;
		RectF bounds = new RectF();
		for (ScribbleShape shape : shapes) {
			shape.computeBounds(bounds, true);
			if (all == null) {
				all = new RectF(bounds);
			} else {
				all.union(bounds);
			}
		}
		// The union is widened to whole pixels: left 10.4 and right 20.2 give x 10 and width 11.
		int x = (int) Math.floor(all.left);
		int y = (int) Math.floor(all.top);
		int w = (int) Math.ceil(all.right) - x;
		int h = (int) Math.ceil(all.bottom) - y;

		StringBuilder sb = new StringBuilder();
		Intent intent = getIntent();
		// The caller's canvas size comes first, and the view's size is used only when the intent
		// lacks the extra.
		int canvasWidth = intent.getIntExtra("canvas.width", padView.getWidth());
		int canvasHeight = intent.getIntExtra("canvas.height", padView.getHeight());
		sb.append(canvasWidth).append(',').append(canvasHeight).append('\n');
		sb.append(x).append(',').append(y).append(',').append(w).append(',').append(h);
		for (ScribbleShape shape : shapes) {
			// Each shape line is preceded by a newline, so the text has no trailing newline.
			sb.append('\n');
			shape.toSerializedString(sb);
		}
		return sb.toString();
	}

	void done() {
		String data;
		try {
			data = serializeShapes();
		} catch (IOException e) {
			// A serialization failure is handled like an empty pad.
			data = null;
		}
		if (data == null) {
			// Nothing drawn returns RESULT_CANCELED instead of an empty shape list.
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("shapes", data);
			setResult(RESULT_OK, result);
		}
		finish();
	}

	private final class PadView extends View {
		PadView(Context context) {
			super(context);
			setBackgroundColor(Color.WHITE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			for (ScribbleShape shape : shapes) {
				shape.draw(canvas);
			}
			if (current != null) {
				current.draw(canvas);
			}
			// Tracker handles appear only outside draw mode.
			if (!drawMode) {
				tracker.draw(canvas);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!drawMode) {
				// Outside draw mode, every touch goes to the tracker and no stroke handler runs.
				tracker.onTouch(this, event);
				invalidate();
				return true;
			}
			float x = event.getX();
			float y = event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startStroke(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				continueStroke(x, y);
				break;
			case MotionEvent.ACTION_UP:
				endStroke(x, y);
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture drops the stroke in progress without adding it.
				current = null;
				break;
			default:
				break;
			}
			invalidate();
			return true;
		}

		@Override
		public void invalidateDrawable(android.graphics.drawable.Drawable who) {
			invalidate();
		}
	}
}
