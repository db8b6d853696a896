/*
 * Marker interface with no members, implemented by SmbOfflineSessionInfo.
 */
package com.tf.common.net.login;

public interface IAccountInfo {
}
