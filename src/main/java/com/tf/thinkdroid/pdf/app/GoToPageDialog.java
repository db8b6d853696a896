/*
 * A dialog with one number field whose hint shows the valid range. OK parses the trimmed text and
 * either makes the view show that page or alerts; Cancel only closes.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for a page number and shows that page.
 */
public final class GoToPageDialog extends AlertDialog
{
	EditText et;

	protected GoToPageDialog(final Context context, final RenderView renderView)
	{
		super(context);
		Resources res = context.getResources();
		View view = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("tfp_go_to_page"), null);
		et = (EditText) view.findViewById(ResourceHelper.getViewId("tfp_page_edit"));
		// The range is read once, at construction; a 12-page document shows "1 - 12".
		et.setHint("1 - " + renderView.getNumPages());
		setTitle(ResourceHelper.getStringId("tfp_menu_go_to_page"));
		setView(view);
		setButton(AlertDialog.BUTTON_POSITIVE, res.getString(ResourceHelper.getStringId("tfp_misc_ok")), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// -1 stays when the text is empty or not a number, so the range check below
				// rejects it.
				int pageNum = -1;
				try
				{
					pageNum = Integer.parseInt(et.getText().toString().trim());
				}
				catch (NumberFormatException e)
				{
				}
				if (pageNum >= 1 && pageNum <= renderView.getNumPages())
				{
					// A vertical offset of 0 stands for the page top, so the page is shown from
					// its start.
					renderView.gotoDestination(pageNum, 0, 0);
				}
				else
				{
					Utils.showAlertDlg(context, ResourceHelper.getStringId("tfp_err_invalid_page_num"), false);
				}
			}
		});
		setButton(AlertDialog.BUTTON_NEGATIVE, res.getString(ResourceHelper.getStringId("tfp_misc_cancel")), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
	}
}
