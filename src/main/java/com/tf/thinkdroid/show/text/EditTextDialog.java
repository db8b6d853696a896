/*
 * Shows a full-screen dialog for editing the text of one text box, and reuses a single instance as
 * long as the activity stays the same. show() stores the document and works out a background fill
 * from the text box or its container. It then shows the dialog; on the first show, onCreate builds
 * a background layout that holds a scroll container and touch toolbars. Finally load() puts a new
 * EditorRootView for the document inside the scroll container. Key events go first to an
 * EditTextKeyHandler, and touches inside the scroll container go first to a gesture detector; both
 * fall back to the dialog's default dispatch. The zoom factor is read from default shared
 * preferences in onCreate and written back in onStop, which also releases the editor view and the
 * document.
 */
package com.tf.thinkdroid.show.text;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tf.awt.Rectangle;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.drawing.image.DrawingImageManager;
import com.tf.thinkdroid.drawing.util.TypeConverter;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowShapeUtils;

/**
 * the dialog for editing text of a text box.
 * 
 *
 */
public class EditTextDialog extends Dialog {
    /**
     * One dialog instance is reused for every edit of the same activity. A call to show() with a
     * different activity creates a new instance; otherwise it only swaps the document and background.
     */
    private static EditTextDialog SHARED = null;
    
    /**
     * Owning activity; show() compares against it to decide whether SHARED can be reused or must
     * be rebuilt.
     */
    private ShowActivity mActivity;
    /**
     * Document being edited; set by show() on each call and cleared in onStop.
     */
    private DefaultStyledDocument mDocument;
    /**
     * Editor view, rebuilt by every load() and closed and nulled in onStop, so setZoomFactor and
     * ensureVisibility must only run while a document is loaded.
     */
    private EditorRootView mRootView;
    /**
     * Scroll view created in onCreate; it wraps the padded layout around mRootView and its visible
     * rectangle decides which touches reach the gesture detector.
     */
    private TFScrollView mContainerView;
    private TouchToolbars mTouchToolbars;
    
    /** <code>true</code> if editor is in selection mode, <code>false</code> otherwise. */
    private boolean mSelectionMode = false;
    
    /**
     * The initial value is replaced in onCreate by the stored preference and saved again in
     * onStop.
     */
    private float mZoomFactor = 1.0f;
    
    /** the gesture detector for touch handling. */
    private DualGestureDetector mGestureDetector = null;
    /** the rectangle for calculating touch event location. */
    private Rect mContainerRect = new Rect();
    
    /** the key event handler. */
    private EditTextKeyHandler mKeyHandler;
    /** the background object of drawing. */
    private Background mBackground;
    
    
    /**
     * <code>EditTextDialog</code> constructor.
     */
    private EditTextDialog(ShowActivity activity) {
        super(activity, android.R.style.Theme_Light_NoTitleBar);
        mActivity = activity;
    }
    
