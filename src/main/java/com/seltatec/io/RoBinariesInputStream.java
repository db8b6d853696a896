/*
 * Abstract InputStream base that declares no members of its own.
 */
package com.seltatec.io;

import java.io.InputStream;

public abstract class RoBinariesInputStream extends InputStream {
}
