/*
 * Abstract base activity for the document viewer. It registers the viewer actions by id and wires
 * the goto, zoom and find controls to them. Touches inside the scroll container go first to a
 * two-finger gesture detector. The document view is sized to the display minus the container
 * padding, placed as the container's only child, and resized when the orientation changes. Opening
 * runs through the open action with the launch intent. Display preferences are applied from shared
 * preferences, and the display mode is saved again in onStop. Speech reads the current selection,
 * or the whole story when nothing is selected.
 */
package com.tf.thinkdroid.write;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.tf.awt.Rectangle;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.action.DisplayMode;
import com.tf.thinkdroid.write.viewer.action.Find;
import com.tf.thinkdroid.write.viewer.action.FindNext;
import com.tf.thinkdroid.write.viewer.action.FindPrevious;
import com.tf.thinkdroid.write.viewer.action.GotoBegin;
import com.tf.thinkdroid.write.viewer.action.GotoEnd;
import com.tf.thinkdroid.write.viewer.action.GotoNext;
import com.tf.thinkdroid.write.viewer.action.GotoPrevious;
import com.tf.thinkdroid.write.viewer.action.Send;
import com.tf.thinkdroid.write.viewer.action.ShowAboutActivity;
import com.tf.thinkdroid.write.viewer.action.ShowFindDialog;
import com.tf.thinkdroid.write.viewer.action.ShowPropertiesActivity;
import com.tf.thinkdroid.write.viewer.action.ShowZoomDialog;
import com.tf.thinkdroid.write.viewer.action.UpdatePreferences;
import com.tf.thinkdroid.write.viewer.action.Zoom;
import com.tf.thinkdroid.write.viewer.action.ZoomFitToDisplay;
import com.tf.thinkdroid.write.viewer.action.ZoomIn;
import com.tf.thinkdroid.write.viewer.action.ZoomOut;
import com.tf.thinkdroid.write.viewer.ui.GotoControls;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.view.RootView;

public abstract class WriteActivity extends TFActivity {
    private GotoControls mGotoControls;
    private ZoomControls mZoomControls;
    private FinderView mFinderView;
    private AndroidRootView mRootView;
    private Document mDocument;

    private String mFileName;
    private String mFilePath;
    private int mOrientation;
    
    private DualGestureDetector mGestureDetector = null;

    private Rect mTmpContainerRect = new Rect();

