/*
 * Shows a column made of a zoom-in button, a reference bar and a zoom-out button, plus an optional
 * context-menu button, in a full-screen PopupWindow, and turns a one-finger vertical drag into
 * zoom ratios. The owner calls setZoomSource and then attaches the listener from
 * getOnTouchListener to its view. A press held for the long-press timeout, without moving past the
 * touch slop, opens the popup around the touch point. Dragging above the zoom-in button or below
 * the zoom-out button raises or lowers the ratio relative to the source's ratio at open time, and
 * lifting the finger commits the last ratio to the ZoomListeners. The move handlers store button
 * offsets that onLayout reads back after requestLayout, and raw screen coordinates are compared
 * directly with child bounds.
 */
package com.tf.thinkdroid.common.widget.zoom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.Vector;

/**
 * 원핑거 줌 컨트롤을 나타내는 ViewGroup.
 * 
 */
public class OneFingerZoomControls extends ViewGroup implements View.OnClickListener {
	
	/**
	 * Pixel width of the button column; half of it (40) is used as the distance from a button's
	 * edge to its center. It is not scaled by density.
	 */
	private static int ZOOMBUTTON_SIZE = 80;					/*Zoom In, Out 버튼의 사이즈*/
	private static final int BASE_MOVE_DRAG_EXTRA_WIDTH = 50;
	/**
	 * Static, so each constructor overwrites it for all instances with 50 scaled by density, e.g.
	 * 75 px at density 1.5. It widens the horizontal band in which drags still count.
	 */
	private static int MOVE_DRAG_EXTRA_WIDTH = BASE_MOVE_DRAG_EXTRA_WIDTH;	/*Button을 DRAG하는 구역 확장 폭*/
	
	private float density;										/*화면의 DPI값 저장*/
	private float maximumZoomRatio;								/*최대 줌 배율*/
	private float minimumZoomRatio;								/*최소 줌 배율*/
	
	private int offsetZoomInButton;								/*Zoom In 버튼 Offset*/
	private int offsetZoomOutButton;							/*Zoom Out 버튼 Offset*/
	
	private int x;												/*x좌표*/
	private int y;												/*y좌표*/
	
	/**
	 * With 0.05 per 10 px, a drag 35 px past a button's resting center gives 35 / 10 = 3 steps, a
	 * change of 0.15 from the ratio captured at show time.
	 */
	private int zoomInterval = 10;								/*Offset 10Pxis 변화하면 Zoom Ratio 변경*/
	private float zoomValuePerInterval = 0.05f;					/*Interval 당 줌 배율*/
	
	/**
	 * Snapshot of the source's ratio taken in showInternal. Every ratio during one gesture is
	 * computed from it, not from the last fired ratio.
	 */
	private float currentZoomRatio = 1.0f;						/*현재 줌 배율*/
	
	private int zoomHeight;										/*원핑거 줌 컨트롤 높이*/
	private int lastZoomInOffset;								/*마지막 Zoom In offset 값.*/
	private int lastZoomOutOffset;								/*마지막 Zoom Out offset 값.*/
	
	/**
	 * Starts at 0, which actionMove reads as "no zoom fired yet". fireZoom also compares against
	 * it to drop repeated ratios.
	 */
	private float lastFiredZoomRatio;							/*마지막으로 fire 된 줌 배율*/
	
	private ZoomSource zoomSource;								/*원핑거 줌 컨트롤을 사용하는 객체*/
	
	private boolean isLeftAlignContextMenuButton = true;		/*ContextMenuButton이 좌측에 위치*/
	private boolean enabledContextMenu;							/*ZoomSource에서 ContextMenu를 사용하는지 여부*/
	
	private int screenWidth;									/*기기의 가로 해상도*/
	private int screenHeight;									/*기기의 세로 해상도*/
	
	private Handler handler;									/*UI Thread의 Handler*/
	
	private final View zoomReferenceLine;						/*Zoom 지시선 View*/
	private final View zoomInButton;							/*Zoom In View*/
	private final View zoomOutButton;							/*Zoom Out View*/
	
	private final ImageView contextMenuButton;					/*ContextMenu 버튼*/
	private PopupWindow window;									/*Pop Up Window*/
	
	private View.OnTouchListener touchHandler;					/*OneFingerZoomControls에 대한 Touch Handler*/
	
