// Stand-in for the app's backend HTTP client SDK (network.ApiClient): no request is made.
package network;

public final class ApiClient {
    private ApiClient() {
    }

    public static void init(String url, boolean debug) {
    }
}
