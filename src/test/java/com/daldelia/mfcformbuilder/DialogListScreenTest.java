/*
 * Robolectric tests that open the dialog list for a model element and check which rows it shows,
 * what a tap reports, and how an online query behaves. Each test builds an element, places its
 * metadata in the activity-scoped view model, and shows DialogListScreen through FragmentUtility.
 * It then polls the list with waitFor until the expected text appears. The last-selected-value
 * store in DataStore is shared between tests and is cleared after each one.
 */
package com.daldelia.mfcformbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListMetaDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;
import com.daldelia.mfcformbuilder.model.FormElementDialogList;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/**
 * The dialog list as its row opens it: the element's metadata goes through the activity's
 * DialogListMetaDataViewModel and DialogListScreen is shown over the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogListScreenTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own set-up host activity and its
     * own updates list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Each pick the screen reports is stored as position, a colon, then the picked text.
     */
    private final List<String> updates = new ArrayList<>();

    @After
    public void tearDown() {
        // DataStore is a single shared instance, so without this a make saved by one test would
        // filter another test's offline rows.
        DataStore.getInstance().resetDialogListLastSelectedValues();
    }

    /**
     * Parses the params into DialogListParamsData and wraps them in a model element with tag 12.
     * The validation message is the text the online test expects when the dependency is unset.
     */
    private DialogListScreen open(String params) {
        FormElementDialogList element = FormElementDialogList.createInstance()
                .setTitle("Model").setApiKey("model").setTag(12)
                .setDialogListDataParams(new Gson().fromJson(params, DialogListParamsData.class));
        element.setValidationMessage("Select the make first");
        return open(element);
    }

    private DialogListScreen open(FormElementDialogList element) {
        // The listener records each pick; the tests read the screen's result only through this
        // list.
        DialogListScreen screen = new DialogListScreen((position, value) -> updates.add(position + ":" + value));
        DialogListMetaData metaData = new DialogListMetaData();
        metaData.setFormElementDialogList(element);
        // Position 2 is handed back to the listener, which is why the pick test expects the 2:
        // prefix.
        metaData.setPosition(2);
        // The screen reads its element from this activity-scoped view model, so the data must be
        // set before the fragment is shown.
        new ViewModelProvider(activity).get(DialogListMetaDataViewModel.class).setDialogListModelMutableLiveData(metaData);
        FragmentUtility.showFragment(screen, DialogListScreen.TAG, false, activity);
        // Running the queued main-thread work commits the fragment transaction and its first
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Retries the check up to 101 times, 50 ms apart (about five seconds). It idles the main
     * looper before each try so that work posted by background loading is applied. The last
     * AssertionError is rethrown.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
    }

    private static List<String> rows(DialogListScreen screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.list_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        // Sorting makes the comparison independent of the order in which the adapter binds rows.
        texts.sort(null);
        return texts;
    }

    @Test
    public void offlineQueryListsTheRowsOfTheSelectedMakeAndAPickFillsTheElement() throws Exception {
        // The make picked in an earlier list is what the "equal" query compares with.
        DataStore.getInstance().setDialogListLastSelectedValue("make", "Maruti");
        // Three offline rows, two of which share the make saved above, so the equal query on make
        // leaves exactly those two models.
        FormElementDialogList element = FormElementDialogList.createInstance()
                .setTitle("Model").setApiKey("model").setTag(12)
                .setDialogListDataParams(new Gson().fromJson("{adapter_source:'model', api_call:false,"
                        + " response_data:{model:'string_array'},"
                        + " offline_conditional_query:[{query_type:'equal', query_data_type:'string', search_val:'make'}]}",
                        DialogListParamsData.class));
        element.getDialogListDataParams().setOfflineDataJsonArray(JsonParser.parseString(
                "[{make:'Honda', model:'City'}, {make:'Maruti', model:'Swift'}, {make:'Maruti', model:'Alto'}]").getAsJsonArray());
        DialogListScreen screen = open(element);

        // The two matching models, compared after sorting.
        waitFor(() -> assertEquals(List.of("Alto", "Swift"), rows(screen)));
        RecyclerView list = screen.requireView().findViewById(R.id.list_view);
        View swift = null;
        // Scans the laid-out children for the wanted row's text view, since child order is not
        // fixed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textView);
            if (text.getText().toString().equals("Swift")) swift = text;
        }
        assertNotNull(swift);
        swift.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap reports exactly once, with position 2 from the metadata.
        assertEquals(List.of("2:Swift"), updates);
        // The picked value is also saved under the element's api key, which is where a dependent
        // list's query would look it up.
        assertEquals("Swift", DataStore.getInstance().getDialogListLastSelectedValue("model"));
    }

    @Test
    public void onlineQueryWaitsForTheFieldItDependsOn() throws Exception {
        // online_query_params names the make; with no make chosen no request is sent and the
        // element's validation message is shown instead.
        DialogListScreen screen = open("{adapter_source:'model', api_call:true, api_name:'get_models',"
                + " request_data:{}, response_data:{model:'string_array'}, online_query_params:['make']}");

        // With the make unset, the empty-state text shows the validation message set in open.
        waitFor(() -> assertEquals("Select the make first",
                ((TextView) screen.requireView().findViewById(R.id.no_item_found)).getText().toString()));
    }

    @Test
    public void onlineQueryFillsFromTheStandIn() throws Exception {
        // The sales-executive picker as basic_ui_metaparams.json defines it, with the token that
        // BasicDetailsUtility puts into its request and the base url FormBuilder stores.
        BackendStandIn.reset();
        // Written before open, because the list starts loading as soon as the fragment is shown.
        AppSharedPreference.getInstance().saveStringPreference("base_url", "https://valuation-apis.vehicle-trade.example/", activity);
        // adapter_source data.text names the field each row shows from the returned objects, and
        // http_status_code_key names where the reply's status code is found.
        DialogListScreen screen = open("{api_name:'api/cpt_4w/sales_executives', request_data:{access_token:'token-valuator1'},"
                + " api_call:true, adapter_source:'data.text', response_data:{'data.text':'json_object_array', http_status_code_key:'status_code'}}");

        // Two names come back from BackendStandIn; they are compared after sorting.
        waitFor(() -> assertEquals(List.of("Meera Iyer", "Sunil Rao"), rows(screen)));
    }
}
