/*
 * Exercises the four lead lists opened from home-screen tiles. These are the assigned list with
 * its today, not-contacted and follow-up buckets and search, the live open leads, the completed
 * list with its date filter, and the pending leads saved on the device. Each test resets
 * BackendStandIn, logs in as valuator1 and builds a fresh home activity. open, shows and firstRow
 * wait on the paged RecyclerView until rows appear. Row actions are checked both on screen and in
 * the BackendStandIn records through lead, and tap pauses after every click so that consecutive
 * taps are all accepted.
 */
package com.torvirel.ibbtrade_pro.lead_lists;

import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.alert;
import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.completed_leads.page_dataSource.CompletedLeadsDataSource;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl.AssignedLeadsAdapterController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.BackendStandIn;

/** The four lead lists, each opened from its home-screen tile, and the actions on their rows. */
@RunWith(RobolectricTestRunner.class)
public class LeadListsTest {

    private FragmentContainerActivity home;

    @Before
    public void logIn() {
        BackendStandIn.reset();
        CompletedLeadsDataSource.filterStatus = false; // the filter lives in statics, which outlive a test
        assertTrue(logsIn("valuator1", "Valuator@123"));
        home = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
    }

    /** Taps the home tile and waits for its list to show rows. */
    private RecyclerView open(int tile, int list) {
        tap(Waits.until(() -> home.<View>findViewById(tile))); // the tiles share the rows' one click in 200 ms
        // Waits for at least one laid-out row, so open cannot be used on a list expected to be
        // empty.
        return Waits.until(() -> {
            RecyclerView rows = home.findViewById(list);
            return rows != null && rows.getChildCount() > 0 ? rows : null;
        });
    }

    /** The lead ids the list's pages hold so far. */
    private static List<Long> ids(RecyclerView list) {
        // The current PagedList holds only the pages loaded so far; a null list before the first
        // load gives an empty result.
        PagedList<?> items = ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        List<Long> out = new ArrayList<>();
        for (Object item : items == null ? List.of() : items) {
            // Goes through a Gson JSON tree, so any item type that has a lead_id field works,
            // whatever model class the adapter holds.
            out.add(new Gson().toJsonTree(item).getAsJsonObject().get("lead_id").getAsLong());
        }
        return out;
    }