    /**
     * @return the <code>TouchToolbars</code> for the dialog.
     */
    private TouchToolbars createToolbars() {
        // Top-level buttons take only an id, while sub-buttons pass their parent's id first, which
        // groups select, font and clipboard commands under one toolbar entry each.
        final TouchToolbars toolbars = new TouchToolbars(mActivity);

        final Resources resources = mActivity.getResources();
        toolbars.addIconButton(R.id.show_action_edit_text_show_soft_input, resources.getString(R.string.show_label_keyboard), resources.getDrawable(R.drawable.show_ic_tool_switch_soft_input));
        toolbars.addIconButton(R.id.show_action_edit_text_delete_backward, resources.getString(R.string.show_label_delete), resources.getDrawable(R.drawable.show_ic_tool_delete_backward));
        toolbars.addIconButton(R.id.show_action_edit_text_insert_paragraph_break, resources.getString(R.string.show_label_insert_paragraph_break), resources.getDrawable(R.drawable.show_ic_tool_insert_break));
        
        toolbars.addIconButton(R.id.show_action_edit_text_select, resources.getString(R.string.show_label_select), resources.getDrawable(R.drawable.show_ic_tool_select));
        // Selection mode, select all, word, line and paragraph are all nested under the select
        // button.
        toolbars.addIconButton(R.id.show_action_edit_text_select, R.id.show_action_edit_text_selection_mode, resources.getString(R.string.show_label_selection_mode), resources.getDrawable(R.drawable.show_ic_tool_switch_selection_mode_on), false);
        toolbars.addIconButton(R.id.show_action_edit_text_select, R.id.show_action_edit_text_select_all, resources.getString(R.string.show_label_select_all), resources.getDrawable(R.drawable.show_ic_tool_select_all), false);
        toolbars.addIconButton(R.id.show_action_edit_text_select, R.id.show_action_edit_text_select_word, resources.getString(R.string.show_label_select_word), resources.getDrawable(R.drawable.show_ic_tool_select_word), false);
        toolbars.addIconButton(R.id.show_action_edit_text_select, R.id.show_action_edit_text_select_line, resources.getString(R.string.show_label_select_line), resources.getDrawable(R.drawable.show_ic_tool_select_line), false);
        toolbars.addIconButton(R.id.show_action_edit_text_select, R.id.show_action_edit_text_select_paragraph, resources.getString(R.string.show_label_select_paragraph), resources.getDrawable(R.drawable.show_ic_tool_select_paragraph), false);
        
        toolbars.addIconButton(R.id.show_action_edit_text_font, resources.getString(R.string.show_label_font), resources.getDrawable(R.drawable.show_ic_tool_format_font));
        // The font size list offers fixed point sizes from 8 to 72, given as strings.
        toolbars.addListButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_size, resources.getString(R.string.show_label_font_size), resources.getDrawable(R.drawable.show_ic_tool_format_font_size),
                new String[] { "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" });
        // The separators split the font group into size, style (bold, italic, super/subscript) and
        // color sections.
        toolbars.addSeparator(R.id.show_action_edit_text_font);
        toolbars.addIconButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_bold, resources.getString(R.string.show_label_bold), resources.getDrawable(R.drawable.show_ic_tool_format_font_bold), true);
        toolbars.addIconButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_italic, resources.getString(R.string.show_label_italic), resources.getDrawable(R.drawable.show_ic_tool_format_font_italic), true);
        toolbars.addIconButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_superscript, resources.getString(R.string.show_label_superscript), resources.getDrawable(R.drawable.show_ic_tool_format_font_superscript), 1);
        toolbars.addIconButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_subscript, resources.getString(R.string.show_label_subscript), resources.getDrawable(R.drawable.show_ic_tool_format_font_subscript), 1);
        toolbars.addSeparator(R.id.show_action_edit_text_font);
        toolbars.addColorButton(R.id.show_action_edit_text_font, R.id.show_action_edit_text_font_color, resources.getString(R.string.show_label_font_color), resources.getDrawable(R.drawable.show_ic_tool_format_font_color));
        
        toolbars.addIconButton(R.id.show_action_edit_text_align, resources.getString(R.string.show_label_text_align), resources.getDrawable(R.drawable.show_ic_tool_format_text_align));
        toolbars.addIconButton(R.id.show_action_edit_text_bullet, resources.getString(R.string.show_label_bullet), resources.getDrawable(R.drawable.show_ic_tool_bullet), true);
        toolbars.addIconButton(R.id.show_action_edit_text_decrease_indent, resources.getString(R.string.show_label_decrease_indent), resources.getDrawable(R.drawable.show_ic_tool_decrease_indent), false);
        toolbars.addIconButton(R.id.show_action_edit_text_increase_indent, resources.getString(R.string.show_label_increase_indent), resources.getDrawable(R.drawable.show_ic_tool_increase_indent), false);
        
        // Copy, cut and paste are nested under the clipboard button.
        toolbars.addIconButton(R.id.show_action_edit_text_clipboard, resources.getString(R.string.show_label_clipboard), resources.getDrawable(R.drawable.show_ic_tool_clipboard));
        toolbars.addIconButton(R.id.show_action_edit_text_clipboard, R.id.show_action_edit_text_copy, resources.getString(R.string.show_label_copy), resources.getDrawable(R.drawable.show_ic_tool_copy), false);
        toolbars.addIconButton(R.id.show_action_edit_text_clipboard, R.id.show_action_edit_text_cut, resources.getString(R.string.show_label_cut), resources.getDrawable(R.drawable.show_ic_tool_cut), false);
        toolbars.addIconButton(R.id.show_action_edit_text_clipboard, R.id.show_action_edit_text_paste, resources.getString(R.string.show_label_paste), resources.getDrawable(R.drawable.show_ic_tool_paste), false);
        
        return toolbars;
    }
    
    /**
     * @return a <code>Background</code> of the text box shape of the argument document.
     */
    private static final Background getBackground(DefaultStyledDocument doc) {
        // Uses the text box's own fill when it has one; otherwise it uses its container's
        // background shape, so the editor shows what lies behind a transparent box. The result is
        // null when the chosen shape is also unfilled, and BackgroundLayout then paints nothing.
        final IShape textBoxShape = doc.getShapeObject();
        final IShape fillShape;
        
        if (textBoxShape.getFillFormat().isFilled()) {
            fillShape = textBoxShape;
        } else {
            fillShape = textBoxShape.getContainer().getBackground();
        }
        
        return getFillObject(fillShape);
    }
    
    /**
     * @return a <code>Background</code> of the argument <code>shape</code>.
     */
    private static final Background getFillObject(IShape shape) {
        // Returns null for an unfilled shape. Fill types equal to the tile or stretch constants (2
        // or 3) keep a bitmap fetched by image index. Every other filled type is drawn as a solid
        // color.
        final FillFormat fillFormat = shape.getFillFormat();
        
        if (fillFormat.isFilled()) {
            Background fillObject = new Background();
            int type = fillFormat.getType();

            switch (type) {
            case Background.DRAW_TYPE_BITMAP_TILE:
            case Background.DRAW_TYPE_BITMAP_STRETCH:
                fillObject.mType = type;
                // The bitmap may come back null; dispatchDraw checks mBackgroundObject for null
                // before drawing.
                fillObject.mBackgroundObject = DrawingImageManager.getBitmap(fillFormat.getImageIndex(), shape);
                break;
            default: // currently handles other fills like as a solid fill.
                fillObject.mType = Background.DRAW_TYPE_COLOR;
                // Color and opacity are combined into one value, which dispatchDraw later casts to
                // Integer for drawColor.
                fillObject.mBackgroundObject = TypeConverter.convert(fillFormat.getColor(), fillFormat.getOpacity(), shape);
                break;
            }
            
            return fillObject;
        }
        
        return null;
    }
    
    /**
     * loads a document.
     */
    private void load() {
        
        // Closes the previous editor view before replacing it, because show() on a reused instance
        // calls load() again.
        if (mRootView != null) {
            mRootView.close();
        }
        
        // makes and assigns new <code>EditorRootView</code>.
        final RectF rect = ShowShapeUtils.getTextBoxBounds(mDocument.getShapeObject(), null, 1.0f);
        mRootView = new EditorRootView(mActivity, mDocument, Math.round((rect.right - rect.left)), mActivity.getWindowManager().getDefaultDisplay().getHeight(), mZoomFactor, this);
        mRootView.loadChildren();
        
        // paddings for EditorRootView
        final TFScrollView scrollView = mContainerView;
        // A scroll view holds a single child, so the old padded layout must be removed before the
        // new one is added.
        scrollView.removeAllViews();
        final int paddingDimen = Math.round(mActivity.getResources().getDimension(R.dimen.edit_text_root_view_padding));
        final LinearLayout layout = new LinearLayout(getContext());
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        // The same padding dimension is applied on all four sides, which keeps the text box away
        // from the scroll edges.
        layout.setPadding(paddingDimen, paddingDimen, paddingDimen, paddingDimen);
        layout.addView(mRootView);
        scrollView.addView(layout);
        
        // Deferred through the activity handler, so the relayout, zoom and caret scroll run after
        // this call returns and the new views can be measured.
        mActivity.getHandler().post(new Runnable() {
            
            @Override
            public void run() {
                scrollView.requestLayout();
                scrollView.invalidate();
                // Reapplies the zoom to the new root view, which also shows the zoom toast.
                setZoomFactor(mZoomFactor);
                ensureVisibility(mRootView.getSelection().current(), true);
            }
        });
    }
    
    /**
     * shows this Dialog.
     * @return a shared <code>EditTextDialog</code> instance.
     */
    public static EditTextDialog show(ShowActivity activity, DefaultStyledDocument doc) {
        // A new instance is made only on first use or when a different activity asks; otherwise
        // only the document and background are swapped.
        if (SHARED == null || SHARED.mActivity != activity) {
            SHARED = new EditTextDialog(activity);
        }
        SHARED.mDocument = doc;
        // The background is resolved before show(), so the first dispatchDraw already has it.
        SHARED.mBackground = getBackground(doc);
        // show() must come before load(): on a new instance mContainerView is created in onCreate,
        // which runs on the first show, and load() would otherwise find it null.
        SHARED.show();
        SHARED.load();
        return SHARED;
    }
    
    /*********************************************************
     * KeyEvent & TouchEvent(MotionEvent) handlers
    *********************************************************/
    public boolean dispatchKeyEvent(KeyEvent event) {
        
        // The key handler gets the first chance; only events it does not consume reach the
        // dialog's default dispatch. mKeyHandler is null until onCreate has run.
        boolean ret = false;
        
        if (mKeyHandler != null) {
            ret = mKeyHandler.dispatchKeyEvent(event);
        }
        if (!ret) {
            ret = super.dispatchKeyEvent(event);
        }
        
        return ret;
    }
    
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touches whose coordinates fall in the container's global visible rectangle reach
        // the gesture detector; touches elsewhere, such as on the toolbars, never reach it.
        // Unconsumed touches take the normal dispatch.
        final TFScrollView canvasView = getContainerView();
        canvasView.getGlobalVisibleRect(mContainerRect);
        if (mContainerRect.contains((int) event.getX(), (int) event.getY()) && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        
        return super.dispatchTouchEvent(event);
    }
    
    /**
     * ensures the passed <code>Range</code> is entirely visible.
     */
    public void ensureVisibility(Range range) {
        // Delegates with inclusive set to false.
        ensureVisibility(range, false);
    }
    
    /**
     * ensures the passed <code>Range</code> is entirely visible.
     */
    public void ensureVisibility(Range range, boolean inclusive) {
        // Joins the view rectangles of the selection's mark and dot, so the whole range can be
        // scrolled into view, then compares it with the visible part of the scroll view. The
        // visible width leaves out the right padding and the vertical scrollbar width, and the
        // visible height leaves out the bottom padding.
        if (range != null) {
            final TFScrollView container = getContainerView();
            final Rectangle markRect = getRootView().modelToView(range.getMark(), range.getMarkBias());
            final Rect rect = new Rect(markRect.x, markRect.y, markRect.x + markRect.width, markRect.y + markRect.height);
            final Rectangle dotRect = getRootView().modelToView(range.getDot(), range.getDotBias());
            rect.union(dotRect.x, dotRect.y, dotRect.x + dotRect.width, dotRect.y + dotRect.height);
            final Rect containerRect = new Rect(
                    container.getScrollX(),
                    container.getScrollY(),
                    container.getScrollX() + container.getWidth() - container.getPaddingRight() - container.getVerticalScrollbarWidth(), // right scroll bar width 
                    container.getScrollY() + container.getHeight() - container.getPaddingBottom());
            
            // When the range starts at or past the visible right edge, the rectangle is pushed
            // right by this offset; at or before the left edge, it is pushed left. Scrolling then
            // shows an extra margin: with the right edge at 400, a left of 420 and an offset of
            // 16, the request covers from 436.
            final int offset = Math.round(mActivity.getResources().getDimension(R.dimen.edit_text_visibility_adjustment));
            if (rect.left >= containerRect.right) {
                rect.left += offset;
                rect.right += offset;
            } else if (rect.left <= containerRect.left) {
                rect.left -= offset;
                rect.right -= offset;
            }
            // Passing true asks the parent scroll view to jump to the rectangle immediately
            // instead of scrolling smoothly.
            mRootView.requestRectangleOnScreen(rect, true);
        }
    }
    
    public ShowActivity getActivity() {
        return mActivity;
    }
    
    public TFScrollView getContainerView() {
        return mContainerView;
    }
    
    /**
     * @return the mDocument
     */
    public DefaultStyledDocument getDocument() {
        return mDocument;
    }
    
    public EditorRootView getRootView() {
        return mRootView;
    }
    
    public TouchToolbars getToolbars() {
        return mTouchToolbars;
    }
    
    public boolean isSelectionMode() {
        return mSelectionMode;
    }
    
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(mActivity.getString(R.string.show_label_edit_text));
        
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        // Falls back to 0.5 when no zoom has been saved yet.
        mZoomFactor = pref.getFloat(getContext().getString(R.string.show_pref_edit_text_zoom), 0.5f);
        
        // BackgroundLayout paints mBackground behind all of its children, so the fill shows around
        // and under the editor.
        final BackgroundLayout backgroundLayout = new BackgroundLayout(mActivity);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        backgroundLayout.setLayoutParams(params);
        backgroundLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(backgroundLayout);
        
        // creates container FrameLayout
        final FrameLayout container = new FrameLayout(mActivity);
        final LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the container take all the height the wrap-content toolbars leave below
        // it.
        containerParams.weight = 1.0f;
        container.setLayoutParams(containerParams);
        backgroundLayout.addView(container);
        
        final TFScrollView canvasView = new TFScrollView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        canvasView.setLayoutParams(layoutParams);
        canvasView.setUpdateScrollOnLayout(false);
        canvasView.setVerticalScrollBarEnabled(true);
        canvasView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        container.addView(canvasView);
        mContainerView = canvasView;
        // The detector forwards gestures to a DualGestureHandler bound to this dialog;
        // dispatchTouchEvent is its only caller here.
        mGestureDetector = new DualGestureDetector(getContext(), new DualGestureHandler(this));
        
        mTouchToolbars = createToolbars();
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTouchToolbars.setLayoutParams(layoutParams);
        
        backgroundLayout.addView(mTouchToolbars);
        
        // Created last, so before onCreate finishes every key event goes straight to the default
        // dispatch.
        mKeyHandler = new EditTextKeyHandler(this);
    }
    
    /**
     * Invalidates the active slide so the edits are redrawn, then releases the editor view,
     * document and background and saves the zoom. A reused instance is rebuilt by the next show()
     * and load().
     */
    protected void onStop() {
        
        // invalidate, showSlideCount, save preference of zoom value.
        mActivity.invalidateActiveSlide();
        
        mRootView.close();
        mRootView = null;
        
        mDocument = null;
        mBackground = null;
        SharedPreferences.Editor prefsPrivateEditor =
                PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit();
        prefsPrivateEditor.putFloat(getContext().getString(R.string.show_pref_edit_text_zoom),
                mZoomFactor);
        // commit() writes the preference synchronously, before the slide count is updated.
        prefsPrivateEditor.commit();

        mActivity.showSlideCount(mActivity.getCore().getActiveSlideIndex());
        super.onStop();
    }
    
    public void setSelectionMode(boolean selectionMode) {
        // Only stores the flag; other code reads it through isSelectionMode().
        mSelectionMode = selectionMode;
    }
    
    /**
     * sets the scale factor.
     */
    public void setZoomFactor(float factor) {
        // Stores the factor, applies it to the root view (which must exist) and shows it as a
        // rounded percentage: 0.75 shows 75 and 0.333 shows 33.
        mZoomFactor = factor;
        mRootView.setZoomFactor(mZoomFactor);
        mActivity.showToastMessage(String.format(mActivity.getString(R.string.show_msg_zoom), Math.round(factor * 100)));
    }
    
    /* the class for background object of EditText. */
    private static class Background {
        // constants
        public static final int DRAW_TYPE_COLOR = 0;                // rect
        /**
         * The tile and stretch values are compared directly with FillFormat types in
         * getFillObject, so they must match those type codes.
         */
        public static final int DRAW_TYPE_BITMAP_TILE = 2;          // bitmap tile
        public static final int DRAW_TYPE_BITMAP_STRETCH = 3;       // bitmap stretch
        
        // fields
        private int mType;
        /**
         * Holds an Integer color for DRAW_TYPE_COLOR, or a Bitmap for the two bitmap types.
         */
        private Object mBackgroundObject;
    }
    
    /* the background layout. */
    private class BackgroundLayout extends LinearLayout {
        
        /**
         * @param context
         */
        public BackgroundLayout(Context context) {
            super(context);
        }
        
        /**
         * Paints the background before super.dispatchDraw, so the child views (the text editor and
         * toolbars) are drawn on top of it.
         */
        protected void dispatchDraw(android.graphics.Canvas canvas) {
            if (mBackground != null && mBackground.mBackgroundObject != null) {
                
                if (mBackground.mType == Background.DRAW_TYPE_COLOR) {
                    canvas.drawColor((Integer) mBackground.mBackgroundObject);
                } else if (mBackground.mType == Background.DRAW_TYPE_BITMAP_TILE) {
                    Bitmap bitmap = (Bitmap)mBackground.mBackgroundObject;
                    float w = bitmap.getScaledWidth(canvas);
                    float h = bitmap.getScaledHeight(canvas);
                    // The tile counts round up the tiles needed to cover the canvas: a 480-pixel
                    // width with 100-pixel tiles gives 4.8 + 0.5 = 5.3, so 5 tiles covering 500
                    // pixels.
                    int numX = Math.round(canvas.getWidth() / w + 0.5f);
                    int numY = Math.round(canvas.getHeight() / h + 0.5f);
                    Paint paint = new Paint();
                    
                    for (int i = 0; i < numX; i++) {
                        for (int j = 0; j < numY; j++) {
                            canvas.drawBitmap(bitmap, i * w, j * h, paint);
                        }
                    }
                } else if (mBackground.mType == Background.DRAW_TYPE_BITMAP_STRETCH) {
                    Bitmap bitmap = (Bitmap)mBackground.mBackgroundObject;
                    Paint paint = new Paint();
                    // Passing a null source rectangle stretches the whole bitmap over the entire
                    // canvas.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                }
            }
            
            super.dispatchDraw(canvas);
        }
    }
}
