/*
 * Lets the user build a list of email addresses and a message, then returns both as this
 * activity's result. Each address row is an inflated view linked to an EmailEntry in two
 * directions: the view's tag holds the entry, and the entry's view field holds the row.
 * emailEntryList keeps the rows in display order. Rows come from the add button, the initial empty
 * row, or addresses returned by a chooser activity, which fill blank or matching rows first.
 * Saving parcels only each entry's text, and restoring inflates the rows again from that list.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;

public class ShareActivity extends Activity implements View.OnClickListener {
	
	private LayoutInflater inflater;
	/**
	 * Row entries in display order, kept in step with the children of layout because rows are
	 * added to and removed from both together.
	 */
	private ArrayList<EmailEntry> emailEntryList = new ArrayList<EmailEntry>();
	private EditText msgEditText;
	private LinearLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		layout = (LinearLayout)findViewById(R.id.email_list);
		ImageButton add_btn = (ImageButton)findViewById(R.id.add_item);
		add_btn.setOnClickListener(this);
		Button choose_btn = (Button)findViewById(R.id.choose_email);
		choose_btn.setOnClickListener(this);
		Button share_btn = (Button)findViewById(R.id.share);
		share_btn.setOnClickListener(this);
		msgEditText = (EditText)findViewById(R.id.share_message);
		inflater = LayoutInflater.from(this);
		// Only a fresh start gets the initial empty row, because after recreation
		// onRestoreInstanceState rebuilds the rows from the saved entries.
		if (savedInstanceState == null) {
			addEditEmailView(new EmailEntry(), true);
		}
	}
    
	/**
	 * Climbs from a clicked view through its parents to the row root, which addEditEmailView
	 * tagged with its EmailEntry, and returns null if no ancestor carries such a tag.
	 */
	private EmailEntry findEntryForView(View view) {
		do {
			Object tag = view.getTag();
			
			if (tag != null && tag instanceof EmailEntry) {
				return (EmailEntry) tag;
			}
			
			ViewParent parent = view.getParent();
			if (parent != null && parent instanceof View) {
				view = (View) parent;
			} else {
				view = null;
			}
		} while (view != null);
		
		return null;
	}
    
	/**
	 * Returns the first row whose text equals email exactly, otherwise the first blank row,
	 * otherwise null. For rows "a@x", "", "" and email "b@y" it returns the second row. For "a@x"
	 * it returns the first row, so an address already listed is not added again.
	 */
	private EmailEntry findReusableEntry(String email) {
		EmailEntry outReusableEmailEntry = null;
		for (int i = 0; i < emailEntryList.size(); i++) {
			EmailEntry emailEntry = emailEntryList.get(i);
			String emailData = ((EditText) emailEntry.view.findViewById(R.id.email_data)).getText().toString();
			
			if (emailData.equals(email)) {
				return emailEntry;
			}
			
			if (emailData.equalsIgnoreCase("") && outReusableEmailEntry == null) {
				outReusableEmailEntry = emailEntry;
			}
		}
		
		return outReusableEmailEntry;
	}
    
	/**
	 * Puts each chosen address into the row that findReusableEntry picks, setting both the field
	 * and entry.email, or appends a new row when it picks none.
	 */
	private void addEditEmailViews(ArrayList<String> emailList) {
		for (int i=0; i<emailList.size(); i++) {
			String email = emailList.get(i);
			EmailEntry reuseItem = findReusableEntry(email);
			if (reuseItem != null) {
				EditText editText = (EditText)reuseItem.view.findViewById(R.id.email_data);
				editText.setText(email);
				reuseItem.email = email;
			} else  {
				EmailEntry newItem = new EmailEntry();
				newItem.email = email;
				addEditEmailView(newItem, true);
			}
		}
	}
	
	/**
	 * Inflates one row for item, wires its delete button to onClick, appends it to layout and
	 * focuses its field. addItem is false during a rebuild because the entry is already in
	 * emailEntryList.
	 */
	private void addEditEmailView(EmailEntry item, boolean addItem) {
		View newView = inflater.inflate(R.layout.share_email_item, layout, false);
		item.view = newView;
		newView.setTag(item);
		
    	EditText editText = (EditText)newView.findViewById(R.id.email_data);
    	editText.setText(item.email);
		ImageButton del_btn = (ImageButton)newView.findViewById(R.id.delete_item);
		del_btn.setOnClickListener(this);
		layout.addView(newView);
		if (addItem) {
			emailEntryList.add(item);
		}
		editText.requestFocus();
	}
	
	private void buildEditEmailViews() {
		layout.removeAllViews();
		
		for (int i=0; i<emailEntryList.size(); i++) {
			addEditEmailView(emailEntryList.get(i), false);
		}
	}
	
	/**
	 * Collects the non-empty text of every row still on screen, in order, and finishes with that
	 * list and the message as the OK result under return_email_list and return_email_massage. The
	 * launching intent carries the result when one exists.
	 */
	private void share() {
		ArrayList<String> emailArrayList = new ArrayList<String>();
		for (int i = 0; i < emailEntryList.size(); i++) {
			EmailEntry emailEntry = emailEntryList.get(i);
			if (emailEntry.view != null) {
				String email = ((EditText) emailEntry.view.findViewById(R.id.email_data)).getText().toString();
				if (email != null && !email.equalsIgnoreCase("")) {
					emailArrayList.add(email);
				}
			}
		}
		String massage = msgEditText.getText().toString();
		Intent returnIntent = getIntent();
		if (returnIntent == null) {
			returnIntent = new Intent();
		}
		returnIntent.putStringArrayListExtra("return_email_list", emailArrayList);
		returnIntent.putExtra("return_email_massage", massage);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK answer to the chooser request adds addresses, which the chooser returns under
		// email_string_array_list.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EMAIL_CHOOSER) {
			ArrayList<String> emailList = data.getStringArrayListExtra("email_string_array_list");
			addEditEmailViews(emailList);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.add_item:
			addEditEmailView(new EmailEntry(), true);
			break;
		case R.id.choose_email:
			startActivityForResult(new Intent("com.tf.intent.action.CHOOSE_EMAIL"), REQUEST_EMAIL_CHOOSER);
			break;
		case R.id.delete_item:
			// The delete button sits inside the row, so its entry is found through the row's tag.
			// Clearing view unlinks the entry before it leaves the list.
			EmailEntry emailEntry = findEntryForView(view);
			if (emailEntry != null) {
				layout.removeView(emailEntry.view);
				emailEntry.view = null;
			}
			emailEntryList.remove(emailEntry);
			break;
		case R.id.share:
			share();
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		// The entries come back holding only their email, and buildEditEmailViews creates their
		// views.
		emailEntryList = inState.getParcelableArrayList("email_entries");
		
		buildEditEmailViews();
		String message = inState.getString("message");
		msgEditText.setText(message);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copies each row's current text into its entry, because only email is written to the
		// parcel.
		for (int i=0; i<emailEntryList.size(); i++) {
			emailEntryList.get(i).saveValue();
		}
		outState.putParcelableArrayList("email_entries", emailEntryList);
		outState.putString("message", msgEditText.getText().toString());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus) {
			// When an EditText has focus, its keyboard is shown after SHOW_KEYBOARD_DELAY
			// milliseconds. Otherwise the first email field found in the window gets focus and the
			// keyboard.
			View focusedView = getCurrentFocus();
			if(focusedView != null && focusedView instanceof EditText) {
				final EditText editText = (EditText)focusedView;
				if(editText != null) {
					// Show the soft keyboard once the window has settled
					editText.postDelayed(new Runnable() {
						public void run() {
							if(editText != null) {
								editText.requestFocus();
								InputMethodManager mgr = 
									(InputMethodManager)ShareActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
								mgr.showSoftInput(editText, 0);
							}
						}
					}, SHOW_KEYBOARD_DELAY);
				}
			}else {
				final EditText editText = (EditText)findViewById(R.id.email_data);
				if(editText != null) {
					editText.postDelayed(new Runnable() {
						public void run() {
							if(editText != null) {
								editText.requestFocus();
								InputMethodManager mgr = 
									(InputMethodManager)ShareActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
								mgr.showSoftInput(editText, 0);
							}
						}
					}, SHOW_KEYBOARD_DELAY);
				}
			}
		}
	}
	
	/**
	 * Links a row's view to its address. Only email survives parcelling, and saveValue needs view
	 * to be set.
	 */
	private static final class EmailEntry implements Parcelable {

		String email;
		View view;

		public static final Parcelable.Creator<EmailEntry> CREATOR = new Parcelable.Creator<EmailEntry>() {
			public EmailEntry createFromParcel(Parcel in) {
				EmailEntry item = new EmailEntry();
				
				item.email = in.readString();

				return item;
			}

			public EmailEntry[] newArray(int size) {
				return new EmailEntry[size];
			}
		};

		public int describeContents() {
			return 0;
		}

		public void saveValue() {
			email = ((EditText)view.findViewById(R.id.email_data)).getText().toString();
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(email);
		}
	}
	
	private static final int REQUEST_EMAIL_CHOOSER = 4;
	private static final int SHOW_KEYBOARD_DELAY = 100;
}
