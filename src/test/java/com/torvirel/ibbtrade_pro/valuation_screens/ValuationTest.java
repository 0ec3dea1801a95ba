/*
 * Walks the valuation flow through the real FragmentContainerActivity after logging in with
 * logsIn, against BackendStandIn's state, which logIn resets before each test. The helper at waits
 * for a navigation destination whose fragment is resumed, and tap clicks and then drains the main
 * looper. The helper fill answers each empty visible form row through its own widget: text is
 * typed, a picker's first option is chosen, and a JSON value is written for photo and video rows.
 * valueSections chains these steps from the dashboard into each section and back. The tests then
 * read the backend's leads and valuations, the local SQLite store and the home screen counts.
 * Every test begins with a direct valuation tap or startFirstAssignedLead, because basicDetails
 * expects the basic details screen to be showing already.
 */
package com.torvirel.ibbtrade_pro.valuation_screens;

import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.alert;
import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.adapter.FormAdapter;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.FormElementImageWithRemarksViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerDateViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerMultiViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerSingleViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FromElementImageViewHolder;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.database.DatabaseHelper;
import com.torvirel.ibbtrade_pro.database.IBBSqliteAdapter;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.BackendStandIn;

/**
 * The valuation from the home screen: a lead's basic details, the dashboard, the seven sections and the submit,
 * against the backend stand-in. Photo and video values are set as their upload dialogs set them.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuationTest {

    /**
     * Each pair is the dashboard button id and the navigation destination id of one section, and
     * valueSections selects sections by index. For example, index 1 taps R.id.exterior and waits
     * for R.id.exteriorScreen. For interior and test drive, the button and the destination share
     * one id.
     */
    private static final int[][] SECTIONS = {{R.id.document, R.id.documents}, {R.id.exterior, R.id.exteriorScreen},
            {R.id.interior, R.id.interior}, {R.id.vechiclefeature, R.id.vehicleFeatures}, {R.id.testDrive, R.id.testDrive},
            {R.id.under_body, R.id.underBody}, {R.id.under_the_hood, R.id.underHood}};

    /** What is typed into a text row, by its api_key ("Fine" for the others). */
    private static final Map<String, String> TYPED = Map.of("chassis_number", "MA3FJEB1S00123456", "customer_mobile", "9876501234",
            "odometer_reading", "45000", "customer_expected_price", "500000");

    /**
     * Created in logIn only after logsIn has succeeded, so the activity starts with the session
     * stored.
     */
    private FragmentContainerActivity home;

    @Before
    public void logIn() {
        // Reset comes before login so that each test starts from the same leads and no valuations,
        // which the home screen counts and the empty-valuation checks depend on.
        BackendStandIn.reset();
        assertTrue(logsIn("valuator1", "Valuator@123"));
        home = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
    }

    private NavController nav() {
        return Navigation.findNavController(home, R.id.app_nav_host);
    }

    /** The screen at destination id once its view is up. */
    private Fragment at(int destination) {
        // Retries through Waits.until until the lambda returns a fragment instead of null.
        return Waits.until(() -> {
            NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.app_nav_host);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // Both checks are required so that the caller never gets the previous screen's
            // fragment or one that is not yet resumed.
            return nav().getCurrentDestination().getId() == destination && shown != null && shown.isResumed() ? shown : null;
        });
    }

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(250); // OnSingleClickListener takes one click in 200 ms
        view.performClick();
        // Runs what the click posted to the main thread, such as navigation or dialogs, before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> lead(String id) {
        // Looks up the lead with the given lead_id in the backend state, or returns null when
        // there is none. Tests that call put on the returned map change the backend's data
        // directly.
        return BackendStandIn.list(BackendStandIn.state(), "leads").stream()
                .filter(lead -> id.equals(BackendStandIn.text(lead, "lead_id"))).findFirst().orElse(null);
    }

    /** Fills every empty row of the screen's form through its own widgets, photos and videos as their dialogs do. */
    private void fill(Fragment screen) {
        RecyclerView rows = rows(screen);
        // Re-reads the item count on each pass, so rows that an earlier answer adds to the adapter
        // are also reached.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = row(rows, position);
            FormAdapter form = (FormAdapter) rows.getAdapter();
            String value = form.getDataset().get(position).getValue();
            // Because && binds tighter than ||, a row is skipped when it already has a non-blank
            // value or when its view is not visible.
            if (value != null && !value.trim().isEmpty() || row.itemView.getVisibility() != View.VISIBLE) {
                continue;
            }
            String key = form.getDataset().get(position).getApikey();
            if (row instanceof FormElementImageWithRemarksViewHolder || row instanceof FromElementImageViewHolder
                    || row instanceof FormElementVideoViewHolder) {
                // Media rows skip their upload dialogs and get the JSON those dialogs store: a
                // urls array with a file named after the api key. This is why the submitted
                // sections later contain "rc_image.jpg" or "engine_video.jpg".
                form.updateValue(position, "{\"urls\":[\"https://s3-ap-south-1.amazonaws.com/ibb/" + key + ".jpg\"],\"key\":\""
                        + key + "\",\"remark\":\"\"}");
            } else if (row instanceof FormElementPickerSingleViewHolder) {
                // Opens the single-choice dialog and picks its first item. For the exterior
                // paint_condition row this yields the "Good" asserted after submit.
                row.itemView.findViewById(R.id.formElementValue).performClick();
                androidx.appcompat.app.AlertDialog pick = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
                pick.getListView().performItemClick(null, 0, 0);
            } else if (row instanceof FormElementPickerDateViewHolder) {
                // Opens the date picker and accepts the date it offers. The first test then
                // expects test_drive_time to start with today's date.
                row.itemView.findViewById(R.id.formElementValue).performClick();
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (row instanceof FormElementPickerMultiViewHolder) {
                row.itemView.findViewById(R.id.formElementlabel).performClick();
                // The multi-select picker is a DialogFragment tagged "MultipleSelectionDialog", so
                // the code waits for the fragment and then for its option list view.
                DialogFragment dialog = Waits.until(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MultipleSelectionDialog"));
                ViewGroup options = Waits.until(() -> dialog.getView() == null ? null : dialog.getView().findViewById(R.id.optionitems));
                View first = options.getChildAt(0);
                // The first option is either a RadioGroup, whose first button is checked, or a
                // CheckBox, which is ticked.
                if (first instanceof RadioGroup) {
                    ((RadioButton) ((RadioGroup) first).getChildAt(0)).setChecked(true);
                } else {
                    ((CheckBox) first).setChecked(true);
                }
                dialog.getView().findViewById(R.id.button_done).performClick();
            } else if (row.itemView.findViewById(R.id.formElementValue) instanceof EditText) {
                ((EditText) row.itemView.findViewById(R.id.formElementValue)).setText(key == null ? "Fine" : TYPED.getOrDefault(key, "Fine"));
            }
            // Drains the main looper after each row so that dialog dismissals and value updates
            // finish before the next row is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView rows(Fragment screen) {
        // The form's RecyclerView sits inside DynamicFormRecyclerView. The wait ensures the
        // adapter is attached and holds at least one row before any position is used.
        RecyclerView rows = ((DynamicFormRecyclerView) screen.getView().findViewById(R.id.dynamic_form_recycler_container)).getRecyclerView();
        Waits.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** The form's row at position, scrolled to and laid out. */
    private static RecyclerView.ViewHolder row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. So
        // the code scrolls there and forces measure and layout at 480 by 800 on each retry, until
        // the holder is bound.
        rows.scrollToPosition(position);
        return Waits.until(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            return rows.findViewHolderForAdapterPosition(position);
        });
    }

    /** The screen's row of api_key key. */
    private static RecyclerView.ViewHolder row(Fragment screen, String key) {
        RecyclerView rows = rows(screen);
        List<BaseFormElement> elements = ((FormAdapter) rows.getAdapter()).getDataset();
        for (int position = 0; position < elements.size(); position++) {
            // Returns the first row whose api key matches. Calling equals on key tolerates
            // elements with a null api key.
            if (key.equals(elements.get(position).getApikey())) {
                return row(rows, position);
            }
        }
        // Fails the test if no row of the form has this api key.
        throw new AssertionError("no row " + key);
    }

    /** Opens each section from the dashboard, fills it and saves it; back on the dashboard its tick shows. */
    private void valueSections(int... sections) throws InterruptedException {
        for (int section : sections) {
            // Each section starts and ends on the dashboard. Waiting for it at the end confirms
            // that the save navigated back before the next section's button is looked up.
            Fragment dashboard = at(R.id.valuationDashBoard);
            tap(dashboard.getView().findViewById(SECTIONS[section][0]));
            Fragment screen = at(SECTIONS[section][1]);
            fill(screen);
            tap(screen.getView().findViewById(R.id.submitdata));
            at(R.id.valuationDashBoard);
        }
    }

    /** Fills the basic details on screen and submits them; the lead's dashboard opens. */
    private String basicDetails() throws InterruptedException {
        Fragment basic = at(R.id.basicDetails);
        fill(basic);
        tap(basic.getView().findViewById(R.id.submitdata));
        Fragment dashboard = at(R.id.valuationDashBoard);
        // The lead id comes from the dashboard fragment's "leadId" argument, so it also works for
        // a direct valuation that has no id until submit.
        return dashboard.getArguments().getString("leadId");
    }

    @Test
    public void anAssignedLeadValuedEndToEndReachesTheBackendAndIsCompleted() throws InterruptedException {
        String leadId = startFirstAssignedLead();
        valueSections(0, 1, 2, 3, 4, 5, 6);
        // Reopened, documents shows both photos and test drive its date; both are saved again.
        tap(at(R.id.valuationDashBoard).getView().findViewById(R.id.document));
        Fragment documents = at(R.id.documents);
        for (String photo : new String[]{"rc_image", "insurance_image"}) {
            // ticimage is visible on each reopened photo row, showing that the saved document
            // photos were reloaded.
            assertEquals(photo, View.VISIBLE, row(documents, photo).itemView.findViewById(R.id.ticimage).getVisibility());
        }
        tap(documents.getView().findViewById(R.id.submitdata));
        tap(at(R.id.valuationDashBoard).getView().findViewById(R.id.testDrive));
        // The pattern ends in a space, so the prefix check needs the date followed by a space,
        // which rules out a different date that merely begins alike.
        String today = new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(new Date());
        Fragment testDrive = at(R.id.testDrive);
        assertTrue(((EditText) row(testDrive, "test_drive_time").itemView.findViewById(R.id.formElementValue)).getText().toString().startsWith(today));
        tap(testDrive.getView().findViewById(R.id.submitdata));
        // Submits all seven saved sections together with the basic details.
        tap(at(R.id.valuationDashBoard).getView().findViewById(R.id.submitAll));

        AlertDialog done = alert();
        assertEquals("Valuation submitted successfully", shadowOf(done).getMessage());
        Map<String, Object> valuation = BackendStandIn.list(BackendStandIn.state(), "valuations").get(0);
        assertEquals(leadId, BackendStandIn.text(valuation, "lead_id"));
        // The basic section's customer_name must match the lead's cus_name, so the basic details
        // were filled from the assigned lead rather than typed.
        assertEquals(BackendStandIn.text(lead(leadId), "cus_name"), BackendStandIn.text((Map<String, Object>) valuation.get("basic"), "customer_name"));
        assertEquals(TYPED.get("chassis_number"), BackendStandIn.text((Map<String, Object>) valuation.get("documents"), "chassis_number"));
        assertEquals("Good", BackendStandIn.text((Map<String, Object>) valuation.get("exterior"), "paint_condition"));
        assertEquals("Fine", BackendStandIn.text((Map<String, Object>) valuation.get("test_drive"), "test_drive_remarks"));
        assertTrue(BackendStandIn.text((Map<String, Object>) valuation.get("test_drive"), "test_drive_time").startsWith(today));
        assertTrue(valuation.get("documents").toString().contains("rc_image.jpg"));
        assertTrue(valuation.get("documents").toString().contains("insurance_image.jpg"));
        // Video rows are filled with a .jpg URL by fill, so the under-the-hood section carries
        // "engine_video.jpg".
        assertTrue(valuation.get("under_the_hood").toString().contains("engine_video.jpg"));
        // The backend marks the valued lead completed when its valuation arrives.
        assertEquals("completed", BackendStandIn.text(lead(leadId), "status"));

        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        at(R.id.homeScreen);
        // Once the lead is completed and the dialog is dismissed, the lead's locally stored basic
        // details are empty.
        assertEquals("", SqliteAdapterForDML.DML_INSTANCE.getBasicDetails(home, leadId));
        assertEquals("7", shown(R.id.assigned_leads_count));
        // These counts are what the home screen shows after this test's submission, starting from
        // the data BackendStandIn.reset loads.
        assertEquals("4", shown(R.id.completed_leads_count));
    }

    private String shown(int id) {
        // Waits until the view exists and is visible, then returns its text. Until then it returns
        // null so that the wait continues.
        return Waits.until(() -> {
            TextView view = home.findViewById(id);
            return view != null && view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
        });
    }

    @Test
    public void aDirectValuationCreatesALead() throws InterruptedException {
        tap(home.findViewById(R.id.direct_valuation));
        // A direct valuation has no lead until the basic details are submitted, and the new lead's
        // id comes back through the dashboard's arguments.
        String leadId = basicDetails();

        Map<String, Object> lead = lead(leadId);
        // The created lead belongs to the logged-in user and is marked as a direct assignment.
        assertEquals("valuator1", lead.get("owner"));
        assertEquals("Direct Assign", lead.get("lead_cre_type"));
        assertEquals("9876501234", lead.get("cus_mobile"));
        assertEquals("Pune", lead.get("city_name"));
        assertTrue(SqliteAdapterForDML.DML_INSTANCE.getBasicDetails(home, leadId).contains("\"customer_mobile\":\"9876501234\""));
        // The local store records that this lead came from a direct valuation.
        assertEquals("yes", SqliteAdapterForDML.DML_INSTANCE.getDirectValuation(home, leadId));
    }

    @Test
    public void aDirectValuationRefusedForAnExpiredSessionStoresNothingAndCanBeSentAgain() throws InterruptedException {
        tap(home.findViewById(R.id.direct_valuation));
        Fragment basic = at(R.id.basicDetails);
        fill(basic);
        // The token is replaced after filling the form, so only the submit call carries the
        // expired session.
        CommonMethods.setValueAgainstKey(home, "access_token", "expired");
        tap(basic.getView().findViewById(R.id.submitdata));

        assertEquals(Constants.LOGOUT_ALERT, shadowOf(alert()).getMessage());
        // The submit button stays visible so that the same details can be sent again.
        assertEquals(View.VISIBLE, basic.getView().findViewById(R.id.submitdata).getVisibility());
        // The offline table is empty, so the refused request was not queued for a later retry.
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(home).getReadableDatabase(),
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE));
    }

    /** Opens the first assigned lead's basic details and submits them; its id. */
    private String startFirstAssignedLead() throws InterruptedException {
        tap(home.findViewById(R.id.assigned_leads));
        RecyclerView list = at(R.id.assignedLeads).getView().findViewById(R.id.assignedLead_ListView);
        RecyclerView.ViewHolder first = Waits.until(() -> list.findViewHolderForAdapterPosition(0));
        // Non-digits are stripped from the label, so a label such as "#123" yields "123" to match
        // the dashboard's leadId argument.
        String leadId = ((TextView) first.itemView.findViewById(R.id.lead_id)).getText().toString().replaceAll("\\D", "");
        tap(first.itemView.findViewById(R.id.valuateNow));
        // Submitting basic details for an assigned lead must open the dashboard of that same lead.
        assertEquals(leadId, basicDetails());
        return leadId;
    }

    @Test
    public void theDashboardTicksASavedSectionAndRefusesSubmitWhileOneIsMissing() throws InterruptedException {
        startFirstAssignedLead();
        valueSections(1);

        View dashboard = at(R.id.valuationDashBoard).getView();
        // A saved section's tick uses ic_tick_blue, while an unsaved section's tick has no
        // background at all.
        assertEquals(R.drawable.ic_tick_blue, shadowOf(dashboard.findViewById(R.id.exterior_tick).getBackground()).getCreatedFromResId());
        assertNull(dashboard.findViewById(R.id.document_tick).getBackground());
        tap(dashboard.findViewById(R.id.submitAll));
        // With a section missing, submit only shows a toast and sends nothing.
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStandIn.list(BackendStandIn.state(), "valuations").isEmpty());
    }

    @Test
    public void aLeadWithoutStoredBasicDetailsIsNotSentInPart() throws InterruptedException {
        String leadId = startFirstAssignedLead();
        valueSections(0, 1, 2, 3, 4, 5, 6);
        // A single space is not empty, so the details exist locally but are blank. Submit must
        // treat them as missing, not send the sections without them.
        SqliteAdapterForDML.DML_INSTANCE.update(home, "basic_details", " ", leadId); // as the dashboard seeds it

        View dashboard = at(R.id.valuationDashBoard).getView();
        tap(dashboard.findViewById(R.id.submitAll));
        assertEquals("Please fill all fields", shadowOf(alert()).getMessage());
        // The submit button stays available after the refusal.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.submitAll).getVisibility());
        assertTrue(BackendStandIn.list(BackendStandIn.state(), "valuations").isEmpty());
    }

    @Test
    public void aLeadNoLongerAssignedIsDroppedOnSubmit() throws InterruptedException {
        String leadId = startFirstAssignedLead();
        valueSections(0, 1, 2, 3, 4, 5, 6);
        // Changing owner in the backend's lead map makes the lead belong to another user before
        // submit.
        lead(leadId).put("owner", "valuator2"); // reassigned meanwhile

        tap(at(R.id.valuationDashBoard).getView().findViewById(R.id.submitAll));
        AlertDialog dropped = alert();
        assertEquals("Lead is no longer assigned to you", shadowOf(dropped).getMessage());
        // A lead refused as no longer assigned loses its stored basic details, and no valuation is
        // recorded.
        assertEquals("", SqliteAdapterForDML.DML_INSTANCE.getBasicDetails(home, leadId));
        assertTrue(BackendStandIn.list(BackendStandIn.state(), "valuations").isEmpty());
        dropped.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        at(R.id.homeScreen);
    }
}
