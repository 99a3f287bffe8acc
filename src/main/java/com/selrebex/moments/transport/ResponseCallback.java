package com.selrebex.moments.transport;

import com.selrebex.moments.model.Error;

/**
 * Result of one REST call: the status code and either the response or the error.
 */
interface ResponseCallback<R> {
    /**
     * statusCode comes with both outcomes; check which of response and error is set.
     */
    void onResponse(int statusCode, R response, Error error);
}
