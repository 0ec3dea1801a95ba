/*
 * Backend stand-in: the endpoints for the lead lists and their actions. Mounted by BackendStandIn. Not part of the app.
 * The leads are state "leads" (stubs/backend-data-leads.json): each has an owner (a user's username, empty while
 * open), a status (assigned, completed, open, rejected), an assigned lead's bucket and a completed lead's
 * valuation_complete_date and pdf_path (a report page this server serves under /reports/<lead_id>).
 */
package standin;

import static standin.BackendStandIn.list;
import static standin.BackendStandIn.status;
import static standin.BackendStandIn.text;
import static standin.BackendStandIn.userOf;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class Leads {

    /** The listing's where names the server's table column; the stand-in keeps that value here. */
    private static final Map<String, String> WHERE_COLUMNS =
            Map.of("client_inspections.valuation_completed_time", "valuation_complete_date");
    private static final String[] SEARCHED = {"lead_id", "cus_name", "cus_mobile", "veh_reg_no", "veh_make", "veh_model", "city_name"};

    private Leads() {
    }

    static void register(Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> api) {
        api.put("/api/cpt_4w/getLeadListing", Leads::listing);
        api.put("/api/cpt_4w/reject_lead", Leads::reject);
        api.put("/api/cpt_4w/reschedule_lead", Leads::reschedule);
        api.put("/api/cpt_4w/unaccepted_open_leads", Leads::openLeads);
        api.put("/api/cpt_4w/valuator_lead_accept", Leads::accept);
    }

    private static Map<String, Object> listing(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = userOf(state, request);
        if (user == null) {
            return status(401, "Session expired");
        }
        String status = text(request, "status");
        String bucket = text(request, "status_type");
        String search = text(request, "search_value").trim().toLowerCase();
        int[] buckets = new int[3];
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> lead : list(state, "leads")) {
            if (!text(user, "username").equals(text(lead, "owner")) || !status.equals(text(lead, "status"))) {
                continue;
            }
            String leadBucket = text(lead, "bucket");
            buckets[0] += "todays_evaluations".equals(leadBucket) ? 1 : 0;
            buckets[1] += "not_contacted".equals(leadBucket) ? 1 : 0;
            buckets[2] += "upcoming_follow_ups".equals(leadBucket) ? 1 : 0;
            if ((bucket.isEmpty() || bucket.equals(leadBucket)) && matches(lead, search) && where(lead, request.get("custom_where"))) {
                found.add(lead);
            }
        }
        Map<String, Object> answer = status(200, "Leads found");
        answer.put("data", page(found, request));
        answer.put("total", found.size());
        answer.put("total_todays", buckets[0]);
        answer.put("total_notcontacted", buckets[1]);
        answer.put("total_upcoming", buckets[2]);
        return answer;
    }

    private static boolean matches(Map<String, Object> lead, String search) {
        if (search.isEmpty()) {
            return true;
        }
        for (String field : SEARCHED) {
            if (text(lead, field).toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** Each condition compares the column's "yyyy-MM-dd HH:mm:ss" text, which orders as the time does. */
    @SuppressWarnings("unchecked")
    private static boolean where(Map<String, Object> lead, Object conditions) {
        if (!(conditions instanceof List)) {
            return true;
        }
        for (Map<String, Object> condition : (List<Map<String, Object>>) conditions) {
            String column = WHERE_COLUMNS.getOrDefault(text(condition, "column"), text(condition, "column"));
            String have = text(lead, column);
            int order = have.compareTo(text(condition, "value"));
            boolean ok;
            switch (text(condition, "operator")) {
                case ">=": ok = !have.isEmpty() && order >= 0; break;
                case "<=": ok = !have.isEmpty() && order <= 0; break;
                case ">": ok = !have.isEmpty() && order > 0; break;
                case "<": ok = !have.isEmpty() && order < 0; break;
                default: ok = order == 0;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> leads, Map<String, Object> request) {
        int perPage = number(request, "per_page", 10);
        int from = Math.max(0, (number(request, "page", 1) - 1) * perPage);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < Math.min(leads.size(), from + perPage); i++) {
            Map<String, Object> copy = new LinkedHashMap<>();
            leads.get(i).forEach((key, value) -> copy.put(key, value instanceof Double && (Double) value == Math.floor((Double) value)
                    ? (Object) ((Double) value).longValue() : value));
            out.add(copy);
        }
        return out;
    }

    private static int number(Map<String, Object> request, String key, int otherwise) {
        String value = text(request, key);
        return value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
    }

    /** The request's lead among the user's (or, with owner "", the open) leads in the given status. */
    private static Map<String, Object> lead(Map<String, Object> state, Map<String, Object> request, String owner, String status) {
        for (Map<String, Object> lead : list(state, "leads")) {
            if (text(lead, "lead_id").equals(text(request, "lead_id")) && owner.equals(text(lead, "owner"))
                    && status.equals(text(lead, "status"))) {
                return lead;
            }
        }
        return null;
    }

    private static Map<String, Object> reject(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = userOf(state, request);
        if (user == null) {
            return status(401, "Session expired");
        }
        Map<String, Object> lead = lead(state, request, text(user, "username"), "assigned");
        if (lead == null) {
            return status(400, "No such assigned lead");
        }
        lead.put("status", "rejected");
        lead.put("reject_reason", text(request, "reject_reason"));
        return status(200, "Lead rejected successfully");
    }

    /** The new follow-up date puts the lead in today's bucket when it is today, else in upcoming follow-ups. */
    private static Map<String, Object> reschedule(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = userOf(state, request);
        if (user == null) {
            return status(401, "Session expired");
        }
        Map<String, Object> lead = lead(state, request, text(user, "username"), "assigned");
        String when = text(request, "reschedule_date_time");
        if (lead == null || when.length() < 10) {
            return status(400, lead == null ? "No such assigned lead" : "Reschedule date is required");
        }
        // Kept as the server's DATETIME column keeps it, which takes any delimiter in the time ("11-30-00").
        lead.put("followup_date", when.substring(0, 10) + when.substring(10).replace('-', ':'));
        lead.put("followup_slot", request.get("reschedule_date_slot"));
        lead.put("remark_followup", text(request, "followup_remark"));
        lead.put("bucket", LocalDate.now().toString().equals(when.substring(0, 10)) ? "todays_evaluations" : "upcoming_follow_ups");
        return status(200, "Lead rescheduled successfully");
    }

    private static Map<String, Object> openLeads(Map<String, Object> state, Map<String, Object> request) {
        if (userOf(state, request) == null) {
            return status(401, "Session expired");
        }
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> lead : list(state, "leads")) {
            if ("open".equals(text(lead, "status"))) {
                open.add(lead);
            }
        }
        Map<String, Object> answer = status(200, "Open leads");
        answer.put("data", page(open, request));
        answer.put("total", open.size());
        return answer;
    }

    private static Map<String, Object> accept(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = userOf(state, request);
        if (user == null) {
            return status(401, "Session expired");
        }
        Map<String, Object> lead = lead(state, request, "", "open");
        if (lead == null) {
            return status(400, "This lead is no longer available");
        }
        lead.put("status", "assigned");
        lead.put("owner", text(user, "username"));
        lead.put("bucket", "todays_evaluations");
        lead.put("assigned_on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return status(200, "Lead accepted successfully");
    }

    /** The report page of a completed lead, or null. */
    static byte[] report(Map<String, Object> state, String leadId) {
        for (Map<String, Object> lead : list(state, "leads")) {
            if (leadId.equals(text(lead, "lead_id")) && "completed".equals(text(lead, "status"))) {
                return ("<html><body><h1>Valuation report " + leadId + "</h1><p>" + text(lead, "veh_make") + " "
                        + text(lead, "veh_model") + " " + text(lead, "veh_variant") + ", " + text(lead, "veh_reg_no")
                        + "</p><p>Completed " + text(lead, "valuation_complete_date") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
