/*
 * Shows the standard colors from two parallel resource arrays, one of values and one of names, as
 * a list of named swatches, and returns the tapped color as the activity result. Intent extras
 * decide whether the arrays' first entry is listed and whether an automatic item, carried as color
 * value 1, leads the list.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

public class StandardColorChooser extends ListActivity implements AdapterView.OnItemClickListener, Fragile {	
	public static final String	EXTRA_USE_NONE		= "none";
	
	public static final String	EXTRA_USE_AUTO		= "automatic";
	
	private boolean	useNone = true;
	
	private boolean	useAuto = false;

	private ArrayAdapter<ColorItem>	adapter;
	
	private static class ColorItem {
		public String name;
		public int color;
		public String toString() { 
			return name;
		}
	}
	
	private class ColorListAdapter extends ArrayAdapter<ColorItem> {

		public ColorListAdapter(Context context) {
			super(context, R.layout.color_item, R.id.color_name);
		}
		
		/**
		 * super.getView fills in the name through ColorItem.toString. The holder keeps the swatch
		 * view found on first inflation, and the shared drawable is mutated so that setting one
		 * row's color leaves other rows unchanged.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			ViewHolder holder;
			
			if (convertView == null) {
				holder = new ViewHolder();
				holder.colorView = view.findViewById(R.id.color_preview);
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
			}
			
			ColorItem item = adapter.getItem(position);
			
			GradientDrawable drawable =(GradientDrawable)getContext().getResources().getDrawable(R.drawable.shape_rounded_color_preview).mutate();
			drawable.setColor(item.color);
			
			holder.colorView.setBackgroundDrawable(drawable);
			
			return view;
		}
	}
	
	private static class ViewHolder {
		public View colorView;
	}
	
	private void addColorItems() {
		int[] colorValues = getResources().getIntArray(R.array.colorchooser_standard_color_value);
		String[] colorNames = getResources().getStringArray(R.array.colorchooser_standard_color_name);
		
		// When useNone is false, index 0 of both arrays is skipped. With five values, useNone
		// false and useAuto true, the list shows automatic followed by indices 1 to 4.
		int start = useNone ? 0 : 1;
		ColorItem item = null;
		
		if (useAuto) {
			item = new ColorItem();
			item.color = 1;
			item.name = getString(R.string.automatic);
			adapter.add(item);
		}
		
		for (int i = start; i < colorValues.length; i++) {
			item = new ColorItem();
			item.color = colorValues[i];
			item.name = colorNames[i];
			
			adapter.add(item);
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		ListView list = getListView();
		list.setOnItemClickListener(this);
		
		adapter = new ColorListAdapter(this);
		list.setAdapter(adapter);
		
		Intent intent = getIntent();
		if (intent != null) {
			this.useNone = intent.getBooleanExtra(EXTRA_USE_NONE, true);
			this.useAuto = intent.getBooleanExtra(EXTRA_USE_AUTO, false);
		}
		
		addColorItems();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ColorItem item = adapter.getItem(position);

		Intent result = new Intent();
		result.putExtra("color", item.color);		
		// Value 1 marks the automatic item, so the caller also receives EXTRA_USE_AUTO set to
		// true.
		if (item.color == 1) {
			result.putExtra(EXTRA_USE_AUTO, true);
		}
		
		setResult(Activity.RESULT_OK, result);
		// When this activity is embedded in a parent activity, the parent is given the same result
		// as well.
		Activity parentActivity = getParent();
		if (parentActivity != null) {
			parentActivity.setResult(Activity.RESULT_OK, result);
		}
		
		finish();
	}
}
