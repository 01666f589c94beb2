/*
 * Holds an AdConfiguration together with a JSONObject in two final fields set once at
 * construction.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonAdResponse {
    public final AdConfiguration adConfig;
    public final JSONObject json;

    public JsonAdResponse(AdConfiguration adConfig, JSONObject json) {
        this.adConfig = adConfig;
        this.json = json;
    }
}
