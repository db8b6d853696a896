package com.tf.common.net.login;

/**
 * 패스워드를 해쉬(알고리즘이 구현되어야)합니다.
 */
public interface IPasswordHashAlgorithm {
}
