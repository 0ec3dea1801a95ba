/*
 * Backend stand-in: the endpoints for the lead lists and their actions. Mounted by BackendStandIn. Not part of the app.
 */
package standin;

import java.util.Map;
import java.util.function.BiFunction;

final class Leads {

    private Leads() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
    }
}
