/*
 * Backend stand-in: the endpoints for starting, creating and submitting valuations. Mounted by BackendStandIn. Not part of the app.
 * Leads are the "leads" list (lead_id, status assigned/completed/open, owner = the user's username);
 * submitted valuations go to "valuations"; the sales-executive picker of the basic details form
 * reads "sales_executives" (stubs/backend-data-valuations.json).
 */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class Valuations {

    /** The sections completevaluation needs, as SqliteAdapterForDML.getJsonData names them. */
    static final String[] SECTIONS = {"basic", "documents", "exterior", "interior", "under_the_hood", "underbody",
            "features", "test_drive"};

    private Valuations() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
        api.put("/api/cpt_4w/update_status", Valuations::updateStatus);
        api.put("/api/cpt_4w/createandassignleads", Valuations::createLead);
        api.put("/api/cpt_4w/completevaluation", Valuations::complete);
        api.put("/api/cpt_4w/sales_executives", Valuations::salesExecutives);
    }

    /** The user's lead with the request's lead_id, or null. */
    private static Map<String, Object> leadOf(Map<String, Object> state, Map<String, Object> user, Map<String, Object> request) {
        for (Map<String, Object> lead : BackendStandIn.list(state, "leads")) {
            if (BackendStandIn.text(lead, "lead_id").equals(BackendStandIn.text(request, "lead_id"))
                    && BackendStandIn.text(lead, "owner").equals(BackendStandIn.text(user, "username"))) {
                return lead;
            }
        }
        return null;
    }

    private static Map<String, Object> updateStatus(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = BackendStandIn.userOf(state, request);
        if (user == null) {
            return BackendStandIn.status(401, "Unauthorised");
        }
        Map<String, Object> lead = leadOf(state, user, request);
        if (lead == null || !"assigned".equals(BackendStandIn.text(lead, "status"))) {
            return BackendStandIn.status(400, "Lead is not assigned to you");
        }
        return BackendStandIn.status(200, "Status updated");
    }

    private static Map<String, Object> createLead(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = BackendStandIn.userOf(state, request);
        if (user == null) {
            return BackendStandIn.status(401, "Unauthorised");
        }
        List<Map<String, Object>> leads = BackendStandIn.list(state, "leads");
        long next = 1000;
        for (Map<String, Object> lead : leads) {
            next = Math.max(next, Long.parseLong(BackendStandIn.text(lead, "lead_id")) + 1);
        }
        Map<String, Object> lead = new LinkedHashMap<>();
        lead.put("lead_id", next);
        lead.put("status", "assigned");
        lead.put("owner", BackendStandIn.text(user, "username"));
        lead.put("lead_cre_type", BackendStandIn.text(request, "lead_cre_type"));
        lead.put("cus_name", BackendStandIn.text(request, "customer_name"));
        lead.put("cus_mobile", BackendStandIn.text(request, "customer_mobile"));
        lead.put("cus_address", BackendStandIn.text(request, "customer_address"));
        lead.put("veh_make", BackendStandIn.text(request, "make"));
        lead.put("veh_model", BackendStandIn.text(request, "model"));
        lead.put("veh_variant", BackendStandIn.text(request, "variant"));
        lead.put("veh_year", BackendStandIn.text(request, "manufacturing_year"));
        lead.put("veh_reg_no", BackendStandIn.text(request, "registered_number"));
        lead.put("kilometer", BackendStandIn.text(request, "odometer_reading"));
        lead.put("city_name", BackendStandIn.text(request, "valuation_city"));
        leads.add(lead);
        Map<String, Object> answer = BackendStandIn.status(200, "Lead created");
        answer.put("lead_id", String.valueOf(next));
        return answer;
    }

    private static Map<String, Object> complete(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = BackendStandIn.userOf(state, request);
        if (user == null) {
            return BackendStandIn.status(401, "Unauthorised");
        }
        for (String section : SECTIONS) {
            if (!(request.get(section) instanceof Map)) {
                return BackendStandIn.status(400, "Missing section: " + section);
            }
        }
        Map<String, Object> lead = leadOf(state, user, request);
        if (lead == null || !"assigned".equals(BackendStandIn.text(lead, "status"))) {
            return BackendStandIn.status(500, "Lead is no longer assigned to you");
        }
        Map<String, Object> valuation = new LinkedHashMap<>(request);
        valuation.remove("access_token");
        BackendStandIn.list(state, "valuations").add(valuation);
        lead.put("status", "completed");
        lead.put("pdf_path", "https://valuation.example/reports/" + BackendStandIn.text(lead, "lead_id") + ".pdf");
        return BackendStandIn.status(200, "Valuation submitted successfully");
    }

    private static Map<String, Object> salesExecutives(Map<String, Object> state, Map<String, Object> request) {
        if (BackendStandIn.userOf(state, request) == null) {
            return BackendStandIn.status(401, "Unauthorised");
        }
        Map<String, Object> answer = BackendStandIn.status(200, "ok");
        answer.put("data", BackendStandIn.list(state, "sales_executives"));
        return answer;
    }
}
