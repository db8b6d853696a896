/*
 * Keeps the show screen's mode, zoom level and scroll position in step with its views. Public zoom
 * calls go through ZoomHandler, which clamps or fits the value and then calls onZoomChange. That
 * method reads the current scroll ratio from ScrollHandler, rescales the slide view, asks the
 * scroller to restore the same centre point on its next layout, and refreshes the zoom buttons.
 * Views are looked up through the activity on each call rather than cached, and a missing slide
 * view makes zoom changes skip the rescale and scroll steps. Switching mode reloads the activity
 * UI and, in edit mode, refreshes which toolbar actions are enabled.
 */
package com.tf.thinkdroid.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.text.EditTextDialog;
import com.tf.thinkdroid.show.widget.ShowScrollView;
import com.tf.thinkdroid.show.widget.SlideView;

import java.util.Arrays;

/**
 * Class to manage the mode, zoom and scroll state of the show screen.
 */
public class ShowState {
    /**
     * Converts between scroll offsets in pixels and scroll ratios, where a ratio is the point of
     * the slide, as a fraction of its width or height, that sits at the centre of the scroller.
     */
    private class ScrollHandler {
        
        /**
         * Places the point at (ratioX, ratioY) of the slide, scaled by its current scale, at the
         * centre of the scroller. For example a 1000-pixel-wide slide at scale 0.5 is 500 pixels
         * wide, so ratio 0.5 in a 300-pixel scroller gives round(250 - 150) = 100.
         */
        private void setScrollOnNextLayout(float ratioX, float ratioY) {
            SlideView slide = slide();
            
            if (slide != null) {
                float scale = slide.getScale();
                float slideWidthInPixels = slide.getSlideWidth()
                    * scale;
                float slideHeightInPixels = slide
                    .getSlideHeight()
                     * scale;
                
                ShowScrollView scroller = scroller();
                int scrollerWidth = scroller.getWidth();
                int scrollerHeight = scroller.getHeight();
                
                int newScrollX = Math.round(ratioX * slideWidthInPixels - 0.5f * scrollerWidth);
                int newScrollY = Math.round(ratioY * slideHeightInPixels - 0.5f * scrollerHeight);

                scroller.setScrollOnNextLayout(newScrollX, newScrollY);
        
            }
        }
        
        /**
         * Returns the fractions of the slide view's laid-out width and height at the centre of the
         * scroller. On an axis where the slide view is no larger than the scroller, and when there
         * is no slide view at all, the ratio is 0.5. For example with a 1000-pixel slide view, a
         * 400-pixel scroller and scrollX 300, x is (300 + 200) / 1000 = 0.5.
         */
        float[] getScroll() {
            float[] scroll = new float[2];
        
            SlideView slide = slide();
            
            if (slide != null) {
                int slideWidth = slide.getWidth();
                int slideHeight = slide.getHeight();
                TFScrollView scroller = scroller();
                int scrollerWidth = scroller.getWidth();
                int scrollerHeight = scroller.getHeight();
                
                scroll[0] = (slideWidth > scrollerWidth) ? (scroller.getScrollX() + 0.5f
                    * scrollerWidth)
                    / slideWidth : 0.5f;
                scroll[1] = (slideHeight > scrollerHeight) ? (scroller.getScrollY() + 0.5f
                    * scrollerHeight)
                    / slideHeight : 0.5f;
                
            } else {
                scroll[0] = 0.5f;
                scroll[1] = 0.5f;
            }
            
            return scroll;
        }
        
        /**
         * True when the scroller's first child does not fit in the scroller's area inside its
         * padding along either axis; false when it fits on both axes or when there is no child.
         */
        boolean isScrollable() {
            TFScrollView scroller = scroller();

            View child = scroller.getChildAt(0);
            
            if (child != null) {
                int childWidth = child.getWidth();
                int childHeight = child.getHeight();
                
                return !(scroller.getWidth() >= childWidth + scroller.getPaddingLeft()
                    + scroller.getPaddingRight() && scroller.getHeight() >= childHeight
                    + scroller.getPaddingTop() + scroller.getPaddingBottom());
            }
            
            return false;
        }
        
        void scrollOnNextLayout(float ratioX, float ratioY) {
            setScrollOnNextLayout(ratioX, ratioY);
        }
    }
    
