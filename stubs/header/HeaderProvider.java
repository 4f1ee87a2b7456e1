// Stand-in for the ByteDance AppLog SDK (not served here): the callback that may add fields to the header each time it is read.
package header;

import org.json.JSONObject;

public interface HeaderProvider {
    void updateHeader(JSONObject header);
}
