/*
 * Describes a page by its title, its path and a JSON extras object.
 */
package app.api;

import org.json.JSONObject;

public interface PageInfo {
    String title();
    String path();
    JSONObject getExtras();
}
