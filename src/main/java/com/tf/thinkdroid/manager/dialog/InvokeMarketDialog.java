/*
 * Offers to open the app market when a product is not found. Buy builds a market search from a
 * document extension and the publisher name; Close does nothing. The shown message is kept in a
 * field so it can be saved and restored with the instance state.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tf.thinkdroid.samsung.R;

public class InvokeMarketDialog extends AlertDialog implements
		DialogInterface.OnClickListener {
	private String product;
	private CharSequence message;

	public InvokeMarketDialog(Context context) {
		super(context);
		setTitle(R.string.app_name);
		setMessage(context.getText(R.string.msg_not_found_product));
		setButton(BUTTON_POSITIVE, context.getText(R.string.buy), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.close), this);
	}

	private void launchMarket() {
		Context context = this.getContext();
		// The product is matched case-insensitively against the three app-name strings. An
		// unmatched product leaves ext empty, so the query holds only the publisher filter.
		String ext = "";
		if (product.equalsIgnoreCase(context.getString(R.string.app_tfwrite))) {
			ext = "docx";
		} else if (product.equalsIgnoreCase(context
				.getString(R.string.app_tfshow))) {
			ext = "pptx";
		} else if (product.equalsIgnoreCase(context
				.getString(R.string.app_tfcalc))) {
			ext = "xlsx";
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=" + ext + " pub:\""
				+ context.getString(R.string.market_pub) + "\""));
		// The chooser lets the user pick among activities that handle the market URI; the string
		// is the chooser's title.
		getContext().startActivity(Intent.createChooser(i, "Android Market"));
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case BUTTON_POSITIVE:
			launchMarket();
			break;
		case BUTTON_NEGATIVE:
			break;
		}
	}

	/**
	 * @see android.app.AlertDialog#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		setMessage(savedInstanceState.getCharSequence("message"));
	}

	/**
	 * @see android.app.Dialog#onSaveInstanceState()
	 */
	@Override
	public Bundle onSaveInstanceState() {
		Bundle bundle = super.onSaveInstanceState();
		bundle.putCharSequence("message", message);
		return bundle;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.app.AlertDialog#setMessage(java.lang.CharSequence)
	 */
	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		// A copy is kept so onSaveInstanceState can write out the message currently shown.
		this.message = message;
	}
}
