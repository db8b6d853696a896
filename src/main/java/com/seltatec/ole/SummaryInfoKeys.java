/*
 * Declares a public interface with no members, so implementing it adds nothing.
 */
package com.seltatec.ole;

public interface SummaryInfoKeys {

}
