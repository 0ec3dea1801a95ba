/*
 * Callback pair reporting an untyped success result or a failure Throwable.
 */
package com.torvirel.ibbtrade_pro.interfaces;

public interface HttpCallResponse {

    void OnSuccess(Object result);

    void OnFailure(Throwable t);
}
