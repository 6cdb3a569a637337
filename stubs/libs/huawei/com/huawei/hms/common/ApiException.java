// Stand-in for com.huawei.hms:base (common.ApiException), which Maven Central does not serve; only
// the members the app calls.
package com.huawei.hms.common;

/** An HMS call failed. */
public class ApiException extends Exception {

  public ApiException(String message) {
    super(message);
  }
}
