// Stand-in for the ByteDance AppLog SDK (not served here): the report domain the SDK would send to (nothing is sent here).
package app.api;

public class UriConfig {
    private final String domain;
    private final String[] reportUrls;

    private UriConfig(String domain, String[] reportUrls) {
        this.domain = domain;
        this.reportUrls = reportUrls;
    }

    public static UriConfig createByDomain(String domain, String[] reportUrls) {
        return new UriConfig(domain, reportUrls);
    }
}
