package com.tf.common.net.login;

/**
 * Login/Logout 시에 리스너를 모두 순회할 때 특정 리스너중 하나가 예외를 발생할 때 생성됩니다.
 * 이 예외가 발생하면 로그인이나 로그아웃이 중단됩니다.
 */
public class LogInOutException extends Exception {
}
