package com.tf.thinkdroid.calc.editor;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.calc.doc.func.FunctionTable;
import com.tf.cvcalc.doc.func.CVFunctionInfo;
import com.tf.thinkdroid.samsung.R;

/**
 * Lists the functions of the function table. A chosen function goes back to the caller as the
 * extras "name" (the function name) and "desc" (its call form with the number of arguments).
 */
public class FunctionWizardActivity extends ListActivity {

	private FunctionTable functionTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.calc_function_wizard);

		functionTable = new FunctionTable();
		// -1 lists the supported and visible functions of every category, sorted by name
		String[] names = functionTable.getFunctionList(-1);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.calc_funcwiz_item, R.id.text1,
				names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String name = (String) l.getItemAtPosition(position);
		Intent data = new Intent();
		data.putExtra("name", name);
		data.putExtra("desc", getDescription(name));
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * @return the call form of the function, e.g. "ROUND(arg1, arg2)" or "SUM(arg1, ...)".
	 */
	String getDescription(String name) {
		CVFunctionInfo info = functionTable.getFunctionInfo(-1, name);
		StringBuilder sb = new StringBuilder(name).append('(');
		if (info != null) {
			int min = info.getMin();
			int max = info.getMax();
			int shown = Math.max(min, max > 0 ? 1 : 0);
			for (int i = 1; i <= shown; i++) {
				if (i > 1) {
					sb.append(", ");
				}
				sb.append("arg").append(i);
				if (i > min) {
					sb.append('?');
				}
			}
			if (max > shown) {
				sb.append(", ...");
			}
		}
		return sb.append(')').toString();
	}
}
