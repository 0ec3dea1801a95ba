/*
 * Robolectric tests of FormBuilder over one thirteen-element form that is built before each test.
 * Rows are found by tag through the adapter's item ids, values are driven through the real widgets
 * and dialogs, and results are read back with getFormElement. The fuel picker's action shows and
 * hides the CNG row, the tyres' submit opens the tread slider's dialog, and isValidForm stops at
 * the first failing element. Each test gets a fresh activity and form, and the form is destroyed
 * afterwards.
 */
package com.daldelia.mfcformbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo;
import com.daldelia.mfcformbuilder.Utility.NetworkData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component.SeekBarImageDialog;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementDialogList;
import com.daldelia.mfcformbuilder.model.FormElementEditText;
import com.daldelia.mfcformbuilder.model.FormElementImageWithRemarks;
import com.daldelia.mfcformbuilder.model.FormElementImages;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti;
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle;
import com.daldelia.mfcformbuilder.model.FormElementSlider;
import com.daldelia.mfcformbuilder.model.FormElementVideo;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A form built the way the app's FragmentUiBuilder, BasicDetailsUtility and DocumentUtility build
 * theirs, handed to FormBuilder as CommonMethods.buildForm does, in a host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FormBuilderTest {
    /**
     * Shared Gson for parsing option lists, actions and params. It accepts the single-quoted,
     * unquoted-key JSON used throughout.
     */
    private static final Gson GSON = new Gson();

    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private FormBuilder formBuilder;
    /**
     * Every element the form reports as changed, in order; the typing test reads the last one.
     */
    private final List<BaseFormElement> changed = new ArrayList<>();

    /**
     * Turns a JSON array of options into OptionsData in the written order, which is the order the
     * pickers list them.
     */
    private static List<OptionsData> options(String json) {
        return GSON.fromJson(json, new TypeToken<List<OptionsData>>() { }.getType());
    }

    @Before
    public void buildForm() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built from an empty attribute set; its inner RecyclerView is the one searched for rows.
        DynamicFormRecyclerView formView = new DynamicFormRecyclerView(activity, Robolectric.buildAttributeSet().build());
        // Tall enough that every row is laid out at once.
        activity.setContentView(formView, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 8000));
        recyclerView = formView.getRecyclerView();
        // changed::add is the value-change callback the form calls.
        formBuilder = new FormBuilder(activity, formView, changed::add);

        List<BaseFormElement> elements = new ArrayList<>();
        // Type 0 gives a header row, the first holder in the holder list below.
        elements.add(FormElementEditText.createInstance().setTitle("Vehicle").setTag(10).setType(0));
        // Required, with a regex of two letters, two digits, one or two letters and four digits:
        // KA01AB1234 passes and KA-1 fails.
        FormElementEditText registration = FormElementEditText.createInstance().setTitle("Registration number")
                .setRequired(true).setTag(11).setValidationMessage("Invalid registration number")
                .setValidationRegex("^[A-Z]{2}[0-9]{2}[A-Z]{1,2}[0-9]{4}$").setInputType("text");
        registration.setApikey("registration_number");
        elements.add(registration);
        // Options are index 0 Petrol, 1 Diesel, 2 CNG. Picking CNG posts SHOW and picking Petrol
        // or Diesel posts HIDE to the elements listening on fuel.
        FormElementPickerSingle fuel = FormElementPickerSingle.createInstance().setTitle("Fuel")
                .setOptions(options("[{text:'Petrol',value:'1'},{text:'Diesel',value:'2'},{text:'CNG',value:'3'}]"))
                .setHint("--select--").setTag(12).setAction(GSON.fromJson("{action:true, type:'ITEM_SELECTED', action_id:'fuel',"
                        + " events:[{value:'CNG', post_event:'SHOW'}, {value:'Petrol,Diesel', post_event:'HIDE'}]}", Action.class));
        fuel.setApikey("fuel");
        elements.add(fuel);
        FormElementEditText cngKit = FormElementEditText.createInstance().setTitle("CNG kit number").setTag(13);
        // receivers_id fuel makes this row react to the fuel events.
        cngKit.setActions(GSON.fromJson("{receivers_id:['fuel']}", Action.class));
        // Starts hidden until the fuel action shows it.
        cngKit.setDefalutHidden(true);
        elements.add(cngKit);
        // Required date in dd/MM/yyyy. It comes after the registration, so validation never
        // reaches it while the registration is empty.
        elements.add(FormElementPickerDate.createInstance().setTitle("Registration date").setRequired(true)
                .setHint("--select--").setDateFormat("dd/MM/yyyy").setEditable(true).setTag(14));
        // Type 8 becomes a time picker row, as the holder list shows.
        elements.add(FormElementEditText.createInstance().setTitle("Inspection time").setTag(15).setType(8));
        // Type 11 becomes a switch row.
        elements.add(FormElementEditText.createInstance().setTitle("Accidental").setTag(16).setType(11));
        // Submitting the tyres opens the next dialog, the tread slider's.
        elements.add(FormElementPickerMulti.createInstance().setTitle("Tyres").setapikey("tyres")
                .setOptions(options("[{text:'All ok',value:'ok',all_ok:true},{text:'Worn',value:'worn'}]")).setValue("")
                .setTag(17).setLead_id("L1").setAction(GSON.fromJson("{action:true, type:'ON_SUBMIT', action_id:'tyres',"
                        + " events:[{value:'next', post_event:'SHOW_NEXT'}]}", Action.class)));
        // The stored value already holds one url and a remark, which the dialog shows.
        elements.add(FormElementImageWithRemarks.createInstance().setTitle("Front").setapikey("front").setTag(18)
                .setValue("{\"urls\":[\"https://s3-ap-south-1.amazonaws.com/b/front.jpg\"],\"remark\":\"Dent\"}"));
        elements.add(FormElementImages.createInstance().setTitle("RC").setapikey("rc").setLeadID("L1").setTag(19));
        elements.add(FormElementVideo.createInstance().setTitle("Engine video").setapikey("video").setTag(20)
                .setValue("{\"urls\":[\"https://s3-ap-south-1.amazonaws.com/b/engine.mp4\"]}"));
        // Listens on tyres, so the tyres' SHOW_NEXT opens this slider's dialog after submit.
        elements.add(FormElementSlider.createInstance().setTitle("Tread").setapikey("tread").setTag(21)
                .setActions(GSON.fromJson("{receivers_id:['tyres']}", Action.class)));
        // The picker hint becomes the row's hint text.
        elements.add(FormElementDialogList.createInstance().setTitle("Make").setApiKey("make").setTag(22)
                .setDialogListDataParams(GSON.fromJson("{adapter_source:'make', api_call:true, api_name:'get_makes'}",
                        DialogListParamsData.class)).setPickerHint("Select make"));

        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        NetworkData networkData = new NetworkData();
        networkData.setBaseurl("https://valuation-apis.vehicle-trade.example/");
        configurationInfo.setNetworkData(networkData);
        configurationInfo.setBaseFormElements(elements);
        // buildForm takes both the elements and the network data from the configuration.
        formBuilder.buildForm(configurationInfo);
        // Idling lets the adapter lay out every row before the tests look them up.
        idle();
    }

    @After
    public void destroyForm() {
        formBuilder.destroyForm();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int tag) {
        // Rows are looked up by stable item id, which is the element tag. A row that is not laid
        // out gives a null holder here.
        return recyclerView.findViewHolderForItemId(tag).itemView;
    }

    private EditText value(int tag) {
        return row(tag).findViewById(R.id.formElementValue);
    }

    /** Taps the row's title and returns the dialog it opens. */
    private View openDialog(int tag) {
        row(tag).findViewById(R.id.formElementlabel).performClick();
        idle();
        return latestDialog().requireView();
    }

    private androidx.fragment.app.Fragment latestDialog() {
        // Keeps the last DialogFragment in the manager's list, so the most recently added dialog
        // wins; the result is null when none is shown.
        androidx.fragment.app.Fragment latest = null;
        for (androidx.fragment.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof androidx.fragment.app.DialogFragment) latest = shown;
        }
        return latest;
    }

    private JsonObject json(int tag) {
        // Parses the element's value as a JSON object; a value not in object form throws.
        return JsonParser.parseString(formBuilder.getFormElement(tag).getValue()).getAsJsonObject();
    }

    private void pickFuel(int index) {
        // Tapping the value opens an AlertDialog list whose indexes follow the options order.
        value(12).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list dispatches a click for that position without needing a view.
        dialog.getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void everyElementTypeBuildsItsRow() {
        // Collects holder class names in adapter order, one per element.
        List<String> holders = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            holders.add(recyclerView.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        assertEquals(List.of("FormElementHeader", "FormElementEditTextViewHolder", "FormElementPickerSingleViewHolder",
                "FormElementEditTextViewHolder", "FormElementPickerDateViewHolder", "FormElementPickerTimeViewHolder",
                "FormElementSwitchViewHolder", "FormElementPickerMultiViewHolder", "FormElementImageWithRemarksViewHolder",
                "FromElementImageViewHolder", "FormElementVideoViewHolder", "FormElementSliderViewHolder",
                "FormElementDialogListViewHolder"), holders);
        assertEquals("Vehicle", ((TextView) row(10).findViewById(R.id.formElementTitle)).getText().toString());
        // The dialog list row shows its picker hint.
        assertEquals("Select make", ((TextView) row(22).findViewById(R.id.formElementValue)).getHint().toString());
        // The video row shows its tick for the stored url and hands the value back unchanged.
        assertEquals(View.VISIBLE, row(20).findViewById(R.id.ticimage).getVisibility());
        assertTrue(formBuilder.getFormElement(20).getValue().contains("engine.mp4"));
        // A default-hidden element's row starts hidden.
        assertEquals(View.GONE, row(13).findViewById(R.id.parent_layout).getVisibility());
    }

    @Test
    public void typingAndPickingSetTheValuesGetValueReturns() {
        // Setting the text runs the row's watcher, which stores the value and reports the element.
        value(11).setText("KA01AB1234");
        assertEquals("KA01AB1234", formBuilder.getFormElement(11).getValue());
        assertEquals(11, changed.get(changed.size() - 1).getTag());

        value(14).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // No future date: the picker stops at today.
        assertTrue(datePicker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // DatePicker months count from 0, so month 0 is stored as 01.
        datePicker.updateDate(2020, 0, 15);
        // Confirming runs the date callback, which formats with dd/MM/yyyy and writes the result
        // to both the element and the field.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15/01/2020", formBuilder.getFormElement(14).getValue());
        assertEquals("15/01/2020", value(14).getText().toString());

        value(15).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:30 is formatted in 12-hour form with AM/PM, giving 02:30 PM.
        timePicker.updateTime(14, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("02:30 PM", formBuilder.getFormElement(15).getValue());

        ((SwitchCompat) row(16).findViewById(R.id.formElementSwitch)).setChecked(true);
        idle();
        // The checked switch stores the string true.
        assertEquals("true", formBuilder.getFormElement(16).getValue());

        // Index 1 in the fuel options is Diesel.
        pickFuel(1);
        assertEquals("Diesel", formBuilder.getFormElement(12).getValue());
        assertEquals("Diesel", value(12).getText().toString());
    }

    @Test
    public void isValidFormStopsAtTheFirstEmptyMandatoryElement() {
        // Validation meets the empty registration first and stops there.
        assertFalse(formBuilder.isValidForm());
        // Lets the updates posted by validation apply before the flags are read.
        idle();
        assertFalse(formBuilder.getFormElement(11).isValid());
        // The empty mandatory date after it is not reached.
        assertTrue(formBuilder.getFormElement(14).isValid());
    }

    @Test
    public void aValueThatFailsTheRegexShowsItsMessageAndFailsTheForm() {
        // Filling the date leaves the registration as the only field deciding validity.
        formBuilder.getFormElement(14).setValue("15/01/2020");
        // KA-1 fails the regex, so the field shows the element's message as its error.
        value(11).setText("KA-1");
        assertEquals("Invalid registration number", value(11).getError().toString());
        assertFalse(formBuilder.isValidForm());

        // KA01AB1234 splits as KA, 01, AB, 1234 and matches, so the error clears and the form
        // passes.
        value(11).setText("KA01AB1234");
        assertNull(value(11).getError());
        assertTrue(formBuilder.isValidForm());
    }

    @Test
    public void theFuelActionShowsAndHidesItsReceiver() {
        // Index 2 is CNG, whose SHOW event reveals the kit row.
        pickFuel(2);
        assertEquals(View.VISIBLE, row(13).findViewById(R.id.parent_layout).getVisibility());
        value(13).setText("KIT-42");

        // Petrol posts HIDE, and hiding also clears the kit number typed before.
        pickFuel(0);
        assertEquals(View.GONE, row(13).findViewById(R.id.parent_layout).getVisibility());
        assertEquals("", formBuilder.getFormElement(13).getValue());
    }

    @Test
    public void aLabelTapReachesTheCallersListener() {
        List<String> clicked = new ArrayList<>();
        RecyclerView labels = new RecyclerView(activity);
        activity.setContentView(labels);
        // The cast gives the method reference the LabelClicklistner target type, which selects
        // that constructor. This form lives in a plain RecyclerView.
        FormBuilder labelForm = new FormBuilder(activity, labels, (LabelClicklistner) clicked::add);
        List<BaseFormElement> elements = new ArrayList<>();
        // Type 13 builds a label row whose tap reports its title.
        elements.add(FormElementEditText.createInstance().setTitle("Test drive").setTag(10).setType(13));
        labelForm.addFormElements(elements);
        idle();

        // The whole item view takes the tap, not only a title view.
        labels.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("Test drive"), clicked);
        labelForm.destroyForm();
    }

    @Test
    public void theMultiPickerTakesOptionsAndRemarksAndItsSubmitShowsTheNextDialog() {
        View dialog = openDialog(17);
        LinearLayout options = dialog.findViewById(R.id.optionitems);
        // The children follow the options: all ok first, worn second.
        CheckBox allOk = (CheckBox) options.getChildAt(0);
        CheckBox worn = (CheckBox) options.getChildAt(1);
        EditText remarks = dialog.findViewById(R.id.editremarks);
        worn.setChecked(true);
        // Checking a non-ok option shows the remarks field.
        assertEquals(View.VISIBLE, remarks.getVisibility());
        // "All ok" clears the other options and hides the photos and remarks.
        allOk.setChecked(true);
        assertFalse(worn.isChecked());
        assertEquals(View.GONE, remarks.getVisibility());
        // In the other direction, checking another option unchecks all ok.
        worn.setChecked(true);
        assertFalse(allOk.isChecked());
        remarks.setText("Cut on the sidewall");
        dialog.findViewById(R.id.button_done).performClick();
        idle();

        // The stored value lists option texts, not value codes: Worn rather than worn.
        assertEquals("[\"Worn\"]", json(17).get("value").toString());
        assertEquals("Cut on the sidewall", json(17).get("remarks").getAsString());
        // The tick shows that the row now has a value.
        assertEquals(View.VISIBLE, row(17).findViewById(R.id.ticimage).getVisibility());
        // The tyres' ON_SUBMIT action shows the tread slider's SeekBarImageDialog next.
        assertTrue(latestDialog() instanceof SeekBarImageDialog);
        View slider = latestDialog().requireView();
        ((SeekBar) slider.findViewById(R.id.bubbleSeekbar)).setProgress(40);
        // Done stores the slider's progress of 40 as a one-item array under tyre_value.
        slider.findViewById(R.id.button_done).performClick();
        idle();
        assertEquals("[40]", json(21).get("tyre_value").toString());
        assertEquals(View.VISIBLE, row(21).findViewById(R.id.ticimage).getVisibility());
    }

    @Test
    public void theImageWithRemarksDialogShowsTheStoredImageAndHandsBackANewRemark() {
        View dialog = openDialog(18);
        EditText remark = dialog.findViewById(R.id.editremarks);
        // The remark is prefilled from the stored value.
        assertEquals("Dent", remark.getText().toString());
        remark.setText("Dent on the bumper");
        dialog.findViewById(R.id.button_done).performClick();
        idle();

        assertEquals("Dent on the bumper", json(18).get("remark").getAsString());
        // The stored url survives the remark edit.
        assertTrue(json(18).get("urls").toString().contains("front.jpg"));
    }
}
