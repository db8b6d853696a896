/*
 * Builds a touch toolbar: a main row of buttons that scrolls sideways, where any button can own a
 * hidden sub-row that is made on demand and slides in below it. Callers add text, icon, colour and
 * list buttons and separators by integer id, and a tap toggles the owner's sub-row, updates
 * highlight or selection state, and hands off to the TFAction the activity gives for that id. A
 * long press starts a help mode: this view takes every touch, shows a ContextToast for the item
 * under the finger, and taps that item on release. A parent button must be added before anything
 * is placed under its id.
 */
package com.tf.thinkdroid.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.Dip;
import com.tf.thinkdroid.common.util.ImageUtils;
import com.tf.thinkdroid.common.util.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertical container whose child 0 is the main toolbar; later children are sub toolbars, in the
 * order their parents first received a child. Items are looked up by id across all rows with
 * findViewById.
 */
public class TouchToolbars extends LinearLayout implements Fragile {

    /**
     * One shared instance, restarted on a sub toolbar every time that toolbar is made VISIBLE.
     */
    private static final Animation ANIMATION = createAnimation();

    /**
     * Multiplies icon pixels by gray; set on the ImageView of icon-bearing items while they are
     * disabled.
     */
    private static final ColorFilter DISABLE_COLOR_FILTER = new PorterDuffColorFilter(Color.GRAY,
            PorterDuff.Mode.MULTIPLY);

    /**
     * Keyed by the parent item's id and filled lazily by getSubToolbar. toggleToolbar hides the
     * shown one before it shows another.
     */
    private HashMap<Integer, TouchToolbar> mSubToolbars = new HashMap<Integer, TouchToolbar>();

    /**
     * Maps a group number to its member ids, filled by the group overloads of addTextButton and
     * addIconButton and read by toggleGroup. Ids are appended with no duplicate check.
     */
    private HashMap<Integer, ArrayList<Integer>> mGroups = new HashMap<Integer, ArrayList<Integer>>();

    private TouchToolbar mMainToolbar;

    /**
     * Set by a long press on any item and cleared on the next ACTION_UP that dispatchTouchEvent
     * sees. While it is true, this view consumes every touch itself.
     */
    private boolean mIsHelpMode = false;

    private ContextToast mHelpToast = null;
    /**
     * The item that currently has the help highlight, kept so showHelp can remove that highlight
     * when the finger moves to another item.
     */
    private TouchItem mPreviousHelpItem = null;

    /**
     * Pixel sizes from Dip.px2dip, rounded once in initializeUI: inner padding of items, and the
     * width of every Strut.
     */
    private int mPadding;
    private int mStrutWidth;

    /**
     * Both constructors end in initializeUI, so the main toolbar exists before any add method can
     * run.
     */
    public TouchToolbars(Context context) {
        super(context);
        initializeUI();
    }

    public TouchToolbars(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeUI();
    }

    /**
     * Helpers for the sub-toolbar overloads; group Integer.MIN_VALUE means no group. getSubToolbar
     * throws if parent is not yet in the main toolbar.
     */
    private void addButton(int parent, int id, String title, boolean selectable, int group) {
        TouchToolbar subToolbar = getSubToolbar(parent);
        addView(subToolbar, new TouchTextButton(getContext(), group, id, title, selectable));
    }

    private void addButton(int parent, int id, String title, Drawable icon, boolean selectable, 
            int group) {
        TouchToolbar subToolbar = getSubToolbar(parent);
        addView(subToolbar, new TouchIconButton(getContext(), group, id, title, icon, selectable));
    }

    /**
     * Puts a Strut before every item except the first, so gaps appear only between items: adding A
     * then B gives A, Strut, B.
     */
    private void addView(TouchToolbar toolbar, View view) {
        if (toolbar.isEmpty() == false) {
            toolbar.addItem(new Strut(getContext()));
        }
        toolbar.addItem(view);
    }

