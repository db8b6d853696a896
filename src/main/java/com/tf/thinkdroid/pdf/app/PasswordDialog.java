/*
 * Prompts for a document password. OK reloads the render state's current path with the typed
 * password through the RenderView, and Cancel closes the document. In the field, Enter clicks OK
 * and Back clicks Cancel, and show focuses the field and opens the soft keyboard shortly after the
 * dialog appears.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public final class PasswordDialog extends AlertDialog {

  EditText et;

  protected PasswordDialog(final Context context,
                            final RenderView renderView) {
    super(context);

    final PasswordDialog passwordDialog = this;
    Resources res = context.getResources();

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater
        .inflate(ResourceHelper.getLayoutId("tfp_password"), null);

    et = (EditText) view
        .findViewById(ResourceHelper.getViewId("tfp_password_edit"));
    this.setView(view);
    setButton(AlertDialog.BUTTON_POSITIVE,
              res.getString(ResourceHelper.getStringId("tfp_misc_ok")),
              new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The password is passed exactly as typed, possibly empty.
        String password = et.getText().toString();
        RenderState state = renderView.getRenderState();
        renderView.loadDoc(state.pathName, password);
      }
    });
    setButton(AlertDialog.BUTTON_NEGATIVE,
              res.getString(ResourceHelper.getStringId("tfp_misc_cancel")),
              new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Cancelling closes the document, not just the dialog.
        renderView.closeDoc(true);
      }
    });

    et.setOnKeyListener(new View.OnKeyListener() {
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Enter acts on key-up, while Back acts on key-down. Either event is consumed even when
        // getButton returns null because the button does not exist yet.
        if (event.getAction() == KeyEvent.ACTION_UP &&
            keyCode == KeyEvent.KEYCODE_ENTER) {
          Button b = passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
          if (b != null) {
            b.performClick();
          }
          handled = true;

        } else if (
           event.getAction() == KeyEvent.ACTION_DOWN &&
           keyCode == KeyEvent.KEYCODE_BACK) {
          Button b = passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
          if (b != null) {
            b.performClick();
          }
          handled = true;
        }
        return handled;
      }
    });
  }

  @Override
  public void show() {
    super.show();
    // The focus and keyboard request is posted to run 100 ms after super.show, focusing the field
    // before asking for the keyboard.
    if (et != null) {
      Runnable run = new Runnable() {
        @Override
        public void run() {
          et.requestFocus();
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(et, 0);
        }
      };
      et.postDelayed(run, 100);
    }
  }

}
