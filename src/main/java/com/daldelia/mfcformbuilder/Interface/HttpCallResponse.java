/*
 * Callback with two outcomes: OnSuccess receives the result as a plain Object, and OnFailure
 * receives the Throwable.
 */
package com.daldelia.mfcformbuilder.Interface;

public interface HttpCallResponse {

    void OnSuccess(Object response);

    void OnFailure(Throwable t);
}
