/*
 * Supplies a string-to-string parameter map on each getParams call.
 */
package app.api;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