    /**
     * Requires the document to be set already. The size is the display minus container padding,
     * e.g. a 480-wide display with 10 px left and right padding gives a 460-wide view.
     */
    public RootView createNewRootView() {
        AndroidRootView rootView = new AndroidRootView(this, getDocument(), getWindowManager().getDefaultDisplay().getWidth() - getContainerView().getPaddingLeft() - getContainerView().getPaddingRight(), getWindowManager().getDefaultDisplay().getHeight() - getContainerView().getPaddingTop() - getContainerView().getPaddingBottom());
        setRootView(rootView);
        // Any previous root view is dropped so the container holds only the new one.
        getContainerView().removeAllViews();
        getContainerView().addView(rootView);
        return rootView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        TFScrollView containerView = getContainerView();
        // The container's visible rectangle is recomputed on every event, since scrolling, layout
        // or toolbars may have moved it.
        containerView.getGlobalVisibleRect(mTmpContainerRect);
        
        // GestureDetector가 먼저 이벤트를 가로채 간다.
        // 이벤트가 GestureDetector에서 Consumed되지 않은 이벤트 만 이 곳에서 처리한다.
        if (!mTmpContainerRect.contains((int)event.getX(), (int)event.getY())) {
            // Touches outside the container bypass the gesture detector entirely; inside it, the
            // detector (created in initializeUI) sees the event first and normal dispatch runs
            // only when it does not consume it.
            return super.dispatchTouchEvent(event);
        } else if (mGestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 보여지는 범위내에서 range의 위치를 조정한다.
     * @param range 이동할 위치
     */
    public void ensureVisibility(Range range) {
        // Scrolls only as far as needed to reveal the range, never jumping to it directly.
        ensureVisibility(range, false);
    }
    
    /**
     * 보여지는 범위내에서 range의 위치를 조정한다.
     * @param range 이동할 위치
     * @param needToScroll true이면 해당 위치로 직접 스크롤한다.
     */
    public void ensureVisibility(Range range, boolean needToScroll) {

        // A null range, or a null screen position for either end, leaves the scroll position
        // unchanged.
        if (range != null) {
            TFScrollView containerView = getContainerView();

            //인자로 받은 엔트리가 해당하는 컴포넌트의 화면 위치를 구한다
            Rectangle startPos = getRootView().modelToView(range.getStory(), range.getMark(), range.getMarkBias());

            if (startPos != null) {

                // Converts the x/y/width/height rectangle into left/top/right/bottom form.
                Rect copiedMarkPtRect = new Rect(startPos.x, startPos.y, startPos.x + startPos.width, startPos.y + startPos.height);

                Rectangle dotPos = getRootView().modelToView(range.getStory(), range.getDot(), range.getDotBias());

                if (dotPos != null) {
                    // The union covers both selection ends, e.g. mark (10,20, w2,h15) and dot
                    // (100,60, w2,h15) give Rect(10,20,102,75).
                    copiedMarkPtRect.union(dotPos.x, dotPos.y, dotPos.x + dotPos.width, dotPos.y + dotPos.height);

                    if (needToScroll) {
                        final Rect selectRect = copiedMarkPtRect;
                        // The scroll is queued on the container's message queue and puts the
                        // rectangle's top-left corner at the container's top-left.
                        containerView.post(new Runnable() {

                            public void run() {
                                containerView.scrollTo(selectRect.left, selectRect.top);
                            }
                        });
                    } else {
                        //현재 보이고 있는 ScrollView부분에 대한 rectangle을 구한다
                        Rect visibleRect = new Rect(containerView.getScrollX(), containerView.getScrollY(), containerView.getScrollX() + containerView.getWidth() - containerView.getPaddingRight() - containerView.getVerticalScrollbarWidth(), containerView.getScrollY() + containerView.getHeight() - containerView.getPaddingBottom());
                        //visibleRect의 오른쪽에 엔트리가 있다면 
                        if (copiedMarkPtRect.left >= visibleRect.right) {
                            //엔트리가 나타나는 위치를 오른쪽으로 30픽셀 이동한다
                            copiedMarkPtRect.left += 30;
                            // A target past the right edge is pushed 30 px further right, so
                            // scrolling leaves it clear of the edge, e.g. left 500 with a visible
                            // right of 480 requests 530.
                            copiedMarkPtRect.right += 30;
                        }
                        //visibleRect의 왼쪽에 엔트리가 있다면 
                        else if (copiedMarkPtRect.left <= visibleRect.left) {
                            //엔트리가 나타나는 위치를 왼쪽으로 30픽셀 이동한다
                            copiedMarkPtRect.left -= 30;
                            // Likewise, a target at or past the left edge is pushed 30 px further
                            // left.
                            copiedMarkPtRect.right -= 30;
                        }

                        // Asks the parent scroll container to bring the rectangle into view
                        // immediately, without animation.
                        mRootView.requestRectangleOnScreen(copiedMarkPtRect, true);
                    }
                }
            }

        }
    }

    public TFScrollView getContainerView() {
        // Valid only after initializeUI has installed the TFScrollView container.
        return (TFScrollView)super.getContainerView();
    }

    public Document getDocument() {
        return mDocument;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public FinderView getFinderView() {
        return mFinderView;
    }

    public GotoControls getGotoControls() {
        return mGotoControls;
    }

    public AndroidRootView getRootView() {
        return mRootView;
    }

    @Override
    public Bitmap getThumbnail(int width, int height) {
        // Stays null when no document view exists yet.
        Bitmap thumbnail = null;
        AndroidRootView rootView = getRootView();
        if (rootView != null) {
            float rootViewWidth = rootView.getWidth();
            thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(thumbnail);
            // Both axes are scaled by the root view width. For a 960-wide view drawn into 120x160,
            // x and y both scale by 0.125.
            canvas.scale(width / rootViewWidth, width / rootViewWidth);
            // Draws the whole document view, scaled, into the thumbnail bitmap.
            rootView.draw(canvas);
        }
        return thumbnail;
    }

    public ZoomControls getZoomControls() {
        return mZoomControls;
    }

    @Override
    protected void initializeActionMap() {
        // Each action is stored under the same id it is built with; initializeUI and the gesture
        // handler look these up by id, so this must run before them.
        putAction(R.id.write_action_goto_begin, new GotoBegin(this, R.id.write_action_goto_begin));
        putAction(R.id.write_action_goto_end, new GotoEnd(this, R.id.write_action_goto_end));
        putAction(R.id.write_action_goto_previous, new GotoPrevious(this, R.id.write_action_goto_previous));
        putAction(R.id.write_action_goto_next, new GotoNext(this, R.id.write_action_goto_next));
        putAction(R.id.write_action_zoom, new Zoom(this, R.id.write_action_zoom));
        putAction(R.id.write_action_zoom_in, new ZoomIn(this, R.id.write_action_zoom_in));
        putAction(R.id.write_action_zoom_out, new ZoomOut(this, R.id.write_action_zoom_out));
        putAction(R.id.write_action_zoom_fit_to_display, new ZoomFitToDisplay(this, R.id.write_action_zoom_fit_to_display));
        putAction(R.id.write_action_show_zoom_dialog, new ShowZoomDialog(this, R.id.write_action_show_zoom_dialog));
        putAction(R.id.write_action_find, new Find(this, R.id.write_action_find));
        putAction(R.id.write_action_find_previous, new FindPrevious(this, R.id.write_action_find_previous));
        putAction(R.id.write_action_find_next, new FindNext(this, R.id.write_action_find_next));
        putAction(R.id.write_action_show_find_dialog, new ShowFindDialog(this, R.id.write_action_show_find_dialog));
        putAction(R.id.write_action_show_about_activity, new ShowAboutActivity(this, R.id.write_action_show_about_activity));
        putAction(R.id.write_action_show_properties_activity, new ShowPropertiesActivity(this, R.id.write_action_show_properties_activity));
        putAction(R.id.write_action_update_preferences, new UpdatePreferences(this, R.id.write_action_update_preferences));
        putAction(R.id.write_action_send, new Send(this, R.id.write_action_send));
        putAction(R.id.write_action_display_mode, new DisplayMode(this, R.id.write_action_display_mode));
    }

    @Override
    protected void initializeUI() {
        TFScrollView containerView = (TFScrollView)findViewById(R.id.write_control_container);
        // Scrollbars overlay the padding area instead of taking layout width.
        containerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        containerView.setUpdateScrollOnLayout(false);
        setContainerView(containerView);

        GotoControls gotoControls = (GotoControls)findViewById(R.id.write_control_goto);
        gotoControls.setOnBeginClickListener(getAction(R.id.write_action_goto_begin));
        gotoControls.setOnEndClickListener(getAction(R.id.write_action_goto_end));
        gotoControls.setOnPreviousClickListener(getAction(R.id.write_action_goto_previous));
        gotoControls.setOnNextClickListener(getAction(R.id.write_action_goto_next));
        // Starts hidden and is registered with the activity's timeout views.
        gotoControls.setVisibility(View.GONE);
        addTimeOutView(gotoControls);
        setGotoControls(gotoControls);

        ZoomControls zoomControls = (ZoomControls)findViewById(R.id.write_control_zoom);
        zoomControls.setVisibility(View.GONE);
        setZoomControls(zoomControls);

        FinderView finderView = (FinderView)findViewById(R.id.write_control_find);
        finderView.setVisibility(View.GONE);
        // These casts need the find actions to implement the FinderView listener interfaces, or
        // startup fails with ClassCastException.
        finderView.setOnKeywordChangeListener((FinderView.OnKeywordChangeListener)getAction(R.id.write_action_find));
        finderView.setOnPreviousListener((FinderView.OnPreviousListener)getAction(R.id.write_action_find_previous));
        finderView.setOnNextListener((FinderView.OnNextListener)getAction(R.id.write_action_find_next));
        setFinderView(finderView);

        // Must exist before any touch reaches dispatchTouchEvent, which calls it without a null
        // check.
        mGestureDetector = new DualGestureDetector(this, new DualGestureHandler(this));
    }

    @Override
    protected void load() {
        // The open action receives one extra: the intent that launched this activity.
        TFAction action = getAction(R.id.write_action_open);
        TFAction.Extras extras = new TFAction.Extras(1);
        TFAction.setExtraIntent(extras, getIntent());
        action.action(extras);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getRootView() != null) {
            // Only a real orientation change resizes the view, using the same padding-adjusted
            // size as createNewRootView; flow views also reload their children to lay out again.
            if(mOrientation != newConfig.orientation) {
                int newWidth = getWindowManager().getDefaultDisplay().getWidth() - getContainerView().getPaddingLeft() - getContainerView().getPaddingRight();
                int newHeight = getWindowManager().getDefaultDisplay().getHeight() - getContainerView().getPaddingTop() - getContainerView().getPaddingBottom();
                getRootView().setScreenSize(newWidth, newHeight);
                if (getRootView().isFlowView())
                    getRootView().loadChildren();
            }
        }
        
        // Updated even when no view exists yet, so the next comparison uses the latest
        // orientation.
        mOrientation = newConfig.orientation;
        
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int menuId) {
        super.onCreate(savedInstanceState, menuId, true);
        // Records the starting orientation so the first configuration change has something to
        // compare against.
        mOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        // Redraws the container and toolbars the options menu covered.
        if (getContainerView() != null) getContainerView().invalidate();
        if (getTouchToolbars() != null) getTouchToolbars().invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getRootView() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            // Saved under the key updateWithPreferences reads, so the display mode carries over to
            // the next launch; nothing is saved without a root view.
            editor.putInt("write_pref_key_display_mode", getRootView().getDisplayMode());
            editor.commit();
        }
    }
    
    @Override
    public void onUserInteraction() {
        if (getRootView() != null) {
            getRootView().onUserInteraction();
        }
    }
    
    public void setDocument(Document document) {
        mDocument = document;
    }

    public void setFileName(String name) {
        mFileName = name;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    @Override
    public void setFullScreenMode(boolean valid) {
    }

    public void setFinderView(FinderView finderView) {
        mFinderView = finderView;
    }

    public void setGotoControls(GotoControls gotoControls) {
        mGotoControls = gotoControls;
    }

    public void setRootView(AndroidRootView rootView) {
        mRootView = rootView;
    }

    @Override
    protected void speak(String text) {
        // The passed text is replaced. With a selection from offset 5 to 12 it speaks getText(5,
        // 7); without one it speaks the whole story. On BadLocationException nothing is spoken.
        Document document = getDocument();
        Range range = document.getSelection().current();
        Story story = document.getStory(range.getStory());
        try {
            if (range.isSelection()) {
                text = story.getText(range.getStartOffset(), range.getEndOffset() - range.getStartOffset());
            } else {
                text = story.getText(0, story.getLength());
            }
            super.speak(text);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    public void setZoomControls(ZoomControls zoomControls) {
        mZoomControls = zoomControls;
    }

    @Override
    public void updateWithPreferences() {
        Context context = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        AndroidRootView rootView = getRootView();
        if (rootView != null) {
            // Defaults when unset: marks hidden, picture placeholders hidden, flow view on,
            // display mode 0.
            rootView.setAllMarksVisible(preferences.getBoolean("write_pref_key_show_all_marks", false));
            rootView.setPicturePlaceholdersVisible(preferences.getBoolean("write_pref_key_show_picture_placeholders", false));
            rootView.setFlowView(preferences.getBoolean("write_pref_key_flow_view", true));
            rootView.setDisplayMode(preferences.getInt("write_pref_key_display_mode", 0));
        }
    }
}
