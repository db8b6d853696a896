/*
 * Asks which pages to print: all pages, the current page or a typed from–to range. On OK the range
 * goes to a PrintManager built from the render state's pdfRender. update keeps the three radio
 * buttons exclusive and enables the two number fields only for the typed range. An invalid range
 * shows an error and keeps the dialog open by skipping the dismiss that follows the button click.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * A dialog to prompt the user for 'print pages x-y'.
 */
public final class PageRangeDialog extends AlertDialog {

  RadioButton allPagesBtn;
  RadioButton curPageBtn;
  RadioButton fromBtn;
  EditText fromEdit;
  EditText toEdit;
  /**
   * Set by an invalid OK press so that the next dismiss call is skipped once, then reset.
   */
  boolean ignoreDismiss;

  protected PageRangeDialog(final Activity activity,
                            final RenderView renderView) {
    super(activity);

    final PageRangeDialog pageRangeDialog = this;
    Resources res = activity.getResources();

    LayoutInflater inflater = LayoutInflater.from(activity);
    View view = inflater
        .inflate(ResourceHelper.getLayoutId("tfp_page_range"), null);
    allPagesBtn = (RadioButton) view
        .findViewById(ResourceHelper.getViewId("tfp_all_pages_btn"));
    curPageBtn = (RadioButton) view
        .findViewById(ResourceHelper.getViewId("tfp_current_page_btn"));
    fromBtn = (RadioButton) view
        .findViewById(ResourceHelper.getViewId("tfp_page_from_btn"));
    fromEdit = (EditText) view
        .findViewById(ResourceHelper.getViewId("tfp_page_from_edit"));
    // The range fields default to page 1 through the document's page count.
    fromEdit.setText(Integer.toString(1));
    TextView toText = (TextView) view
        .findViewById(ResourceHelper.getViewId("tfp_page_to_text"));
    toText.setTextColor(fromBtn.getCurrentTextColor());
    toEdit = (EditText) view
        .findViewById(ResourceHelper.getViewId("tfp_page_to_edit"));
    toEdit.setText(Integer.toString(renderView.getNumPages()));
    // Runs before the check listeners are attached, so the dialog starts with all pages selected
    // without triggering them.
    update(allPagesBtn);

    this.setTitle(ResourceHelper.getStringId("tfp_misc_page_range"));
    this.setView(view);
    setButton(AlertDialog.BUTTON_POSITIVE,
              res.getString( ResourceHelper.getStringId("tfp_misc_ok") ),
              new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Page numbers are treated as 1-based here: all pages means 1 through getNumPages.
        int numPages = renderView.getNumPages();
        int pageFrom = -1;
        int pageTo = -1;

        if (allPagesBtn.isChecked()) {
          pageFrom = 1;
          pageTo = numPages;
        } else if (curPageBtn.isChecked()) {
          pageFrom = pageTo = renderView.getPageNum();
        } else {
          // A field that does not parse leaves its value at -1, which fails the range check below.
          try {
            pageFrom = Integer.parseInt(fromEdit.getText().toString());
            pageTo = Integer.parseInt(toEdit.getText().toString());
          } catch (NumberFormatException e) {
          }
        }
        // Example with 10 pages: 3 to 7 prints, 0 to 5 fails the first test, 3 to 12 fails the
        // second and 8 to 3 fails the third.
        if (pageFrom > 0 &&
            pageTo <= numPages &&
            pageFrom <= pageTo) {
          // Closes the soft keyboard for both fields before handing off to printing.
          InputMethodManager imm = (InputMethodManager)activity.getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(fromEdit.getWindowToken(), 0);
          imm.hideSoftInputFromWindow(toEdit.getWindowToken(), 0);
          final RenderState state = renderView.getRenderState();
          PrintManager pm = new PrintManager(state.pdfRender);
          pm.doPrint(activity, state.docTitle, pageFrom, pageTo);
        } else {
          // The dialog's button handling calls dismiss after this listener returns. The flag turns
          // that call into a no-op so the user can correct the range.
          ignoreDismiss = true;
          Utils.showAlertDlg(activity,
              activity.getResources().getString(
                  ResourceHelper.getStringId("tfp_err_invalid_page_range")),
              false);
        }
      }
    });
    setButton(AlertDialog.BUTTON_NEGATIVE,
              res.getString( ResourceHelper.getStringId("tfp_misc_cancel") ),
              new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });

    // Each listener reacts only to becoming checked. update unchecks the other buttons, whose
    // listeners then see false and do nothing, so the calls do not recurse.
    allPagesBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          pageRangeDialog.update(allPagesBtn);
        }
      }
    });

    curPageBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          pageRangeDialog.update(curPageBtn);
        }
      }
    });

    fromBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          pageRangeDialog.update(fromBtn);
        }
      }
    });

  }

  @Override
  public void dismiss() {
    if (ignoreDismiss) {
      ignoreDismiss = false;
    } else {
      super.dismiss();
    }
  }

  /**
   * Checks the given button and unchecks the other two. For all pages or the current page, both
   * fields are disabled and unfocusable. The range button enables them, makes them focusable, and
   * focuses and selects the from field.
   */
  void update(RadioButton button) {
    if (button == allPagesBtn) {
      allPagesBtn.setChecked(true);
      curPageBtn.setChecked(false);
      fromBtn.setChecked(false);
      fromEdit.setEnabled(false);
      toEdit.setEnabled(false);
      fromEdit.setFocusable(false);
      toEdit.setFocusable(false);

    } else if (button == curPageBtn) {
      allPagesBtn.setChecked(false);
      curPageBtn.setChecked(true);
      fromBtn.setChecked(false);
      fromEdit.setEnabled(false);
      toEdit.setEnabled(false);
      allPagesBtn.requestFocus();
      fromEdit.setFocusable(false);
      toEdit.setFocusable(false);

    } else {
      allPagesBtn.setChecked(false);
      curPageBtn.setChecked(false);
      fromBtn.setChecked(true);
      fromEdit.setEnabled(true);
      toEdit.setEnabled(true);
      fromEdit.setFocusable(true);
      fromEdit.setFocusableInTouchMode(true);
      toEdit.setFocusable(true);
      toEdit.setFocusableInTouchMode(true);
      fromEdit.requestFocus();
      fromEdit.selectAll();
    }
  }
}
