/*
 * Backend stand-in: the endpoints for forgot password (OTP) and change password. Mounted by BackendStandIn. Not part of the app.
 * request_otp plays the SMS gateway too: the OTP it sends is printed to the log.
 */
package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class Passwords {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Passwords() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
        api.put("/api/cpt_4w/request_otp", Passwords::requestOtp);
        api.put("/api/cpt_4w/validate_otp", Passwords::validateOtp);
        api.put("/api/cpt_4w/reset_password", Passwords::resetPassword);
        api.put("/api/cpt_4w/changepassword", Passwords::changePassword);
    }

    /** The OTPs sent and not yet used, by mobile number; a validated one is marked "verified". */
    @SuppressWarnings("unchecked")
    static Map<String, Object> otps(Map<String, Object> state) {
        return (Map<String, Object>) state.computeIfAbsent("otps", k -> new LinkedHashMap<String, Object>());
    }

    private static Map<String, Object> userByMobile(Map<String, Object> state, String mobile) {
        List<Map<String, Object>> users = BackendStandIn.list(state, "users");
        for (Map<String, Object> user : users) {
            if (!mobile.isEmpty() && mobile.equals(BackendStandIn.text(user, "mobile_"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> requestOtp(Map<String, Object> state, Map<String, Object> request) {
        String mobile = BackendStandIn.text(request, "mobile");
        if (userByMobile(state, mobile) == null) {
            return BackendStandIn.status(404, "This mobile number is not registered");
        }
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otps(state).put(mobile, otp);
        System.out.println("[sms] to " + mobile + ": Your OTP to reset the password is " + otp);
        return BackendStandIn.status(200, "OTP sent to your registered mobile number");
    }

    private static Map<String, Object> validateOtp(Map<String, Object> state, Map<String, Object> request) {
        String mobile = BackendStandIn.text(request, "mobile");
        Object sent = otps(state).get(mobile);
        if (sent == null || !sent.equals(BackendStandIn.text(request, "otp"))) {
            return BackendStandIn.status(400, "Invalid OTP");
        }
        otps(state).put(mobile, "verified");
        return BackendStandIn.status(200, "OTP verified");
    }

    private static Map<String, Object> resetPassword(Map<String, Object> state, Map<String, Object> request) {
        String mobile = BackendStandIn.text(request, "mobile");
        Map<String, Object> user = userByMobile(state, mobile);
        if (user == null || !"verified".equals(otps(state).get(mobile))) {
            return BackendStandIn.status(400, "Please verify the OTP first");
        }
        user.put("password", BackendStandIn.text(request, "password"));
        otps(state).remove(mobile);
        return BackendStandIn.status(200, "Your password has been reset. Please login with the new password");
    }

    private static Map<String, Object> changePassword(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = BackendStandIn.userOf(state, request);
        if (user == null) {
            return BackendStandIn.status(401, "Unauthorised");
        }
        if (!BackendStandIn.text(user, "password").equals(BackendStandIn.text(request, "old_password"))) {
            return BackendStandIn.status(400, "Old password is incorrect");
        }
        user.put("password", BackendStandIn.text(request, "new_password"));
        return BackendStandIn.status(200, "Password changed successfully. Please login again");
    }
}
