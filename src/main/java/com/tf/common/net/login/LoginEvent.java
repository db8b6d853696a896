/*
 * Event sent to login listeners, carrying its AbstractLogin source and a lazily created attribute
 * map whose "success" key holds the outcome.
 */
package com.tf.common.net.login;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

public class LoginEvent extends EventObject {
	private Map<Object,Object> attrMap;
	
	public LoginEvent(AbstractLogin myLogin, boolean isLogin) {
		super(myLogin);
		setAttribute("success", Boolean.valueOf(isLogin));
	}
	
	/**
	 * 임의의 어트리뷰트를 얻습니다.
	 */
	public Object getAttribute(Object key) {
		return attrMap == null ? null : attrMap.get(key);
	}
	
	/**
	 * 어트리뷰트를 설정합니다.
	 */
	public void setAttribute(Object key, Object attr) {
		if(attrMap == null) attrMap = new HashMap<Object,Object>();
		attrMap.put(key,attr);
	}

	public boolean wasSuccess() {
		// Relies on the constructor's Boolean; replacing "success" with another type throws
		// ClassCastException.
		return ((Boolean) getAttribute("success")).booleanValue();
	}
}
