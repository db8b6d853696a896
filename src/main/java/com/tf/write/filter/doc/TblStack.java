/*
 * Stack of TableInfo objects, seeded with one entry so that peek works before any push; popping
 * that entry makes peek throw EmptyStackException.
 */
package com.tf.write.filter.doc;

import java.util.Stack;

public class TblStack{
	private Stack _stack;
	
	public TblStack(){
		_stack= new Stack();
		this.push(new TableInfo());
	}
	public TableInfo peek(){
		return (TableInfo)_stack.peek();
	}
	public TableInfo pop(){
		return (TableInfo)_stack.pop();
	}
	public void push(TableInfo tblInfo){
		_stack.push(tblInfo);
	}
}