	private Vector<ZoomListener> listeners = new Vector<ZoomListener>();
	
	/*Zoom Object가 나타나는 함수*/
	private Runnable show = new Runnable() {
		public void run() {
			showInternal();
		}
	};
	
	/*Zoom Object가 사라지는 함수*/
	private Runnable hideAll = new Runnable() {
		public void run() {
			clear();
		}
	};
	
	private class TouchListener implements View.OnTouchListener {
		private final int touchSlopSquare;
		
		/**
		 * Uses the density-scaled slop when a context is given and the unscaled default otherwise.
		 * The slop is squared so onTouch can compare squared distances without a square root.
		 */
		TouchListener(Context context) {
			int touchSlop;
			if (context == null) {
				touchSlop = ViewConfiguration.getTouchSlop();
			} else {
				ViewConfiguration vc = ViewConfiguration.get(context);
				touchSlop = vc.getScaledTouchSlop();
			}
			touchSlopSquare = touchSlop * touchSlop;
		}
		
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The press point is kept for onLayout, which centers the controls on it, and for
				// the slop check on later moves.
				x = (int) event.getRawX();
				y = (int) event.getRawY();
				// The controls open only if the finger stays down for the long-press timeout;
				// ACTION_UP or a move past the slop removes this callback first.
				handler.postDelayed(show, ViewConfiguration.getLongPressTimeout());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				handler.removeCallbacks(show);
				// Ending the drag with isLastZoom true commits the ratio at the lift position.
				if(window.isShowing()) {
					actionMove((int) event.getRawX(), (int) event.getRawY(), true);
				}
				
				hideInternal();
				
