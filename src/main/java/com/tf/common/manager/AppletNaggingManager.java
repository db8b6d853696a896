/*
 * Supplies empty organization and user names; used in applet mode.
 */
package com.tf.common.manager;

class AppletNaggingManager extends NaggingManagerAbstract {
    public String getOrgName() {
        return "";
    }
    public String getUserName() {
        return "";
    }
}
