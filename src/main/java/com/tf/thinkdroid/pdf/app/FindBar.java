/*
 * Implements an in-document search bar: a row with previous and next buttons beside an
 * autocompleting text field that has a clear button laid over its right end. The constructor
 * builds the views, hides the bar and loads the recent-search list from default shared
 * preferences. init must then supply the RenderView, because the listeners, show and close all
 * reach its find manager or render state. Enter or Shift+Enter in the field clicks next or
 * previous. Each search puts its term at the head of the recent list, which is saved to
 * preferences and rebound to the field's dropdown.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The layout that contains the 'prev' and 'next' buttons.
 */
public class FindBar extends LinearLayout {

  private RenderView renderView;

  private Context ctx;
  private AutoCompleteTextView findControl;
  private ImageButton prevControl;
  private ImageButton nextControl;
  private ImageButton closeControl;

  /** The list of recently used search keywords. */
  private ArrayList<String> recentList;

  /**
   * Cap on stored terms: addRecent trims the list to 19 before inserting, so it holds at most 20.
   */
  private static final int NUM_RECENT_FINDS = 20;
  /**
   * Set by a long press on the search field and cleared by the next plain click on it; read only
   * through isLongClicked.
   */
  private boolean longClicked;
  /**
   * Shift state of the most recent key event delivered to the search field.
   */
  private boolean shiftPressed;