    /**
     * Holds the zoom factor and whether it came from fit-to-screen. Stepping moves between the
     * fixed levels 0.25, 0.5, 0.75 and 1.0, which also bound any zoom set through zoom(float).
     */
    private class ZoomHandler {
        private final float[] levels = {0.25f, 0.5f, 0.75f, 1.0f};
        private float zoom = 1.0f;
        /**
         * Set true only by zoomToFit; every other zoom path resets it to false.
         */
        private boolean fit = false;

        /**
         * Clamps to the level range only when clamp is set; otherwise any value is kept, with
         * negatives raised to 0. Stores the new zoom and fit flag, then calls onZoomChange even
         * when the value did not change.
         */
        private void setZoom(float zoom, boolean clamp, boolean fit) {
            float minZoom, maxZoom;
            
            if (clamp) {
                minZoom = getMinimumZoom();
                maxZoom = getMaximumZoom();
            } else {
                minZoom = 0;
                maxZoom = Float.MAX_VALUE;
            }
            
            float newZoom = Math.max(minZoom, Math.min(zoom, maxZoom));
            float oldZoom = this.zoom;
            
            this.zoom = newZoom;
            this.fit = fit;

            onZoomChange(oldZoom, newZoom);
        }
        
        float getMaximumZoom() {
            return levels[levels.length - 1];
        }
        
        float getMinimumZoom() {
            return levels[0];
        }
        
        float getZoom() {
            return zoom;
        }

        boolean isFit() {
            return fit;
        }

        void zoom(float zoom) {
            setZoom(zoom, true, false);
        }

        /**
         * Out-of-range indexes are clamped to the first or last level, so zoomIn and zoomOut may
         * pass -1 or levels.length.
         */
        void zoomByLevel(int index) {
            index = Math.max(0, Math.min(index, levels.length - 1));
            zoom(levels[index]);
        }

        /**
         * Moves to the smallest level above the current zoom. An exact match gives its own index;
         * otherwise binarySearch returns -(insertion point) - 1, and -index - 2 turns that into
         * the index just below the insertion point, so adding 1 lands on it. For example zoom 0.6
         * gives -3, then 1, then level 2 (0.75); a fit zoom of 1.3 gives 3, then 4, clamped back
         * to 1.0.
         */
        void zoomIn() {
            int index = Arrays.binarySearch(levels, zoom);
            
            if (index < 0) {
                index = -index - 2;
            }
            
            zoomByLevel(index + 1);
        }

        /**
         * Moves to the largest level below the current zoom. For a non-exact zoom, -(index + 1)
         * recovers the insertion point, the first level above the zoom, so subtracting 1 picks the
         * one below. For example 0.6 gives insertion point 2 and level 1 (0.5); at 0.25 the index
         * -1 is clamped back to 0, leaving the zoom at 0.25.
         */
        void zoomOut() {
            int index = Arrays.binarySearch(levels, zoom);
            
            if (index < 0) {
                index = -(index + 1);
            }
            
            zoomByLevel(index - 1);
        }

        /**
         * Picks the largest zoom at which the whole unscaled slide fits the scroller: the larger
         * of the slide-to-scroller width and height ratios decides, and its reciprocal is the
         * zoom. For example a 960x720 slide in a 480x480 scroller gives ratios 2 and 1.5, so zoom
         * 0.5. The result is not clamped, so it can fall outside 0.25 to 1.0, and nothing happens
         * without a slide view.
         */
        void zoomToFit() {
            SlideView slide = slide();
            
            if (slide != null) {
                int slideWidth = slide.getSlideWidth();
                int slideHeight = slide.getSlideHeight();
                TFScrollView scroller = scroller();

                float fitScaleWidth = (float) slideWidth / (float) scroller.getWidth();
                float fitScaleHeight = (float) slideHeight / (float) scroller.getHeight();
                setZoom(1.0f / Math.max(fitScaleWidth, fitScaleHeight), false, true);
            }
        }

        void zoomToOriginal() {
            zoom(1.0f);
        }
    }
    private final ShowActivity activity;

    private EditTextDialog mCurrentEditTextDialog;

    /**
     * 0 is normal mode and 1 is edit mode; setMode stores any other value without changing the UI.
     */
    private int mode;

    /**
     * When true, zoom changes keep the same point of the slide centred in the scroller; when false
     * the slide is only rescaled.
     */
    private boolean keepLocation = true;

