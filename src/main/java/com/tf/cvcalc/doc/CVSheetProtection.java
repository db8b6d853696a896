package com.tf.cvcalc.doc;

/**
 * Sheet 보호 정보를 위한 클래스
 *
 */
public class CVSheetProtection implements IProtectValues, CVDocConst {
	private String password = null;
	private boolean enabled;
	private short state = 0;
	private int permissions = 17408;
	private CVSheet sheet;
	private boolean isPassword = false;
	private CVProtectionBounds protectionBounds = null;



	/**
	 * 생성자 CVProtection 을 생성한다.
	 */
	public CVSheetProtection(boolean bProtected, CVSheet parent){
		this.enabled = bProtected;
		this.sheet = parent;
		protectionBounds = new CVProtectionBounds(this.sheet);
	}


	/**
	 * 패스워드를 리턴한다.
	 * @return String password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 현재의 세팅되어진 permission을 리턴한다.
	 * @return 현재 permissions
	 */
	public final int getPermissions() {
		return permissions;
	}

	/**
	 * Sheet가 protect되어졌는 지 리턴한다.
	 * 이것과는 별개로 셀단위의 protect 설정이 존재한다. 리턴값이 false가 되었다고
	 * 해서 inner영역이 protect되어있지 않다는 의미가 아니다.
	 * @return true 생성 시 보호로 지정되었거나 sheet가 protect되어진 경우
	 */
	public boolean isEnabled(){
		// enabled is set in the constructor and updated by setEnabled.
		return enabled || sheet.isProtected();
	}

	public boolean isPassword(){
		return isPassword;
	}

	/**
	 * 현재의 permission 세팅에 <code>perm</code>의 비트가 모두 설정되어 있는 지 확인한다.
	 * @param   perm permission
	 * @return  모두 설정되어 있으면 true, 아니면 false
	 */
	public boolean isPermission(int perm){
		// Every bit of perm must be set. A perm of 0 always returns true.
		return perm == (permissions & perm);
	}


	/**
	 * sheet의 보호 여부를 설정하고 이벤트를 발생시킨다.
	 *
	 * @param  bProtected  보호 여부
	 */
	public void setEnabled(boolean bProtected){
		// The sheet flag is updated before the event fires, so listeners see the new state.
		this.enabled = bProtected;
		sheet.setProtected(bProtected);

		sheet.book.fireSheetEvent(
					sheet,
					"protectionPermission",
					null,
					null);
	}


	/**
	 * protection의 패스워드를 설정한다.
	 */
	public final void setPassword(String pass, boolean encrypted){
		this.password = pass;
		// isPassword records the encrypted flag given here, not whether pass is non-null.
		this.isPassword = encrypted;
	}

	/**
	 * protection의 permission을 설정한다.
	 */
	public final void setPermissions(int permissions) {
		this.permissions = permissions;
	}
}
