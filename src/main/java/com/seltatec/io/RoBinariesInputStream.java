package com.seltatec.io;

import java.io.InputStream;

public class RoBinariesInputStream extends InputStream {
}
