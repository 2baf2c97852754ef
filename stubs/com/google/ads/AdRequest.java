// Stand-in for AdMob's old SDK (an ad service, not available here): a request for an ad.
package com.google.ads;

public class AdRequest {
    /**
     * Only INVALID_REQUEST exists here; the SDK's ErrorCode also has NO_FILL, NETWORK_ERROR and
     * INTERNAL_ERROR.
     */
    public enum ErrorCode {
        INVALID_REQUEST
    }
}