				// This works because hideInternal only fades the buttons and defers dismissal by a
				// second, so the popup is still showing and the menu button keeps its bounds when
				// containsContextMenuButton runs.
				if(enabledContextMenu && containsContextMenuButton((int) event.getRawX(), (int) event.getRawY())) {
					showZoomContainerContextMenu();
					clear();
				}
			}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(window.isShowing()) {
						// Returns false once the finger leaves the horizontal band, so the event
						// is not consumed here.
						return actionMove((int) event.getRawX(), (int) event.getRawY(), false);
					} else {
						int deltaX = (int) (x - event.getRawX());
						int deltaY = (int) (y - event.getRawY());
						// Moving farther than the slop before the timeout cancels the pending
						// popup and returns false.
						if (deltaX * deltaX + deltaY * deltaY > touchSlopSquare) {
							handler.removeCallbacks(show);
							clear();
							return false;
						}
					}
			}
			return true;
		}
	};
	
	/*생성자*/
	public OneFingerZoomControls(Context context) {
		super(context);
		
		// Must run before the next line, which scales the drag band by the density stored here.
		initDisplayInfo();							/*Display Information 초기화*/
		
		MOVE_DRAG_EXTRA_WIDTH = (int) (BASE_MOVE_DRAG_EXTRA_WIDTH * density);
		
		// The popup's content is this view group, so its children are what appears on screen.
		window = new PopupWindow(this);				/*PopupWindow 생성*/
		// Bound to the constructing thread's looper; ACTION_DOWN posts the delayed show on it.
		handler = new Handler();				
		
		zoomReferenceLine = new ZoomReferenceLine(context);
		zoomInButton = new ZoomInButton(context);
		zoomOutButton = new ZoomOutButton(context);
		
		contextMenuButton = new ImageView(context);
		contextMenuButton.setClickable(true);
		contextMenuButton.setOnClickListener(this);
		contextMenuButton.setImageDrawable(getDrawble("ic_context_menu"));
		
		addView(zoomInButton);
		addView(zoomOutButton);
		addView(zoomReferenceLine);
		addView(contextMenuButton);
		
		touchHandler = new TouchListener(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	
		// Besides computing the box, this call sets isLeftAlignContextMenuButton, so it must run
		// before cml and zl are chosen.
		Rect rect = getDefaultRectFromPosition(x, y);
		
		int cml = rect.left;
		int zl = rect.left;
		
		// With the menu on the left, the zoom column shifts right by the menu's width; otherwise
		// the menu sits right of the column.
		if(enabledContextMenu){
			if(isLeftAlignContextMenuButton) {
				zl = zl + contextMenuButton.getMeasuredWidth(); 
			} else {
				cml = cml + ZOOMBUTTON_SIZE;
			}
		}
		
		int zr = zl + ZOOMBUTTON_SIZE;
		
		//Zoom In View Layout 설정
		int ti = rect.top - offsetZoomInButton;
		int bi = ti + zoomInButton.getMeasuredHeight();
		
		zoomInButton.layout(zl, ti, zr, bi);
		
		//Zoom Bar Layout 설정
		int tb = bi + offsetZoomInButton; 
		int bb = tb + zoomReferenceLine.getMeasuredHeight();
		
		zoomReferenceLine.layout(zl, tb, zr, bb);
		
		//Zoom Out View Layout 설정
		ti = bb + offsetZoomOutButton;
		bb = ti + zoomOutButton.getMeasuredHeight();
		
		zoomOutButton.layout(zl, ti, zr, bb);
		
		//ContextMenu 버튼 Layout 설정 (Zoom Bar 상단 기준)
		if(enabledContextMenu) {
			int cmr = cml + contextMenuButton.getMeasuredWidth();
			bb = tb + contextMenuButton.getMeasuredHeight();
	
			contextMenuButton.layout(cml, tb, cmr, bb);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = ZOOMBUTTON_SIZE;
		int height = 0;
		
		for(int i = 0; i<getChildCount(); i++) {
			// UNSPECIFIED for both specs lets each plain View report its suggested minimum size,
			// which comes from its background drawable.
			getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		}
		
		height += zoomInButton.getMeasuredHeight();
		height += zoomOutButton.getMeasuredHeight();
		height += zoomReferenceLine.getMeasuredHeight();

		// With the menu shown, the height must also cover the menu button placed below the zoom-in
		// button.
		if(enabledContextMenu) {
			width += contextMenuButton.getMeasuredWidth();
			int cmHeight = contextMenuButton.getMeasuredHeight() + zoomInButton.getMeasuredHeight();
			height = Math.max(height, cmHeight);
		}
	
		// Stored for getDefaultRectFromPosition, which centers a box of this height on the touch.
		zoomHeight = height;
		
		// Full screen size rather than the column's size, so the popup spans the screen and child
		// coordinates line up with raw touch coordinates.
		setMeasuredDimension(screenWidth, screenHeight);
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View view) {
		// A tap on the menu button opens the source's context menu and dismisses the popup at
		// once.
		showZoomContainerContextMenu();
		clear();
	}
	
	/*리스너들에게 줌 이벤트를 보내는 함수*/
	private void fireZoom(float ratio, boolean isLastZoom) {
		// A ratio equal to the last one fired is dropped unless it commits, so listeners never get
		// the same uncommitted ratio twice in a row.
		if(isLastZoom || lastFiredZoomRatio != ratio) {
			lastFiredZoomRatio = ratio;
			Log.i(getClass().getSimpleName(), "fireZoom ratio : " + ratio + ", commit : " + isLastZoom);
			for(ZoomListener listener : listeners) {
				listener.zoom(ratio, isLastZoom);
			}
		}
	}
	
	private boolean actionMove(int rawX, int rawY, boolean isLastZoom) {
	
		// Zoom-in is tested first. Inside the band but between the two button centers nothing
		// fires, and true is returned.
		if(isZoomInPosition(rawX, rawY)){
			moveZoomInButton(rawY, isLastZoom);
		}else if(isZoomOutPosition(rawX, rawY)){
			moveZoomOutButton(rawY, isLastZoom);
		}else if(isZoomOutsidePosition(rawX, rawY)){
			// Leaving the band commits the last fired ratio and starts hiding; if nothing has
			// fired yet, it only returns false.
			if(lastFiredZoomRatio == 0) {
				return false;
			} else {
				fireZoom(lastFiredZoomRatio, true);
				hideInternal();
				return false;
			}
		}
		
		return true;
	}
	
	private boolean containsContextMenuButton(int rawX, int rawY) {
		// Bounds are compared only while the popup shows; they are in the popup's coordinates,
		// which start at the screen origin.
		if(!window.isShowing()) {
			return false;
		}
		
		int l = contextMenuButton.getLeft();
		int r = contextMenuButton.getRight();
		int t = contextMenuButton.getTop();
		int b = contextMenuButton.getBottom();

		return rawX >= l && rawX <= r && rawY >= t && rawY <= b;
	}
	
	private void moveZoomOutButton(int rawY, boolean isLastZoom) {
		int zoomButtonCenterY = getCenterPositionZoomOutButton();
		// Keeps the drag point at least half a button above the screen bottom, e.g. 1240 on a
		// 1280-pixel screen.
		int bottomValue = screenHeight - (Math.round(ZOOMBUTTON_SIZE / 2));
		rawY = rawY < bottomValue ? rawY : bottomValue; 
		
		// delta is measured from the resting center, because getCenterPositionZoomOutButton
		// removes the current offset. absDelta is how far the finger moved since the last fired
		// step.
		int delta = rawY - zoomButtonCenterY;
		int absDelta = delta - lastZoomOutOffset;
		
		if(isLastZoom || Math.abs(absDelta) > zoomInterval) {
			int zoomCount = delta / zoomInterval;
			// E.g. currentZoomRatio 1.0 and delta 47 give 4 steps and a ratio of 0.8.
			float ratio = currentZoomRatio - (zoomCount * zoomValuePerInterval);
			
			// At or below the minimum, the button is disabled and the minimum is committed once.
			// While it stays disabled, later moves return here early, leaving offsets and layout
			// untouched.
			if(ratio <= minimumZoomRatio) {
				if(!zoomOutButton.isEnabled()) {
					return;
				}
				zoomOutButton.setEnabled(false);
				fireZoom(minimumZoomRatio, true);
			} else {
				zoomOutButton.setEnabled(true);
				lastZoomOutOffset = delta;
				fireZoom(ratio, isLastZoom);
			}
		}
		
		// A disabled button stays where it stopped.
		if(zoomOutButton.isEnabled()) {
			setOffsetZoomOutButton(delta);
		}
		
		// Resetting the other button means only one is displaced at a time; requestLayout makes
		// onLayout apply the new offsets.
		lastZoomInOffset = 0;
		setOffsetZoomInButton(0);
		
		requestLayout();
	}

	private void moveZoomInButton(int rawY, boolean isLastZoom) {
		int zoomButtonCenterY = getCenterPositionZoomInButton();
		// Keeps the drag point at least half a button below the top of the source's parent on
		// screen.
		int bottomValue = Math.round(ZOOMBUTTON_SIZE / 2) + getTopLocation();
		rawY = rawY > bottomValue ? rawY : bottomValue; 
		
		// Upward distance from the resting center, so moving up raises the ratio; e.g. delta 23
		// gives 2 steps, and 1.0 becomes 1.1.
		int delta = zoomButtonCenterY - rawY;
		int absDelta = delta - lastZoomInOffset;
		
		if(isLastZoom || Math.abs(absDelta) > zoomInterval) {
			int zoomCount = delta / zoomInterval;
			float ratio = currentZoomRatio + (zoomCount * zoomValuePerInterval);
			
			// Mirrors the minimum case: the first time the maximum is reached, it is committed and
			// the button disabled.
			if(ratio >= maximumZoomRatio) {
				if(!zoomInButton.isEnabled()) {
					return;
				}
				zoomInButton.setEnabled(false);
				fireZoom(maximumZoomRatio, true);
			} else {
				zoomInButton.setEnabled(true);
				lastZoomInOffset = delta;
				fireZoom(ratio, isLastZoom);
			}
		}
	
		if(zoomInButton.isEnabled()) {
			setOffsetZoomInButton(delta);
		}
		
		lastZoomOutOffset = 0;
		setOffsetZoomOutButton(0);

		requestLayout();
	}
	
	private int getCenterPositionZoomInButton() {
		// Adding the offset back undoes the lift applied in onLayout, giving the rest position
		// rect.top + height - 40, so drag distances do not depend on where the button currently
		// sits.
		return zoomInButton.getBottom() + offsetZoomInButton - Math.round(ZOOMBUTTON_SIZE / 2);
	}
	
	private int getCenterPositionZoomOutButton() {
		// Subtracting the offset likewise gives the zoom-out button's rest center.
		return zoomOutButton.getTop() - offsetZoomOutButton + Math.round(ZOOMBUTTON_SIZE / 2);
	}
	
	private boolean isZoomOutsidePosition(int rawX, int rawY) {
		
		int l = zoomInButton.getLeft();
		int r = zoomInButton.getRight();
		
		// The band is widened by MOVE_DRAG_EXTRA_WIDTH on the side away from the menu button, and
		// only x is checked.
		if(isLeftAlignContextMenuButton) {
			r += MOVE_DRAG_EXTRA_WIDTH;
		}else {
			l -= MOVE_DRAG_EXTRA_WIDTH;
		}
		
		boolean isRange = (rawX >= l) && (rawX <= r);
		
		return !isRange;
	}
	
	private boolean isZoomOutPosition(int rawX, int rawY) {
		int l = zoomOutButton.getLeft();
		int r = zoomOutButton.getRight();
		
		if(isLeftAlignContextMenuButton) {
			r += MOVE_DRAG_EXTRA_WIDTH;
		}else {
			l -= MOVE_DRAG_EXTRA_WIDTH;
		}

		int zoomButtonCenterY = getCenterPositionZoomOutButton();
		
		// Counts only at or below the zoom-out button's resting center.
		boolean isZoomOutPosition = rawY >= zoomButtonCenterY;
		boolean isRange = (rawX >= l) && (rawX <= r);
		
		return isRange && isZoomOutPosition;
	}
	
	private boolean isZoomInPosition(int rawX, int rawY) {
		int l = zoomInButton.getLeft();
		int r = zoomInButton.getRight();
		
		if(isLeftAlignContextMenuButton) {
			r += MOVE_DRAG_EXTRA_WIDTH;
		}else {
			l -= MOVE_DRAG_EXTRA_WIDTH;
		}
		
		int zoomButtonCenterY = getCenterPositionZoomInButton();
		
		boolean isZoomInPosition = rawY <= zoomButtonCenterY;
		boolean isRange = (rawX >= l) && (rawX <= r);
		
		return isRange && isZoomInPosition;
	}
	
	/*원핑커 줌을 보여주는 함수*/
	private void showInternal() {
		// Refreshed at each show, so the screen size used for clamping and measuring matches the
		// current display.
		initDisplayInfo();
	
		currentZoomRatio = zoomSource.getCurrentZoomRatio();
		
		// Buttons start disabled when the source is already at a limit, which the move handlers
		// treat as "limit reached".
		setIsZoomOutEnabled((currentZoomRatio <= zoomSource.getMinimumZoomRatio()) ? false : true);
		setIsZoomInEnabled((currentZoomRatio >= zoomSource.getMaximumZoomRatio()) ? false : true);
		
		showZoomControls();

		//PopupWindow 보여주기
		window.showAtLocation(zoomSource.getParent(), Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
	private void showZoomContainerContextMenu() {
		zoomSource.showContextMenu();
	}
	
	/*원핑거 줌 컨트롤을 감추는 함수*/
	private void hideInternal() {
		// The buttons fade over 300 ms and hideAll dismisses the popup a second later, only if it
		// was showing.
		if (window != null && window.isShowing()) {
			hideZoomControls();
			postDelayed(hideAll, 1000);
		}
	}
	
	private void hideZoomControls() {
		zoomInButton.setVisibility(View.GONE);
		zoomOutButton.setVisibility(View.GONE);
		zoomReferenceLine.setVisibility(View.GONE);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(300);
		
		zoomInButton.startAnimation(alphaAnimation);
		zoomOutButton.startAnimation(alphaAnimation);
		zoomReferenceLine.startAnimation(alphaAnimation);
	}
	
	private void showZoomControls() {
		zoomInButton.setVisibility(View.VISIBLE);
		zoomOutButton.setVisibility(View.VISIBLE);
		zoomReferenceLine.setVisibility(View.VISIBLE);
	} 
	
	private void clear() {
		// Offsets are zeroed so the next show lays the buttons out at rest.
		offsetZoomInButton = 0;
		offsetZoomOutButton = 0;
		
		if(window != null) {
			window.dismiss();
		}
	}
	
	private Drawable getDrawble(String name) {
		Context c = getContext();
		Resources r = c.getResources();
		// Looked up by name at run time; a missing resource yields null, and the view gets no
		// background.
		int resId = r.getIdentifier(name, "drawable", c.getPackageName());
		if (resId == 0) {
			return null;
		} else {
			return r.getDrawable(resId);
		}
	}
	
	private int getTopLocation() {
		int[] location = new int[2];
		zoomSource.getParent().getLocationOnScreen(location);
		return location[1];
	}
	
	private Rect getDefaultRectFromPosition(int rawX, int rawY) {
		// Chooses the side by touch x. When x is less than the total width (e.g. 140 for an 80 px
		// column plus a 60 px menu), the box extends right from the finger and the menu goes
		// right; otherwise the box extends left and the menu goes left.
		int halfHeight = Math.round(zoomHeight/2);
		int width = ZOOMBUTTON_SIZE;
		

		if(enabledContextMenu) {
			width += contextMenuButton.getMeasuredWidth();
		} 
		
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		
		if(rawX < width) {
			left = rawX;
			right = rawX + width;
			setContextMenuButtonAlign(false);
		} else {
			left = rawX - width;
			right = rawX;
			setContextMenuButtonAlign(true);
		}
		
		top = rawY - halfHeight;
		bottom = rawY + halfHeight;
		
		int topLocation = getTopLocation();
		
		// Moves a box that starts above the source's top downward; e.g. topLocation 50, y 60 and
		// half height 100 give top -40 and bottom 160, which become top 50 and bottom 200.
		if(top < topLocation) {
			int rTop = top;
			top = topLocation;
			bottom = bottom - rTop;
		}
		
		// A box past the screen bottom is moved up by the overflow so it ends at screenHeight.
		if(bottom > screenHeight) {
			int im = bottom - screenHeight;
			top = top - im;
			bottom = screenHeight;
		}
		

		return new Rect(left, top, right, bottom);
	}
	
	public OnTouchListener getOnTouchListener() {
		return touchHandler;
	}
	
	private void setOffsetZoomInButton(int offset) {
		this.offsetZoomInButton = offset;
	}

	private void setOffsetZoomOutButton(int offset) {
		this.offsetZoomOutButton = offset;
	}
	
	private void setContextMenuButtonAlign(boolean isLeftAlign) {
		isLeftAlignContextMenuButton = isLeftAlign;
	}
	
	/**
	 * Must be called before touches arrive, since showing, clamping and the menu all read the
	 * source. The limits are cached here, while showInternal reads the current ratio afresh.
	 */
	public void setZoomSource(ZoomSource zoomSource) {
		this.zoomSource = zoomSource;
		enabledContextMenu = zoomSource.enabledContextMenu();
		if(!enabledContextMenu) {
			contextMenuButton.setVisibility(View.GONE);
		}
		
		maximumZoomRatio = zoomSource.getMaximumZoomRatio();
		minimumZoomRatio = zoomSource.getMinimumZoomRatio();
		
	}
	
	public void addZoomListener(ZoomListener listener) {
		listeners.add(listener);
	}
	
	private void initDisplayInfo() {
		Context context = getContext();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		
		density = metrics.density;
		
		Log.i(getClass().getSimpleName(), "screenWidth : " + screenWidth);
		Log.i(getClass().getSimpleName(), "screenHeight : " + screenHeight);
		Log.i(getClass().getSimpleName(), "density : " + density);
	}

	/**
	 * The enabled state doubles as the "not at limit" flag read by the move handlers.
	 */
	public void setIsZoomOutEnabled(boolean isZoomOutEnabled) {
		zoomOutButton.setEnabled(isZoomOutEnabled);
	}
	
	public void setIsZoomInEnabled(boolean isZoomInEnabled) {
		zoomInButton.setEnabled(isZoomInEnabled);
	}
	
	/**
	 * Plain views whose only content is the named background drawable, which also sets their
	 * measured size.
	 */
	private class ZoomInButton extends View {
		
		public ZoomInButton(Context context) {
			super(context);
			setBackgroundDrawable(getDrawble("ic_onefinger_zoom_in"));
		}
	}
	
	private class ZoomOutButton extends View {
		
		public ZoomOutButton(Context context) {
			super(context);
			setBackgroundDrawable(getDrawble("ic_onefinger_zoom_out"));
		}
	}
	
	private class ZoomReferenceLine extends View {
		
		public ZoomReferenceLine(Context context) {
			super(context);
			setBackgroundDrawable(getDrawble("ic_onefinger_zoom_bar"));
		}
	}
}