    /**
     * Compares both the content and the order of the loaded ids.
     */
    private static void shows(RecyclerView list, Long... leads) {
        List<Long> want = Arrays.asList(leads);
        try {
            Waits.until(() -> want.equals(ids(list)));
        } catch (AssertionError timedOut) {
            assertEquals(want, ids(list));
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        try {
            Thread.sleep(250); // single-click guards drop a second tap within 200 ms
        } catch (InterruptedException e) {
            // Wrapping the exception keeps tap free of a checked exception for its callers.
            throw new IllegalStateException(e);
        }
    }

    private static View firstRow(RecyclerView list, int id) {
        // Waits until position 0 has a bound view holder, then looks the view up inside that row.
        return Waits.until(() -> list.findViewHolderForAdapterPosition(0)).itemView.findViewById(id);
    }

    private static Map<String, Object> lead(long id) {
        // Matches on the string form of lead_id; get() throws if no lead has that id.
        return BackendStandIn.list(BackendStandIn.state(), "leads").stream()
                .filter(lead -> String.valueOf(id).equals(BackendStandIn.text(lead, "lead_id"))).findFirst().get();
    }

    private static <T extends Dialog> T latest(Class<T> type) {
        // Only a showing dialog of the requested class qualifies, so a newer dialog of another
        // type keeps the wait going.
        return Waits.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    private static Dialog showing(int id) {
        return Waits.until(() -> {
            // Identifies the latest dialog by a view it must contain.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
        });
    }

    @Test
    public void assignedShowsTheBucketsLeadsAndCounts() {
        RecyclerView list = open(R.id.assigned_leads, R.id.assignedLead_ListView);
        // Today's bucket holds these six leads in this order; 5004 is absent because it sits under
        // follow-ups.
        shows(list, 5001L, 5002L, 5006L, 5007L, 5008L, 5009L);
        assertEquals("Lead ID : 5001", ((TextView) firstRow(list, R.id.lead_id)).getText().toString());
        // Each bucket label carries its count, so today's six matches the six rows above.
        assertEquals("Today's Valuations (6)", text(R.id.todays_valuation));
        assertEquals("Not Contacted (1)", text(R.id.not_contacted));
        assertEquals("Follow-ups (1)", text(R.id.followup));

        // Switching bucket replaces the rows with the single follow-up lead.
        tap(home.findViewById(R.id.followup));
        shows(list, 5004L);
    }

    @Test
    public void searchNarrowsTheAssignedList() {
        RecyclerView list = open(R.id.assigned_leads, R.id.assignedLead_ListView);
        tap(home.getToolbar().findViewById(R.id.search));
        View screen = home.findViewById(R.id.app_nav_host); // the toolbar has its own search box
        ((EditText) screen.findViewById(R.id.search_editText)).setText("MH14");
        // MH14 also matches 5004 from the follow-ups, so search covers more than today's bucket.
        tap(screen.findViewById(R.id.search_button));
        shows(list, 5002L, 5008L, 5004L);

        ((EditText) screen.findViewById(R.id.search_editText)).setText("Nobody");
        tap(screen.findViewById(R.id.search_button));
        // No lead matches, so the list empties and the no-data message becomes visible.
        shows(list);
        Waits.until(() -> screen.findViewById(R.id.no_data_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rejectRemovesTheLead() {
        RecyclerView list = open(R.id.assigned_leads, R.id.assignedLead_ListView);
        shows(list, 5001L, 5002L, 5006L, 5007L, 5008L, 5009L);
        tap(firstRow(list, R.id.moreButton));
        // The more button opens a dialog of actions, and reject opens a second dialog holding the
        // reason spinner.
        tap(showing(R.id.rejectButton).findViewById(R.id.rejectButton));
        Dialog reject = showing(R.id.assign_remark);

        tap(reject.findViewById(R.id.submitbtn)); // the first entry is the prompt
        assertEquals(home.getString(R.string.select_reject_reason), ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the lead's status unchanged in the data.
        assertEquals("assigned", lead(5001).get("status"));

        ((Spinner) reject.findViewById(R.id.assign_remark)).setSelection(1);
        tap(reject.findViewById(R.id.submitbtn));
        // Position 1 is the first real reason, so this submit goes through.
        assertEquals("Lead rejected successfully", shadowOf(alert()).getMessage());
        // The rejected lead leaves the list, and today's count drops from six to five.
        shows(list, 5002L, 5006L, 5007L, 5008L, 5009L);
        assertEquals("rejected", lead(5001).get("status"));
        assertEquals("Today's Valuations (5)", text(R.id.todays_valuation));
    }

    @Test
    public void rescheduleMovesTheLeadToItsBucket() {
        RecyclerView list = open(R.id.assigned_leads, R.id.assignedLead_ListView);
        shows(list, 5001L, 5002L, 5006L, 5007L, 5008L, 5009L);
        tap(firstRow(list, R.id.moreButton));
        // Follow-up opens a date picker, then a time picker, then the remarks dialog.
        tap(showing(R.id.followUpButton).findViewById(R.id.followUpButton));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog date = latest(DatePickerDialog.class);
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1.
        date.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = latest(TimePickerDialog.class);
        time.updateTime(11, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog remarks = showing(R.id.reject_reason_text);
        EditText remark = remarks.findViewById(R.id.reject_reason_text);
        // Submitting with an empty remark sets an error on the field instead of sending the
        // request.
        tap(remarks.findViewById(R.id.submitbtn));
        assertEquals("Please fill remarks", String.valueOf(remark.getError()));
        remark.setText("Customer asked for tomorrow");
        tap(remarks.findViewById(R.id.submitbtn));

        assertEquals(home.getString(R.string.reschedule_successfully), shadowOf(alert()).getMessage());
        // The rescheduled lead leaves today's bucket, and the follow-up count goes from one to
        // two.
        shows(list, 5002L, 5006L, 5007L, 5008L, 5009L);
        assertEquals("Follow-ups (2)", text(R.id.followup));
        tap(home.findViewById(R.id.followup));
        // 5001 now comes ahead of 5004 in the follow-ups.
        shows(list, 5001L, 5004L);
        // The row shows the day as dd MMM yyyy with an en-IN month name, then a bar and the time
        // followed by a space.
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd MMM yyyy", new Locale("en", "IN"))) + " | 11:30 ",
                ((TextView) firstRow(list, R.id.valuation_time)).getText().toString());
    }

    @Test
    public void acceptingALiveLeadAddsItToTheAssignedCount() {
        RecyclerView list = open(R.id.live_open_leads, R.id.live_open_leads_recyclerview);
        shows(list, 5201L, 5202L);
        // Accepting the first live lead, 5201, confirms with an alert, and the negative button
        // dismisses it.
        tap(firstRow(list, R.id.button_accept));
        AlertDialog accepted = alert();
        assertEquals("Lead accepted successfully", shadowOf(accepted).getMessage());
        accepted.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shows(list, 5202L);

        Navigation.findNavController(home, R.id.app_nav_host).popBackStack(R.id.homeScreen, false);
        open(R.id.assigned_leads, R.id.assignedLead_ListView);
        // Six assigned leads plus the accepted one give seven.
        Waits.until(() -> text(R.id.todays_valuation).equals("Today's Valuations (7)"));
    }

    @Test
    public void aLiveLeadTakenMeanwhileShowsTheServersMessageAndLeavesTheList() {
        RecyclerView list = open(R.id.live_open_leads, R.id.live_open_leads_recyclerview);
        shows(list, 5201L, 5202L);
        lead(5201).put("status", "assigned"); // another valuator accepted it first
        lead(5201).put("owner", "rider2w");
        // The row was loaded before the data changed, so the refusal comes from the accept request
        // itself.
        tap(firstRow(list, R.id.button_accept));
        assertEquals("This lead is no longer available", shadowOf(alert()).getMessage());
        // The refused lead is dropped from the list as well.
        shows(list, 5202L);
    }

    @Test
    public void theDateFilterNarrowsTheCompletedList() {
        RecyclerView list = open(R.id.completed_leads, R.id.assignedLead_ListView);
        shows(list, 5101L, 5102L, 5103L);
        tap(home.getFilter());
        Dialog filter = showing(R.id.apply_filter);
        // Only the from date is set, so applying is refused with a toast and the dialog stays
        // open.
        pick(filter, R.id.editTextFromDate, 2024, 3, 10);
        tap(filter.findViewById(R.id.apply_filter));
        assertEquals(home.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());

        pick(filter, R.id.editTextToDate, 2024, 3, 31);
        tap(filter.findViewById(R.id.apply_filter));
        // With both dates set only 5102 remains, and the static from field of
        // CompletedLeadsDataSource keeps the start date in year-month-day form.
        shows(list, 5102L);
        assertEquals("2024-03-10", CompletedLeadsDataSource.from);
    }

    private void pick(Dialog filter, int field, int year, int month, int day) {
        // Tapping the field opens a DatePickerDialog, which latest then finds.
        tap(filter.findViewById(field));
        DatePickerDialog picker = latest(DatePickerDialog.class);
        // month is one-based in this helper and is converted to the picker's zero-based month, so
        // 3 becomes 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the field has been filled from the picker's result.
        Waits.until(() -> ((TextView) filter.findViewById(field)).length() > 0);
    }

    @Test
    public void viewReportOpensTheWebFragmentWithTheLeadsUrl() {
        RecyclerView list = open(R.id.completed_leads, R.id.assignedLead_ListView);
        shows(list, 5101L, 5102L, 5103L);
        // The report button of the first completed row, lead 5101, opens the web fragment.
        tap(firstRow(list, R.id.completeReport));
        Waits.until(() -> Navigation.findNavController(home, R.id.app_nav_host).getCurrentDestination().getId() == R.id.webFragment);
        WebView web = Waits.until(() -> home.findViewById(R.id.webView));
        // The WebView must load the report address that ends in the tapped lead's id.
        assertEquals("https://valuation.example/reports/5101", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aCurrentSystemWebViewStillOpensTheReport() {
        // Registers a system WebView package with a version name in the shadow package manager,
        // then repeats the report check with that package present.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.230";
        shadowOf(home.getPackageManager()).installPackage(webView);
        viewReportOpensTheWebFragmentWithTheLeadsUrl();
    }

    /** Stores the lead as the Valuate button does, then marks it unsubmitted as the basic details step does. */
    private void saveLocally(long id) {
        // Round-trips the data record through Gson, so its fields map onto AssignedLeadsData by
        // their JSON names.
        AssignedLeadsData saved = new Gson().fromJson(new Gson().toJson(lead(id)), AssignedLeadsData.class);
        AssignedLeadsAdapterController controller = new AssignedLeadsAdapterController();
        controller.setJsonData(home, saved);
        controller.preFillData(home, saved, String.valueOf(id));
        SqliteAdapterForDML.DML_INSTANCE.update(home, "sync", "no", String.valueOf(id));
    }

    @Test
    public void aListThatCannotBeLoadedSaysSo() {
        // With the unreachable flag set, opening each list tile must end in the network-connection
        // alert.
        BackendStandIn.state().put("unreachable", true);
        for (int tile : new int[]{R.id.assigned_leads, R.id.live_open_leads}) {
            tap(Waits.until(() -> home.<View>findViewById(tile)));
            AlertDialog failed = alert();
            assertEquals(home.getString(R.string.check_network_connection), shadowOf(failed).getMessage());
            // Dismissing the alert and popping back to home leaves the next tile reachable.
            failed.dismiss();
            Navigation.findNavController(home, R.id.app_nav_host).popBackStack(R.id.homeScreen, false);
        }
    }

    @Test
    public void aPageOfLeadsAllPendingLocallyGivesWayToTheNextPage() {
        for (long id : new long[]{5001, 5002, 5006, 5007, 5008}) { // the first page of five
            saveLocally(id);
        }
        // Locally pending leads are left out of the assigned list, so with the whole first page
        // pending the list must load the next page to show 5009.
        shows(open(R.id.assigned_leads, R.id.assignedLead_ListView), 5009L);
    }

    @Test
    public void aLeadSavedLocallyShowsInPendingAndOpensItsDashboard() {
        saveLocally(5003);

        RecyclerView list = open(R.id.pending_leads, R.id.pending_Lead_ListView);
        // After 5003 is saved locally, the pending list holds exactly that one lead.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Honda", ((TextView) firstRow(list, R.id.CarName)).getText().toString());
        // The row's report button opens the valuation dashboard and stores the lead's id in
        // preferences.
        tap(firstRow(list, R.id.completeReport));
        Waits.until(() -> Navigation.findNavController(home, R.id.app_nav_host).getCurrentDestination().getId() == R.id.valuationDashBoard);
        assertEquals("5003", CommonMethods.getStringValueFromKey(home, "lead_id"));
    }
}
