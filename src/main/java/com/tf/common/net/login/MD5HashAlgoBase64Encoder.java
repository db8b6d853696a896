/*
 * Package-private subclass of BASE64Encoder that adds no members.
 */
package com.tf.common.net.login;

import com.tf.common.util.algo.BASE64Encoder;

class MD5HashAlgoBase64Encoder extends BASE64Encoder {
}
