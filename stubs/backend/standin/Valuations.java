/*
 * Backend stand-in: the endpoints for starting, creating and submitting valuations. Mounted by BackendStandIn. Not part of the app.
 */
package standin;

import java.util.Map;
import java.util.function.BiFunction;

final class Valuations {

    private Valuations() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
    }
}
