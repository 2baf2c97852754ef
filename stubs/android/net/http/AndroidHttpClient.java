// Stand-in for Android's legacy Apache HTTP client, which android-all 15 no longer holds: the
// plug-in only closes it.
package android.net.http;

public final class AndroidHttpClient {
    /**
     * Does nothing here, whereas Android's AndroidHttpClient.close shuts down the client's
     * connection manager.
     */
    public void close() {
    }
}
