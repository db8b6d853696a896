/*
 * Looks up spreadsheet functions by name and creates each implementation lazily. getFunction finds
 * the FunctionInfo for the upper-cased name and returns the instance cached on it. If the entry is
 * supported and nothing is cached yet, it loads "com.tf.calc.doc.func." plus getPackage() through
 * PackageManager, instantiates that class and caches it. getBasicFunction maps an index to a name
 * and then takes the same path.
 */
package com.tf.calc.doc.func;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.text.DOLLAR;
import com.tf.common.manager.PackageManager;
import com.tf.cvcalc.doc.func.CVFunctionInfo;
import com.tf.cvcalc.doc.func.CVFunctionTable;
import com.tf.cvcalc.doc.func.Function;

public class FunctionTable extends CVFunctionTable {
	
	/**
	 * Makes the base table hold FunctionInfo objects, which getFunction casts to.
	 */
	@Override
	protected CVFunctionInfo createFunctionInfo(byte category, byte subCategory,
			String ingorName, String defaultName, byte type, short index, boolean position,
			boolean can, int id, int isAdvanced) {
		return new FunctionInfo(category, subCategory, ingorName, defaultName, type, index, position,
				can, id, isAdvanced);
	}

	@Override
	public Function getBasicFunction(int index) {
		String funcName = getBasicFunctionName(index);
		
		Function function = getFunction(funcName);
		return function;
	}
	
	@Override
	public Function getFunction(String funcName) {
		if (funcName == null) {
			return null;
		}
		
		// Upper-casing makes the lookup case-insensitive, so "sum" and "SUM" resolve to the same
		// entry.
		FunctionInfo info = (FunctionInfo) getFunctionInfo(-1,
				funcName.toUpperCase());
		
		if (info == null) {
			return null;
		}
		
		Function function = info.getFunction();
		
		// Loading runs only for supported entries with nothing cached, so on success each entry's
		// class is instantiated once.
		if (info.isSupport() == true && function == null) {
			String packageName = info.getPackage();
			
			try {
				PackageManager pm = PackageManager.getManager();
				
				Class<?> memoryRef = pm.getClass("com.tf.calc.doc.func." + packageName);

				function = (Function) memoryRef.newInstance();
				
				// For the entry whose order is "13", the instance is cast to DOLLAR and switched
				// to locale mode before it is cached.
				if (info.getOrder().equals("13")) {
					((DOLLAR)function).setLocaleMode(true);
				}
				
				info.setFunction(function);
				
			} catch (Exception e) {
				// On any failure nothing is cached, so the next call tries loading again; the
				// stack trace and message are printed only in debug mode.
				if (Debug.isDebug()) {
					e.printStackTrace();
					System.out.println("function com.tf.calc.doc.func."
							+ packageName + " loading failed");
				}
			}
		}
		
		return function;
	}
}