    /**
     * Sets the light selected background or clears it. With later true, the background is also
     * cleared about 300 ms afterwards, which gives a short flash on tap.
     */
    private void changeBackground(View view, boolean selected, boolean later) {
        if (selected) {
            view.setBackgroundDrawable(createSelectedBackground(false));
        } else {
            view.setBackgroundDrawable(null);
        }
        if (later) {
            final View v = view;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside the task ends the Timer's thread after this single run.
                    timer.cancel();
                    // The TimerTask runs on the Timer's own thread, so the view change is posted
                    // to the activity's handler to run on the UI thread.
                    getActivity().getHandler().post(new Runnable() {
                        public void run() {
                            v.setBackgroundDrawable(null);
                        }
                    });
                }
            }, 300);
        }
    }

    /**
     * Ignores null, the item whose sub toolbar is open (it keeps its strong background), and
     * selected items (they keep their selected background). Help highlighting therefore never
     * overwrites those states.
     */
    private void changeBackground(TouchItem item, boolean selected) {
        if (item != null && item.getId() != getShowingSubToolbar() && item.isSelected() == false) {
            changeBackground(item, selected, false);
        }
    }

    /**
     * Fades from transparent to opaque while sliding up from one own height below its place to its
     * final spot, both over 500 ms.
     */
    private static Animation createAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);

        // Y goes from 1 times the view's own height down to 0; X does not move.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, 
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, 
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    /**
     * Rounded white fill: strong gives alpha 0x40, used on a parent whose sub toolbar is open;
     * otherwise alpha 0x80, used for pressed, selected and help states.
     */
    private Drawable createSelectedBackground(boolean strong) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(strong ? 0x40FFFFFF : 0x80FFFFFF);
        background.setCornerRadius(2.0f);
        return background;
    }

    /**
     * Throws IllegalStateException unless an item with id parent is already inside the main
     * toolbar. Otherwise it returns that parent's sub toolbar, creating it on first use.
     */
    private TouchToolbar getSubToolbar(int parent) {
        View view = mMainToolbar.findViewById(parent);
        if (view == null) {
            throw new IllegalStateException("parent action " + parent + " does not exist.");
        }

        TouchToolbar toolbar = mSubToolbars.get(parent);
        if (toolbar == null) {
            toolbar = new TouchToolbar(getContext(), true);
            toolbar.setVisibility(View.GONE);
            mSubToolbars.put(parent, toolbar);
            // Added to this vertical layout, so it sits below the main toolbar and any sub
            // toolbars made earlier. GONE keeps it from taking space until toggleToolbar shows it.
            addView(toolbar);
        }
        return toolbar;
    }

    /**
     * Maps a raw touch point to the TouchItem that contains it, or null, by finding the leaf view
     * under the point and then climbing its ancestors.
     */
    private TouchItem getTouchItem(MotionEvent event) {
        View view = getViewAt(this, event);
        ViewParent parentView;
        if (view != null) {
            parentView = view.getParent();
        } else {
            parentView = null;
        }

        // Starts from the hit view's parent: getViewAt only returns views that are not ViewGroups,
        // and a TouchItem is a LinearLayout. Reaching the root returns null.
        do {
            if (parentView == null) {
                return null;
            }
            if (parentView instanceof TouchItem) {
                return (TouchItem)parentView;
            }
            parentView = parentView.getParent();
        } while (true);
    }

    /**
     * Depth-first search over shown views using screen coordinates. Children are tried in index
     * order, and the first leaf that contains the point wins.
     */
    private View getViewAt(View parent, MotionEvent event) {
        View view = null;

        if (parent.isShown()) {
            int[] xy = new int[2];
            parent.getLocationOnScreen(xy);

            // Left and top edges count as inside, right and bottom do not: for a view at x 100
            // with width 50, raw x 149 hits and 150 misses.
            if (xy[0] <= event.getRawX() && xy[1] <= event.getRawY()
                        && (xy[0] + parent.getWidth()) > event.getRawX()
                        && (xy[1] + parent.getHeight()) > event.getRawY()) {
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup)parent;
                    int count = group.getChildCount();

                    for (int i = 0; i < count; i++) {
                        view = getViewAt(group.getChildAt(i), event);
                        if (view != null) {
                            return view;
                        }
                    }

                    // A group that contains the point while none of its children do gives null,
                    // not the group.
                    return null;
                } else {
                    return parent;
                }
            }
        }

        return view;
    }

    private void initializeUI() {
        mPadding = Math.round(Dip.px2dip(10));
        mStrutWidth = Math.round(Dip.px2dip(15));

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        // The main toolbar is added first, so it stays above every sub toolbar added later.
        mMainToolbar = new TouchToolbar(getContext(), false);
        addView(mMainToolbar);

        // A single toast is reused for every help display; showHelp only swaps its text and icon.
        mHelpToast = ContextToast.makeText(getContext(), "", -1L);
    }

    /**
     * Does nothing while the finger stays on the same item, so the highlight and toast text are
     * not reset on every move event.
     */
    private void showHelp(TouchItem view) {
        if (view != mPreviousHelpItem) {
            changeBackground(mPreviousHelpItem, false);

            mHelpToast.setText(view.getTitle());
            // Always the enabled drawable, even for a disabled item. Text buttons never set
            // mDrawable, so their toast has no icon.
            mHelpToast.setIcon(view.mDrawable);
            changeBackground(view, true);

            mPreviousHelpItem = view;
        }
    }

    /**
     * Clears the selection of every member of group except checked; an unknown group does nothing.
     */
    private void toggleGroup(int group, int checked) {
        ArrayList<Integer> groupIds = mGroups.get(group);
        if (groupIds != null) {
            for (int i = 0; i < groupIds.size(); i++) {
                if (groupIds.get(i).intValue() != checked) {
                    // This calls the item's setSelected(false), and toggleGroup is only reached
                    // for true, so there is no recursion.
                    findViewById(groupIds.get(i)).setSelected(false);
                }
            }
        }
    }

    /**
     * Hides the open sub toolbar when id owns one, then shows id's own sub toolbar unless it was
     * the one open. With 5 open: tapping 5 closes it; tapping 7 (which owns one) closes 5 and
     * opens 7; tapping 9 (which owns none) leaves 5 open.
     */
    private void toggleToolbar(int id) {
        int showing = getShowingSubToolbar();
        if (showing != Integer.MIN_VALUE && mSubToolbars.containsKey(id)) {
            mMainToolbar.findViewById(showing).setBackgroundDrawable(null);
            mSubToolbars.get(showing).setVisibility(View.GONE);
        }

        if (showing != id && mSubToolbars.containsKey(id)) {
            mMainToolbar.findViewById(id).setBackgroundDrawable(createSelectedBackground(true));
            mSubToolbars.get(id).setVisibility(View.VISIBLE);
        }

        invalidate();
    }

    /**
     * Overloads with only an id add to the main toolbar; overloads that start with parent add to
     * that parent's sub toolbar, which is created if needed.
     */
    public void addColorButton(int id, String title) {
        addColorButton(id, title, null);
    }

    public void addColorButton(int parent, int id, String title) {
        addColorButton(parent, id, title, null);
    }

    public void addColorButton(int parent, int id, String title, Drawable icon) {
        addColorButton(parent, id, title, icon, false, false, false);
    }

    public void addColorButton(int id, String title, Drawable icon) {
        addColorButton(id, title, icon, false, false, false);
    }

    /**
     * The three flags are passed on to the colour-picker intent built when the button is tapped.
     */
    public void addColorButton(int id, String title, Drawable icon, boolean useNone, 
            boolean useTransparency, boolean useAutomatic) {
        TouchColorButton button = new TouchColorButton(getContext(), id, title, icon, useNone, 
                useTransparency, useAutomatic);
        addView(mMainToolbar, button);
    }

    public void addColorButton(int parent, int id, String title, Drawable icon, boolean useNone, 
            boolean useTransparency, boolean useAutomatic) {
        TouchToolbar subToolbar = getSubToolbar(parent);
        addView(subToolbar, new TouchColorButton(getContext(), id, title, icon, useNone, useTransparency, 
                useAutomatic));
    }

    public void addIconButton(int id, String title, Drawable icon) {
        addIconButton(id, title, icon, false);
    }

    public void addIconButton(int parent, int id, String title, Drawable icon, boolean selectable) {
        addButton(parent, id, title, icon, selectable, Integer.MIN_VALUE);
    }

    /**
     * Grouped buttons are always selectable; selecting one clears the others in its group through
     * toggleGroup.
     */
    public void addIconButton(int parent, int id, String title, Drawable icon, int group) {
        addButton(parent, id, title, icon, true, group);
        ArrayList<Integer> groupIds = mGroups.get(group);
        if (groupIds == null) {
            groupIds = new ArrayList<Integer>();
            mGroups.put(group, groupIds);
        }
        groupIds.add(id);
    }

    public void addIconButton(int id, String title, Drawable icon, boolean selectable) {
        TouchIconButton button = new TouchIconButton(getContext(), Integer.MIN_VALUE, id, title, 
                icon, selectable);
        addView(mMainToolbar, button);
    }

    /**
     * items must hold at least one entry, because the button first shows items[0]. The same array
     * fills the picker dialog.
     */
    public void addListButton(int parent, int id, String title, Drawable icon, String[] items) {
        TouchToolbar subToolbar = getSubToolbar(parent);
        addView(subToolbar, new TouchListButton(getContext(), id, title, icon, items));
    }

    public void addListButton(int parent, int id, String title, String[] items) {
        addListButton(parent, id, title, null, items);
    }

    /**
     * The separator also gets a Strut before it when the row is not empty, like any other item.
     */
    public void addSeparator() {
        addView(mMainToolbar, new Separator(getContext()));
    }

    public void addSeparator(int parent) {
        TouchToolbar subToolbar = getSubToolbar(parent);
        addView(subToolbar, new Separator(getContext()));
    }

    public void addTextButton(int id, String title) {
        addTextButton(id, title, false);
    }

    public void addTextButton(int parent, int id, String title, boolean selectable) {
        addButton(parent, id, title, selectable, Integer.MIN_VALUE);
    }

    public void addTextButton(int parent, int id, String title, int group) {
        addButton(parent, id, title, true, group);
        ArrayList<Integer> groupIds = mGroups.get(group);
        if (groupIds == null) {
            groupIds = new ArrayList<Integer>();
            mGroups.put(group, groupIds);
        }
        groupIds.add(id);
    }

    public void addTextButton(int id, String title, boolean selectable) {
        TouchTextButton button = new TouchTextButton(getContext(), Integer.MIN_VALUE, id, title, 
                selectable);
        addView(mMainToolbar, button);
    }

    /**
     * In help mode every event is handled here instead of by the children. A move shows help for
     * the item under the finger. Release hides the toast, clears the highlight, leaves help mode
     * and taps the item under the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mIsHelpMode) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ContextToast.hide();
                changeBackground(mPreviousHelpItem, false);

                mIsHelpMode = false;
                mPreviousHelpItem = null;

                TouchItem item = getTouchItem(event);
                // Disabled items only lose the highlight. Enabled items get performClick, which
                // runs their onClick just as a normal tap would.
                if (item != null && item.mEnabled) {
                    item.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchItem item = getTouchItem(event);
                if (item != null) {
                    showHelp(item);
                }
            }

            // Returning true for every action, DOWN and CANCEL included, keeps the children from
            // receiving any of them.
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * The context must be an ActionFrameWorkActivity; any other context throws ClassCastException
     * here, for example on the first tap.
     */
    public ActionFrameWorkActivity getActivity() {
        return (ActionFrameWorkActivity)getContext();
    }

    /**
     * Lookups search this whole tree, sub toolbars included, so ids need to be unique across all
     * rows. Most accessors throw IllegalArgumentException for an unknown id; setEnabled and both
     * setSelected overloads ignore it. A found view that is not a TouchItem throws
     * ClassCastException wherever a cast is made.
     */
    public Drawable getIcon(int id) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        return item.getIcon();
    }

    /**
     * Returns the picked colour as an Integer for colour buttons and the shown entry's text for
     * list buttons; text and icon buttons return null.
     */
    public Object getSelected(int id) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        return item.getSelected();
    }

    /**
     * Uses isShown, which also needs this view and its ancestors to be visible, so while the whole
     * bar is hidden this returns Integer.MIN_VALUE, the "none open" value.
     */
    public int getShowingSubToolbar() {
        for (int id : mSubToolbars.keySet()) {
            if (mSubToolbars.get(id).isShown()) {
                return id;
            }
        }
        return Integer.MIN_VALUE;
    }

    public String getTitle(int id) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        return item.getTitle();
    }

    /**
     * Reads mEnabled, which the items' setEnabled overrides maintain; those overrides do not call
     * View.setEnabled.
     */
    public boolean isEnabled(int id) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        return item.mEnabled;
    }

    /**
     * Reads the View selected state, which only selectable text and icon buttons change, through
     * their setSelected(boolean).
     */
    public boolean isSelected(int id) {
        View view = findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        return view.isSelected();
    }

    public void setEnabled(int id, boolean enabled) {
        View view = findViewById(id);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public void setIcon(int id, Drawable icon) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        item.setIcon(icon);
    }

    /**
     * Sets the item's value, such as a colour or list entry; the boolean overload below sets the
     * highlighted selection state instead.
     */
    public void setSelected(int id, Object selected) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    public void setSelected(int id, boolean selected) {
        View view = findViewById(id);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setTitle(int id, String title) {
        TouchItem item = (TouchItem)findViewById(id);
        if (item == null) {
            throw new IllegalArgumentException("action " + id + " does not exist.");
        }
        item.setTitle(title);
    }

    /**
     * Shared base of all buttons. It tracks title, the normal and disabled drawables, and the
     * enabled and selectable flags, and handles the press highlight, the tap flow and the long
     * press that starts help mode.
     */
    private abstract class TouchItem extends LinearLayout 
            implements View.OnClickListener, View.OnLongClickListener {

        protected Drawable mDisableDrawable;
        protected Drawable mDrawable;

        protected boolean mSelectable;
        protected boolean mEnabled;

        protected String mTitle;

        /**
         * Every item registers its long-click listener here, so any item can start help mode.
         * Subclasses register the click listener.
         */
        private TouchItem(Context context, int id, String title) {
            super(context);

            mSelectable = false;
            mEnabled = true;

            setId(id);
            mTitle = title;
            setLongClickable(true);
            setOnLongClickListener(this);
        }

        abstract Drawable getIcon();

        abstract Object getSelected();

        protected String getTitle() {
            return mTitle;
        }

        @Override
        public void onClick(View v) {
            if (mEnabled) {
                // Only items in the main toolbar are found here, because sub toolbars are siblings
                // of the main toolbar rather than its children.
                View toolbar = mMainToolbar.findViewById(getId());
                if (toolbar != null) {
                    toggleToolbar(getId());
                }

                // A plain button with no sub toolbar gets a brief flash as feedback, since it
                // keeps no lasting state.
                if (mSelectable == false && mSubToolbars.containsKey(getId()) == false) {
                    changeBackground(this, true, true);
                }

                if (mSelectable == true) {
                    // Goes through the subclass's setSelected(boolean), so grouped buttons clear
                    // their siblings too.
                    setSelected(!isSelected());
                }

                // Runs after the highlight and selection updates, so the action sees the new
                // isSelected state.
                TFAction action = getActivity().getAction(getId());
                if (action != null) {
                    action.onClick(v);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Help mode starts here, and the next touch events reach dispatchTouchEvent's help
            // branch until the finger is lifted.
            mIsHelpMode = true;
            showHelp(this);
            mHelpToast.show(); 

            // Returning true marks the long press as consumed, so no normal click follows when the
            // finger is lifted.
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN shows the pressed highlight. UP, CANCEL and OUTSIDE restore the lasting look:
            // strong background if this item's sub toolbar is open, the selected background if it
            // is selectable and selected, otherwise none.
            if (mEnabled) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    int showing = getShowingSubToolbar();
                    if (getId() == showing) {
                        mMainToolbar.findViewById(showing).
                                setBackgroundDrawable(createSelectedBackground(true));
                    } else {
                        boolean selected = (mSelectable && isSelected());
                        changeBackground(this, selected, false);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    changeBackground(this, true, false);
                    break;
                }
            }

            // Always passes the event on, so click and long-press detection still run; onClick
            // itself checks mEnabled.
            return super.onTouchEvent(event);
        }

        /**
         * A non-null icon must be a BitmapDrawable or the cast throws ClassCastException. The
         * disabled drawable is a second BitmapDrawable over the same bitmap; null clears both.
         */
        void setIcon(Drawable icon) {
            if (icon != null) {
                BitmapDrawable drawable = (BitmapDrawable)icon;
                mDrawable = drawable;
                mDisableDrawable = new BitmapDrawable(getContext().getResources(), 
                        drawable.getBitmap());
            } else {
                mDrawable = null;
                mDisableDrawable = null;
            }
        }

        abstract void setSelected(Object selected);

        protected void setTitle(String title) {
            mTitle = title;
        }
    }

    /**
     * Button showing either its icon or its title, followed by a swatch of the current colour. A
     * tap opens a colour picker instead of calling the action directly.
     */
    private class TouchColorButton extends TouchItem {

        private ImageView mTitleImageView;
        private TextView mTitleTextView;

        private ColorView mSelectedItemView;

        private boolean mUseNone;
        private boolean mUseTransparency;
        private boolean mUseAutomatic;

        private TouchColorButton(Context context, int id, String title, Drawable icon, 
                boolean useNone, boolean useTransparency, boolean useAutomatic) {
            super(context, id, title);

            mUseNone = false;
            mUseTransparency = false;
            mUseAutomatic = false;

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setPadding(mPadding, mPadding, mPadding, mPadding);
            setOnClickListener(this);

            mUseNone = useNone;
            mUseTransparency = useTransparency;
            mUseAutomatic = useAutomatic;

            mTitleImageView = new ImageView(context);
            mTitleImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mTitleImageView.setPadding(0, 0, 3, 0);
            addView(mTitleImageView);

            mTitleTextView = new TextView(context);
            mTitleTextView.setText(title);
            mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTitleTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mTitleTextView.setTextColor(Color.WHITE);
            mTitleTextView.setPadding(0, 0, 3, 0);
            addView(mTitleTextView);

            // Called only after both title views exist, because the override switches their
            // visibility: an icon hides the text, and no icon shows the text.
            setIcon(icon);

            mSelectedItemView = new ColorView(context);
            mSelectedItemView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            addView(mSelectedItemView);
        }

        @Override
        public Drawable getIcon() {
            return mTitleImageView.getDrawable();
        }

        @Override
        public Object getSelected() {
            return mSelectedItemView.mColor;
        }

        /**
         * Not selectable and does not call TFAction. The picker result goes to the activity with
         * this item's id as the request code, and the swatch changes only when setSelected is
         * called.
         */
        @Override
        public void onClick(View v) {
            if (mEnabled) {
                View toolbar = mMainToolbar.findViewById(getId());
                if (toolbar != null) {
                    toggleToolbar(getId());
                }

                if (mSubToolbars.containsKey(getId()) == false) {
                    changeBackground(this, true, true);
                }

                Intent intent = IntentUtils.createForPickColor(getTitle(), mUseNone, 
                        mUseTransparency, mUseAutomatic);
                getActivity().startActivityForResult(intent, getId());
            }
        }

        /**
         * Disabled state dims the title text to light gray and shows the gray-filtered drawable.
         * mEnabled is updated last, and that is what onClick and onTouchEvent check.
         */
        @Override
        public void setEnabled(boolean enabled) {
            if (enabled) {
                mTitleTextView.setTextColor(Color.WHITE);
                mTitleImageView.setImageDrawable(mDrawable);
                mTitleImageView.clearColorFilter();
            } else {
                mTitleTextView.setTextColor(0xFFCCCCCC);
                mTitleImageView.setImageDrawable(mDisableDrawable);
                mTitleImageView.setColorFilter(DISABLE_COLOR_FILTER);
            }

            mEnabled = enabled;
        }

        @Override
        public void setIcon(Drawable icon) {
            super.setIcon(icon);

            if (icon != null) {
                if (mEnabled) {
                    mTitleImageView.setImageDrawable(mDrawable);
                    mTitleImageView.clearColorFilter();
                } else {
                    mTitleImageView.setImageDrawable(mDisableDrawable);
                    mTitleImageView.setColorFilter(DISABLE_COLOR_FILTER);
                }
                mTitleImageView.setVisibility(View.VISIBLE);
                mTitleTextView.setVisibility(View.GONE);
            } else {
                mTitleImageView.setVisibility(View.GONE);
                mTitleTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setSelected(Object selected) {
            // Needs an Integer: null throws NullPointerException on unboxing, and any other type
            // throws ClassCastException.
            mSelectedItemView.mColor = (Integer)selected;
            mSelectedItemView.invalidate();
        }

        @Override
        public void setTitle(String title) {
            super.setTitle(title);

            mTitleTextView.setText(title);
        }
    }

    /**
     * Swatch view: fills a rounded rectangle with mColor, which starts black, and outlines it in
     * white.
     */
    private class ColorView extends View {

        private int mColor;

        private ColorView(Context context) {
            super(context);

            mColor = Color.BLACK;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Radius and stroke width come from Dip.px2dip; the stroke is centred on the bounds,
            // so part of it falls outside the view and is clipped.
            float radius = Dip.px2dip(7);
            float strokeWidth = Dip.px2dip(4);
            Paint paint = new Paint();

            paint.setColor(mColor);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);

            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is fixed at Dip.px2dip(40) rounded, whatever the parent offers; height follows
            // the measure spec.
            setMeasuredDimension(Math.round(Dip.px2dip(40)), getDefaultSize(getSuggestedMinimumHeight(), 
                    heightMeasureSpec));
        }
    }

    /**
     * Icon-only button; grouped or selectable buttons keep a selected background until deselected.
     */
    private class TouchIconButton extends TouchItem {

        private ImageView mImageView;

        private int mGroup;

        private TouchIconButton(Context context, int group, int id, String title, Drawable icon, 
                boolean selectable) {
            super(context, id, title);

            mGroup = group;
            mSelectable = selectable;

            mImageView = new ImageView(context);
            mImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mImageView.setPadding(mPadding, mPadding, mPadding, mPadding);
            // Runs before addView. mEnabled is already true from TouchItem, so the normal drawable
            // is shown at first.
            setIcon(icon);

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setOnClickListener(this);

            addView(mImageView);
        }

        @Override
        public Drawable getIcon() {
            return mImageView.getDrawable();
        }

        @Override
        public Object getSelected() {
            return null;
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (enabled) {
                mImageView.setImageDrawable(mDrawable);
                mImageView.clearColorFilter();
            } else {
                mImageView.setImageDrawable(mDisableDrawable);
                mImageView.setColorFilter(DISABLE_COLOR_FILTER);
            }

            mEnabled = enabled;
        }

        @Override
        public void setIcon(Drawable icon) {
            super.setIcon(icon);

            if (mEnabled) {
                mImageView.setImageDrawable(mDrawable);
                mImageView.clearColorFilter();
            } else {
                mImageView.setImageDrawable(mDisableDrawable);
                mImageView.setColorFilter(DISABLE_COLOR_FILTER);
            }
        }

        @Override
        public void setSelected(Object selected) {
        }

        @Override
        public void setSelected(boolean selected) {
            // Non-selectable buttons ignore the call completely, so their View selected state
            // stays false. Selecting a grouped button first clears its siblings, then sets its own
            // background and state.
            if (mSelectable) {
                if (selected == true && mGroup != Integer.MIN_VALUE) {
                    toggleGroup(mGroup, getId());
                }
                if (selected) {
                    setBackgroundDrawable(createSelectedBackground(false));
                } else {
                    setBackgroundDrawable(null);
                }
                super.setSelected(selected);
            }
        }
    }

    /**
     * Button showing its icon or title next to a box with the current entry and a "more" image. A
     * tap opens a dialog of the entries, and choosing one updates the box and calls the action
     * with the entry.
     */
    private class TouchListButton extends TouchItem {

        private ImageView mTitleImageView;
        private TextView mTitleTextView;
        private LinearLayout mLayout;
        private TextView mSelectedItemView;

        private String[] mItems;

        private AlertDialog mDialog;

        private TouchListButton(Context context, int id, String title, Drawable icon, 
                final String[] items) {
            super(context, id, title);

            mItems = items;

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setPadding(mPadding, mPadding, mPadding, mPadding);
            setOnClickListener(this);

            mTitleImageView = new ImageView(context);
            mTitleImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mTitleImageView.setPadding(0, 0, 3, 0);
            addView(mTitleImageView);

            mTitleTextView = new TextView(context);
            mTitleTextView.setText(title);
            mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTitleTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mTitleTextView.setTextColor(Color.WHITE);
            mTitleTextView.setPadding(0, 0, 3, 0);
            addView(mTitleTextView);

            setIcon(icon);

            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);

            mLayout = new LinearLayout(context);
            mLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.WRAP_CONTENT));
            // mEnabled is still true from TouchItem here, so the box starts with the light
            // gradient.
            mLayout.setBackgroundDrawable(createBackground(mEnabled));
            mLayout.setPadding(0, 0, 3, 0);
            layout.addView(mLayout);

            addView(layout);

            mSelectedItemView = new TextView(context);
            // Throws ArrayIndexOutOfBoundsException when items is empty.
            mSelectedItemView.setText(items[0].toString());
            mSelectedItemView.setGravity(Gravity.CENTER_VERTICAL);
            mSelectedItemView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mSelectedItemView.setTextColor(0xFF222222);
            mSelectedItemView.setPadding(5, 3, 5, 3);
            mLayout.addView(mSelectedItemView);

            ImageView moreView = new ImageView(context);
            moreView.setPadding(0, 0, 0, 0);
            moreView.setImageBitmap(ImageUtils.getBitmapFromPath("/res/drawable/more.png"));
            moreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mLayout.addView(moreView);

            // The dialog is built once with the original title and icon; later setTitle or setIcon
            // calls do not change it.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(title);
            if (icon != null) {
                dialogBuilder.setIcon(icon);
            }
            dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With no action registered for this id, the choice is dropped and the box
                    // keeps its old text.
                    TFAction action = getActivity().getAction(getId());
                    if (action != null) {
                        TFAction.Extras extras = new TFAction.Extras(1);
                        TFAction.setExtraSelected(extras, mItems[which]);

                        setSelected(mItems[which]);
                        action.action(extras);
                    }
                }
            });
            mDialog = dialogBuilder.create();
        }

        /**
         * Vertical gradient with a dark 1-pixel border: white to light gray when enabled, a darker
         * gray pair when disabled.
         */
        private Drawable createBackground(boolean enabled) {
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, enabled ? 
                    new int[] {0xFFFFFFFF, 0xFFDDDDDD} : new int[] {0xFFDDDDDD, 0xFFCCCCCC});
            background.setStroke(1, 0xFF383838);
            return background;
        }

        @Override
        public Drawable getIcon() {
            return mTitleImageView.getDrawable();
        }

        @Override
        public Object getSelected() {
            return mSelectedItemView.getText().toString();
        }

        @Override
        public void onClick(View v) {
            if (mEnabled) {
                // Flashes the item, then shows the dialog. There is no sub-toolbar toggle or
                // selection change, unlike TouchItem.onClick.
                changeBackground(this, true, true);
                mDialog.show();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (enabled) {
                mTitleTextView.setTextColor(Color.WHITE);
                mTitleImageView.setImageDrawable(mDrawable);
                mTitleImageView.clearColorFilter();
            } else {
                mTitleTextView.setTextColor(0xFFCCCCCC);
                mTitleImageView.setImageDrawable(mDisableDrawable);
                mTitleImageView.setColorFilter(DISABLE_COLOR_FILTER);
            }

            // The entry box is redrawn too, so disabling grays both the title and the box.
            mLayout.setBackgroundDrawable(createBackground(enabled));

            mEnabled = enabled;
        }

        @Override
        public void setIcon(Drawable icon) {
            super.setIcon(icon);

            if (icon != null) {
                if (mEnabled) {
                    mTitleImageView.setImageDrawable(mDrawable);
                    mTitleImageView.clearColorFilter();
                } else {
                    mTitleImageView.setImageDrawable(mDisableDrawable);
                    mTitleImageView.setColorFilter(DISABLE_COLOR_FILTER);
                }
                mTitleImageView.setVisibility(View.VISIBLE);
                mTitleTextView.setVisibility(View.GONE);
            } else {
                mTitleImageView.setVisibility(View.GONE);
                mTitleTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setSelected(Object selected) {
            // Shows selected.toString(); null throws NullPointerException.
            mSelectedItemView.setText(selected.toString());
        }

        @Override
        public void setTitle(String title) {
            super.setTitle(title);

            mTitleTextView.setText(title);
        }
    }

    /**
     * Text-only button, selectable and groupable like TouchIconButton. It has no icon, so getIcon
     * returns null and setIcon does nothing.
     */
    private class TouchTextButton extends TouchItem {

        private TextView mTextView;

        private int mGroup;

        private TouchTextButton(Context context, int group, int id, String title, boolean selectable) {
            super(context, id, title);

            mGroup = group;
            mSelectable = selectable;

            mTextView = new TextView(context);
            mTextView.setText(title);
            mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            mTextView.setPadding(mPadding, mPadding, mPadding, mPadding);
            mTextView.setTextColor(Color.WHITE);
            mTextView.setGravity(Gravity.CENTER_VERTICAL);

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setOnClickListener(this);

            addView(mTextView);
        }

        @Override
        public Drawable getIcon() {
            return null;
        }

        @Override
        public Object getSelected() {
            return null;
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (enabled) {
                mTextView.setTextColor(Color.WHITE);
            } else {
                mTextView.setTextColor(0xFFCCCCCC);
            }

            mEnabled = enabled;
        }

        @Override
        public void setIcon(Drawable icon) {
        }

        @Override
        public void setSelected(Object selected) {
        }

        /**
         * Same flow as TouchIconButton: ignored when not selectable, and selecting true clears the
         * group's other members before its own background and state are set.
         */
        @Override
        public void setSelected(boolean selected) {
            if (mSelectable) {
                if (selected == true && mGroup != Integer.MIN_VALUE) {
                    toggleGroup(mGroup, getId());
                }
                if (selected) {
                    setBackgroundDrawable(createSelectedBackground(false));
                } else {
                    setBackgroundDrawable(null);
                }
                super.setSelected(selected);
            }
        }

        @Override
        public void setTitle(String title) {
            super.setTitle(title);

            mTextView.setText(title);
        }
    }

    /**
     * Thin vertical divider, 2 pixels wide, that fills the row's height.
     */
    private class Separator extends View {

        private Separator(Context context) {
            super(context);

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            Paint paint = new Paint();
            paint.setColor(0xFF383838);
            // Drawn 5 pixels short at each end: in a row 40 high the bar spans y 5 to 35.
            canvas.drawRect(0, 5, 2, getHeight() - 5, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(2, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }
    }

    /**
     * Empty spacer that addView puts between items; width mStrutWidth, height from the row.
     */
    private class Strut extends View {

        private Strut(Context context) {
            super(context);

            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(mStrutWidth, getDefaultSize(getSuggestedMinimumHeight(), 
                    heightMeasureSpec));
        }
    }

    /**
     * One row: a left arrow, a scroll view holding the items (it takes the remaining width through
     * weight 1), and a right arrow. The arrows show only when there is more content in their
     * direction.
     */
    private class TouchToolbar extends LinearLayout {

        private LinearLayout mLayout;
        private TFScrollView mScrollView;
        private View mLeftMore;
        private View mRightMore;

        private TouchToolbar(Context context, boolean isSub) {
            super(context);

            setPadding(0, 0, 0, 0);

            ImageView leftMoreView = new ImageView(context);
            leftMoreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            leftMoreView.setPadding(0, 0, 0, 0);
            leftMoreView.setImageBitmap(ImageUtils.getBitmapFromPath("/res/drawable/left_more.png"));
            leftMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each arrow tap scrolls 50 pixels.
                    mScrollView.smoothScrollBy(-50, 0);
                }
            });
            addView(leftMoreView);
            mLeftMore = leftMoreView;

            TFScrollView scrollView = new PrivateScrollView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            scrollView.setLayoutParams(layoutParams);
            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
            scrollView.setClickable(true);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalFadingEdgeEnabled(false);
            scrollView.setVerticalFadingEdgeEnabled(false);
            scrollView.setUpdateScrollOnLayout(false);
            addView(scrollView);
            mScrollView = scrollView;

            mLayout = new LinearLayout(context);
            ((PrivateScrollView)mScrollView).addView(mLayout);

            ImageView rightMoreView = new ImageView(context);
            rightMoreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
                    LayoutParams.MATCH_PARENT));
            rightMoreView.setPadding(0, 0, 0, 0);
            rightMoreView.setImageBitmap(ImageUtils.getBitmapFromPath("/res/drawable/right_more.png"));
            rightMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollView.smoothScrollBy(50, 0);
                }
            });
            addView(rightMoreView);
            mRightMore = rightMoreView;

            // Sub rows get bottom padding too; the main row has none at the bottom.
            if (isSub) {
                mLayout.setPadding(3, 3, 3, 3);
            } else {
                mLayout.setPadding(3, 3, 3, 0);
            }

            setBackgroundDrawable(new HighGlossGradientDrawable(!isSub));
        }

        private void addItem(View view) {
            mLayout.addView(view);
        }

        private boolean isEmpty() {
            return (mLayout.getChildCount() == 0);
        }

        /**
         * left is the current scroll offset. With a 300-wide viewport and 500-wide content: at 0
         * only the right arrow shows, and at 200 only the left arrow shows, since 200 + 300 is not
         * less than 500. INVISIBLE keeps the arrows' space, so the items do not shift.
         */
        private void toggleMoreViews(int left) {
            mLeftMore.setVisibility(left > 0 ? View.VISIBLE : View.INVISIBLE);
            mRightMore.setVisibility((left + mScrollView.getWidth()) < mLayout.getWidth() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void setVisibility(int visibility) {
            // Runs the shared slide-and-fade every time a row is made visible; hiding is not
            // animated.
            if (visibility == View.VISIBLE) {
                startAnimation(ANIMATION);
            }
            super.setVisibility(visibility);
        }

        private class PrivateScrollView extends TFScrollView {

            public PrivateScrollView(Context context) {
                super(context);
            }

            /**
             * After a size or position change the row scrolls back to its start. In every case the
             * arrows are updated to match the current offset.
             */
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);

                if (changed) {
                    scrollTo(0, 0);
                }
                toggleMoreViews(getScrollX());
            }

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                // Keeps the arrows in step with both arrow taps and finger scrolling.
                toggleMoreViews(l);
            }
        }
    }
}
