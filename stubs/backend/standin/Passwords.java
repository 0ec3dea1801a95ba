/*
 * Backend stand-in: the endpoints for forgot password (OTP) and change password. Mounted by BackendStandIn. Not part of the app.
 */
package standin;

import java.util.Map;
import java.util.function.BiFunction;

final class Passwords {

    private Passwords() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
    }
}