    private final ScrollHandler scrollHandler;

    private final ZoomHandler zoomHandler;

    ShowState(ShowActivity activity) {
        this.activity = activity;
        zoomHandler = new ZoomHandler();
        scrollHandler = new ScrollHandler();
        // normal mode
        mode = 0;
    }

    /**
     * The scroll ratio is read before setScale so it reflects the layout at the old zoom; it is
     * then reapplied against the new scale so the same slide point stays centred. The zoom buttons
     * are refreshed even when there is no slide view.
     */
    private void onZoomChange(float oldZoom, float newZoom) {
        SlideView slide = slide();
        
        if (slide != null) {
            if (keepLocation) {
                float[] scroll = scrollHandler.getScroll();
                
                slide.setScale(newZoom);
                scrollHandler.scrollOnNextLayout(scroll[0], scroll[1]);

            } else {
                slide.setScale(newZoom);
            }
        }
        
        updateZoomControlsState(newZoom);
    }
    
    private FrameLayout screen() {
        return (FrameLayout) activity.findViewById(R.id.show_ui_screen);
    }

    private ShowScrollView scroller() {
        return (ShowScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
    }

    /**
     * The slide view is taken to be the first child of the screen frame; null when the screen view
     * is not found or has no children.
     */
    private SlideView slide() {
        FrameLayout screen = screen();
        return (screen != null) ? (SlideView) screen.getChildAt(0) : null;
    }

    /**
     * Runs only in edit mode with a toolbar present. Text actions need a shape that can hold text,
     * fill and line actions follow the shape type checks, insert and slide actions need an active
     * slide, and inserting a slide is always enabled. A null shape disables every shape-dependent
     * action.
     */
    private void updateToolbarState(IShape shape) {

        if (isEditMode()) {
            ShowActivity activity = this.activity;
            TouchToolbars toolbar = activity.getTouchToolbars();

            if (toolbar != null) {
                
                boolean hasSlide = (activity.getActiveSlide() != null);
                boolean hasShape = (shape != null);
                boolean canFill = (hasShape) && ShapeTypeUtils.canHaveFill(shape);
                boolean canStroke = (hasShape) && ShapeTypeUtils.canHaveStroke(shape);
                boolean canArrow = (hasShape) && ShapeTypeUtils.canHaveArrow(shape);
                boolean canText = (hasShape) && ShapeTypeUtils.canHaveText(shape);
                // Text inside a drawing container can be formatted but not edited through the
                // edit-text action.
                boolean canEditText = canText && !(shape instanceof IDrawingContainer);
                		
                /**
                 * Format
                 */
                // Text
                toolbar.setEnabled(R.id.show_action_format_text, canText);
                toolbar.setEnabled(R.id.show_action_edit_text, canEditText);
                toolbar.setEnabled(R.id.show_action_format_text_font_size, canText);
                toolbar.setEnabled(R.id.show_action_format_text_font_color, canText);
                toolbar.setEnabled(R.id.show_action_format_text_align, canText);
                
                // Insert
                toolbar.setEnabled(R.id.show_action_insert_picture, hasSlide);
                toolbar.setEnabled(R.id.show_action_insert_picture_from_gallery, hasSlide);
                toolbar.setEnabled(R.id.show_action_insert_picture_from_camera, hasSlide);
                toolbar.setEnabled(R.id.show_action_insert_shape_from_scribble_pad, hasSlide);

                // Shape
                toolbar.setEnabled(R.id.show_action_delete_shape, hasShape);

                // Format
                toolbar.setEnabled(R.id.show_action_format_shape, hasShape);
                toolbar.setEnabled(R.id.show_action_format_shape_fill_color, canFill);
                toolbar.setEnabled(R.id.show_action_format_shape_line_color, canStroke);
                toolbar.setEnabled(R.id.show_action_format_shape_line_width, canStroke);
                toolbar.setEnabled(R.id.show_action_format_shape_line_dash, canStroke);
                toolbar.setEnabled(R.id.show_action_format_shape_line_end, canArrow);
                
                /**
                 * Slide
                 */
                // Insert
                toolbar.setEnabled(R.id.show_action_insert_slide, true);
                // Delete
                toolbar.setEnabled(R.id.show_action_delete_slide, hasSlide);

                // Format
                toolbar.setEnabled(R.id.show_action_format_slide, hasSlide);
                toolbar.setEnabled(R.id.show_action_format_slide_layout, hasSlide);
                toolbar.setEnabled(R.id.show_action_format_slide_background, hasSlide);

            }
        }
    }

    /**
     * Zoom in is disabled at or above 1.0 and zoom out at or below 0.25, which also covers fit
     * zooms outside that range.
     */
    private void updateZoomControlsState(float zoom) {
        ZoomControls control = (ZoomControls) activity.findViewById(R.id.show_ui_zoom_controls);
        
        if (control != null) {
            control.setIsZoomInEnabled(zoom < getMaximumZoom());
            control.setIsZoomOutEnabled(zoom > getMinimumZoom());
        }
    }

    public EditTextDialog getCurrentEditTextDialog() {
        return mCurrentEditTextDialog;
    }

    /**
     * Get the maximum scale factor.
     * 
     * @return the largest zoom level.
     */
    public float getMaximumZoom() {
        return zoomHandler.getMaximumZoom();
    }

    /**
     * Get the minimum scale factor.
     * 
     * @return the smallest zoom level.
     */
    public float getMinimumZoom() {
        return zoomHandler.getMinimumZoom();
    }

    public int getMode() {
        return mode;
    }

    public float getZoom() {
        return zoomHandler.getZoom();
    }

    public boolean isEditMode() {
        return mode == 1;
    }

    public boolean isFitZoom() {
        return zoomHandler.isFit();
    }

    public boolean isScrollable() {
        return scrollHandler.isScrollable();
    }

    public void setCurrentEditTextDialog(EditTextDialog mCurrentEditTextDialog) {
        this.mCurrentEditTextDialog = mCurrentEditTextDialog;
    }

    public void setKeepLocationAfterZoom(boolean keep) {
        this.keepLocation = keep;
    }

    /**
     * Set the current mode.
     * 
     * @param newMode the mode value, 0 for normal mode or 1 for edit mode.
     */
    public void setMode(int newMode) {
        
        // Does nothing when the mode is unchanged, so repeated calls do not reload the UI.
        if (mode != newMode) {
            mode = newMode;

            // adjust ui
            ShowActivity activity = this.activity;
            // Leaving edit mode clears the active shape (id -1) and hides the editing UI before
            // reloadUI, then fits the slide to the screen; entering edit mode reloads first and
            // then shows the edit bar, the tracker and the updated toolbar. Other values change no
            // UI.
            switch (newMode) {
                case 0:
                    // hide drawing
                    activity.core.setActiveShapeId(-1L);
                    activity.hideDrawingTracker();
                    activity.hideEditBar();
                    // reload UI
                    activity.reloadUI();
                    zoomToFit();
                    break;
                case 1:
                    // reload UI
                    activity.reloadUI();
                    activity.showEditBar();
                    activity.showDrawingTracker();
                    updateToolbarState();

                    break;
            }
        }
    }

    /**
     * Update save button status
     */
    public void updateToolbarSaveButtonState() {
        // Save is enabled only when the document reports both complete and modified; a missing
        // core or document disables it.
        ShowActivity activity = this.activity;
        TouchToolbars toolbar = activity.getTouchToolbars();

        if (toolbar != null) {

            Show core = activity.core;

            boolean savable;

            if (core != null) {
                AsyncShowDoc doc = core.getDocument();

                if (doc == null) {
                    savable = false;
                } else if (doc.isComplete() && doc.isModified()) {
                    savable = true;
                } else {
                    savable = false;
                }
            } else {
                savable = false;
            }

            toolbar.setEnabled(R.id.show_action_save, savable);
        }
    }

    /**
     * Refreshes the toolbar for the activity's active shape; has no effect outside edit mode.
     */
    public void updateToolbarState() {
        updateToolbarState(activity.getActiveShape());
    }
    
    /**
     * Clamped to the 0.25 to 1.0 range, and clears the fit flag.
     */
    public void zoom(float zoom) {
        zoomHandler.zoom(zoom);
    }

    public void zoomIn() {
        zoomHandler.zoomIn();
    }

    public void zoomOut() {
        zoomHandler.zoomOut();
    }
    
    public void zoomToFit() {
        zoomHandler.zoomToFit();
    }
    
    public void zoomToOriginal() {
        zoomHandler.zoomToOriginal();
    }
}
