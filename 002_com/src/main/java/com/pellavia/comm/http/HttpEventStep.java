/*
 * Enumerates ten named steps, each holding a distinct negative client status code, from -20 for
 * begin down to -29 for callStart.
 */
package com.pellavia.comm.http;

public enum HttpEventStep {
    begin(-20),
    dnsStart(-21),
    connectStart(-22),
    secureConnectStart(-23),
    connectionAcquired(-24),
    requestHeadersStart(-25),
    responseHeadersStart(-26),
    requestBodyStart(-27),
    responseBodyStart(-28),
    callStart(-29);

    HttpEventStep(int status) {
        this.status = status;
    }

    private final int status;

    public int getClientStatusCode() {
        return status;
    }
}