  public FindBar(final Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    this.ctx = ctx;
    setPadding(4, 10, 4, 5);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // Fully transparent; the visible background is painted in dispatchDraw instead.
    setBackgroundColor(0x00000000);

    LinearLayout findRow = new LinearLayout(ctx);
    findRow.setBackgroundColor(0x00000000);
    findRow.setGravity(Gravity.TOP);
    findRow.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                      ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    addView(findRow);

    LinearLayout.LayoutParams paramsWW = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    prevControl = new ImageButton(ctx);
    prevControl.setImageResource(ResourceHelper.getDrawableId("tfp_btn_find_prev"));
    prevControl.setLayoutParams(paramsWW);
    findRow.addView(prevControl);
    nextControl = new ImageButton(ctx);
    nextControl.setImageResource(ResourceHelper.getDrawableId("tfp_btn_find_next"));
    nextControl.setLayoutParams(paramsWW);
    findRow.addView(nextControl);

    ViewGroup findHolder = new FrameLayout(ctx);
    findHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    findRow.addView(findHolder);
    findControl = new AutoCompleteTextView(ctx);
    findControl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    findControl.setSingleLine();
    findControl.setHint(ResourceHelper.getStringId("tfp_find_hint"));
    findHolder.addView(findControl);
    // The platform delete icon's intrinsic size sets both the clear button's size and the text
    // field's right padding.
    Drawable delete = getResources().getDrawable(
        android.R.drawable.ic_input_delete);
    ImageButton btn = new ImageButton(ctx);
    // Right-aligned and vertically centered in the FrameLayout, so the button sits over the end of
    // the text field.
    btn.setLayoutParams(new FrameLayout.LayoutParams(
        delete.getIntrinsicWidth(), delete.getIntrinsicHeight(), Gravity.CENTER_VERTICAL
            | Gravity.RIGHT));
    btn.setImageDrawable(delete);
    btn.setBackgroundColor(0xffffff);
    btn.setFocusable(false);
    // The right padding includes the field's right padding as read here, before the field's
    // padding is changed below.
    btn.setPadding(15, 0, 15 + findControl.getPaddingRight(), 0);
    btn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the field also stops the current find and redraws the view, then refocuses the
        // field and reopens the keyboard; this relies on init having set renderView.
        findControl.getText().clear();
        findControl.requestFocus();
        renderView.getFindManager().stop();
        renderView.invalidate();
        showVirtualKeyboard(true);
      }
    });
    // A right padding of 15 plus the icon width keeps typed text from running under the clear
    // button; the other three sides each grow by one pixel.
    findControl.setPadding(findControl.getPaddingLeft() + 1,
                           findControl.getPaddingTop() + 1,
                           15 + delete.getIntrinsicWidth(),
                           findControl.getPaddingBottom() + 1);
    findHolder.addView(btn);

    // The bar starts hidden; show(true) makes it visible.
    setVisibility(View.GONE);
    recentList = loadRecent();
    updateList();
  }

  /**
   * Each call builds a new adapter over the recentList object itself, so addRecent calls this
   * after every change to refresh the dropdown.
   */
  private void updateList() {
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
        android.R.layout.simple_dropdown_item_1line, recentList);
    findControl.setAdapter(adapter);
  }

  /**
   * Moves or inserts text at the head of the recent list, matching case-insensitively. Example:
   * with [a, b, c] and text "B", the match at index 1 is removed and the result is [B, a, c]. If
   * the match is already at index 0, the method returns at once: the stored casing is kept and
   * nothing is saved.
   */
  public void addRecent(String text) {
    int size = recentList.size();
    for (int i = 0; i < size; i++) {
      if (!recentList.get(i).equalsIgnoreCase(text)) {
        continue;
      }
      if (i != 0) {
        recentList.remove(i); // remove old one.
        break;
      }
      return;
    }
    // Drops entries from index 19 until at most 19 remain, so the insert below leaves at most 20.
    while ((recentList.size()) > (NUM_RECENT_FINDS - 1)) {
      recentList.remove(NUM_RECENT_FINDS - 1);
    }
    recentList.add(0, text);
    updateList();
    saveRecent();
  }
  
  /**
   * Hides the bar and keyboard and stops the current find; requires init to have run.
   */
  public void close() {
    show(false);
    renderView.getFindManager().stop();
  }
  
  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Paints a translucent dark rounded rectangle, inset 2 px and 5 px from the top, then a
    // 2-pixel light outline over the same bounds. Both come before super.dispatchDraw, so the
    // child views are drawn on top.
    RectF r = new RectF();
    r.set(2, 5, getMeasuredWidth() - 2, getMeasuredHeight() - 2);
    Paint paint = new Paint();
    paint.setColor(Color.argb(200, 50, 50, 50));
    canvas.drawRoundRect(r, 5, 5, paint);

    paint = new Paint();
    paint.setColor(Color.argb(200, 240, 240, 240));
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(2);
    canvas.drawRoundRect(r, 5, 5, paint);
    super.dispatchDraw(canvas);
  }

  public ImageButton getCloseControl() {
    return closeControl;
  }
  
  public ImageButton getNextControl() {
    return nextControl;
  }

  public ImageButton getPrevControl() {
    return prevControl;
  }

  /**
   * Current contents of the search field, possibly empty.
   */
  public String getText() {
    return findControl.getText().toString();
  }

  /**
   * Initializes the FindBar layout. Wires up event listeners like key handlers and
   * button click handlers to configure its functionality.
   * 
   * @param rv the RenderView that contains the document being rendered
   */
  public void init(final RenderView rv) {
    // Must be set before any listener below fires or show and close are called, since they all
    // dereference it.
    renderView = rv;

    // initially disabled
    prevControl.setEnabled(false);
    nextControl.setEnabled(false);

    // enable buttons only when search string is not empty
    findControl.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        String findText = findControl.getText().toString();
        boolean enabled = (findText != null && findText.length() > 0);
        prevControl.setEnabled(enabled);
        nextControl.setEnabled(enabled);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    
    // A plain click clears the long-press flag set by the listener below.
    findControl.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FindBar.this.isLongClicked()) {
          FindBar.this.updateLongClicked(false);
        }
      }
    });
    
    findControl.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        FindBar.this.updateLongClicked(true);
        // Returning false leaves the long press unconsumed, so the field's default long-press
        // handling still runs.
        return false;
      }
    });

    // enter, shift-enter: find next, prev
    // '|': ignores
    findControl.setOnKeyListener(new OnKeyListener() {
      // Records the shift state of every key event, then decides whether the event triggers a
      // search; it returns true only for consumed events.
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
   // check whether shift key is pressed
    	FindBar.this.updateShiftPressed(event.isShiftPressed());
        boolean handle = false;
        
        if (findControl.isPopupShowing()) {
          // if there is an autocomplete list, enter selects it
          if (event.getAction() == KeyEvent.ACTION_DOWN && 
              keyCode == KeyEvent.KEYCODE_ENTER) {
            // With the dropdown open, Enter on key-down fills in the selected suggestion and
            // closes the list. Because handle is set, the search below then runs with the
            // completed text.
            findControl.performCompletion();
            findControl.dismissDropDown();
            handle = true;
          }
          
        } else {
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
              handle = true;   
            } else {
              // ignore keys like '|'
              int keyChar = event.getUnicodeChar();
              // '|' is the separator saveRecent puts between stored terms, and its key-down event
              // is consumed here.
              if(keyChar == '|') {
                return true;
              }
            }
          }
        }
        
        // Shift selects previous, otherwise next. If the button is disabled because the field is
        // empty, Enter is still consumed but does nothing.
        if (handle) {
          if (event.isShiftPressed()) {
            if (prevControl.isEnabled()) {
              prevControl.performClick();
            }
          } else {
        	if (nextControl.isEnabled()) {
        	  nextControl.performClick();
        	}
          }
        }
        
        return handle;
      }
    });

    prevControl.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The search runs only while the render state's pageBlocked flag is set; otherwise the
        // wait-for-page-load notice is shown and nothing is recorded. The term enters the recent
        // list before the find manager is asked.
        if (renderView.getRenderState().pageBlocked) {
          String findText = findControl.getText().toString();
          addRecent(findText);
          renderView.getFindManager().findPrev(findText);
          showVirtualKeyboard(false);
        } else {
          Utils.showWaitPageLoad(renderView.getContext());
        }
      }
    });

    nextControl.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same flow as the previous button, but searches forward.
        if (renderView.getRenderState().pageBlocked) {
          String findText = findControl.getText().toString();
          addRecent(findText);
          renderView.getFindManager().findNext(findText);
          showVirtualKeyboard(false);
        } else {
          Utils.showWaitPageLoad(renderView.getContext());
        }
      }
    });
    
    if (closeControl != null) {
        closeControl.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            close();
          }
        });
    }
  }
  
  public boolean isLongClicked() {
	  return this.longClicked;
  }
  
  public boolean isShiftPressed() {
	  return this.shiftPressed;
  }

  /**
   * Reads the stored string, splits it on '|' and Base64-decodes each non-empty piece into the
   * list; a missing key gives an empty list. The initial capacity is 20 / 4 = 5.
   */
  public ArrayList<String> loadRecent() {
    ArrayList<String> list = new ArrayList<String>(NUM_RECENT_FINDS / 4);
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
    String old = pref.getString("tfp_recent_find_info", null);
    if (old != null) {
      String[] items = Pattern.compile("[|]").split(old);
      // on a decoding failure the previously held value is added
      String str = old;
      for (int i = 0; i < items.length; i++) {
        if (items[i].length() > 0) {
          try {
            str = new String(Base64.decode(items[i], 16));
          } catch (IOException e) {
          }
          list.add(str);
        }
      }
    }
    return list;
  }

  /**
   * Joins the Base64 encoding of each term's bytes with '|' and commits the result under the key
   * loadRecent reads. A term whose encoding throws is left out, and an empty list stores an empty
   * string.
   */
  public void saveRecent() {
    String old = "";
    int size = recentList.size();
    for (int i = 0; i < size; i++) {
      String str1;
      try {
        str1 = Base64.encodeBytes(recentList.get(i).getBytes(), 16);
        if (old.length() > 0) {
          old += "|";
        }
        old += str1;
      } catch (IOException e) {
      }
    }
    PreferenceManager.getDefaultSharedPreferences(getContext())
        .edit()
        .putString("tfp_recent_find_info", old)
        .commit();
  }

  /**
   * Shows or hides the FindBar together with the soft keyboard.
   */
  public void show(boolean show) {
    // isShown is false whenever an ancestor is hidden, so VISIBLE may be set again on a bar that
    // is already visible.
    if (show) {
      if (!isShown()) {
        renderView.getRenderState();
        setVisibility(View.VISIBLE);
      }
      // brings up the virtual keyboard and selects the search field
      showVirtualKeyboard(true);

    } else {
      if (isShown()) {
        setVisibility(View.GONE);
      }
      showVirtualKeyboard(false);
    }
  }

  /**
   * Posts the request to the field's queue to run 100 ms later, after the current event handling.
   * Showing focuses the field before asking for the keyboard.
   */
  public void showVirtualKeyboard(final boolean show) {
    Runnable run = new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (show) {
          findControl.requestFocus();
          imm.showSoftInput(findControl, 0);
        } else {
          imm.hideSoftInputFromWindow(findControl.getWindowToken(), 0);
        }
      }
    };
    findControl.postDelayed(run, 100);
  }
  
  public void updateLongClicked(boolean click) {
	  this.longClicked = click;
  }
  
  public void updateShiftPressed(boolean shift) {
	  this.shiftPressed = shift;
  }
}
