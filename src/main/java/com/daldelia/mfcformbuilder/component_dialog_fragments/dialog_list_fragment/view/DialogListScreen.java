/*
 * Shows a searchable list of choices for one form element in a dialog and reports the picked item
 * back to the form. onCreateView binds the views, then observes the activity-scoped metadata
 * ViewModel; each metadata emission checks connectivity when the element needs an API call, starts
 * a fetch through a dialog-scoped data ViewModel, and sets the title. A successful response goes
 * through filterData to the string-array or object-array path, and both end in setAdapter, which
 * rebuilds mDataList and the RecyclerView adapter. A click stores the choice in DataStore, tells
 * the ReloadListener, posts a CallBackData on EventBus and dismisses the dialog. While attached,
 * the dialog also receives APICallBackEvent over EventBus, hides the progress bar and shows error
 * text by response code.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.adapter.DialogListScreenAdapter;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListMetaDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.ListTextValue;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is registered on EventBus from onAttach to onDetach, so apiCalled only runs in that
 * window.
 */
public class DialogListScreen extends BaseDialogFragment {
    public static final String TAG = DialogListScreen.class.getSimpleName();

    private TextView titleId;
    /**
     * Api key of the form element, set from metadata and sent as the id of every CallBackData this
     * dialog posts.
     */
    private String type;
    private DialogListScreenAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Full unfiltered list built by setAdapter; the search filter always reads from it, so
     * narrowing and then widening the query restores hidden rows.
     */
    private List<ListTextValue> mDataList;
    private ProgressBar progressBar;
    private TextView noDataFound;
    private ReloadListener mReloadListener;
    /**
     * Position of the form element taken from the metadata, passed back to the ReloadListener when
     * an item is clicked.
     */
    private int mPosition;
    /**
     * Read from the "base_url" shared preference in initUI and handed to the data ViewModel for
     * each fetch.
     */
    private String BASE_URL;
    /**
     * Latest metadata emission; checkInternet, populateUI and apiCalled all read this field, so it
     * must be assigned before any of them runs.
     */
    private DialogListMetaData dialogListModel;


    /**
     * The listener is kept for item clicks so the caller can update the form element at mPosition.
     */
    public DialogListScreen(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    /**
     * With this constructor mReloadListener stays null and clicks skip the updateValue call.
     */
    public DialogListScreen() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_list_screen, container, false);

        // initUI must run first because the metadata observer uses progressBar, titleId and
        // noDataFound as soon as it fires.
        initUI(view);
        setComponentMetaDataViewModel();

        return view;
    }

    private void setComponentMetaDataViewModel() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so this dialog sees the metadata instance the host set on the
        // shared ViewModel.
        DialogListMetaDataViewModel dialogListMetaDataViewModel = new ViewModelProvider(requireActivity()).get(DialogListMetaDataViewModel.class);

        // Tied to the view lifecycle; every new metadata value triggers a fresh fetch and redraw.
        dialogListMetaDataViewModel.getDialogListModelMutableLiveData().observe(getViewLifecycleOwner(), dialogListViewModel -> {
            // Stored before checkInternet because that method reads the field, not the lambda
            // argument.
            dialogListModel = dialogListViewModel;

            // When offline, checkInternet has already shown the load error, so the title and saved
            // value are not set.
            if (!checkInternet()) {
                return;
            }

            getData(dialogListViewModel);
            mPosition = dialogListViewModel.getPosition();
            type = dialogListViewModel.getFormElementDialogList().getApikey();
            populateUI();
        });
    }

    private void getData(DialogListMetaData dialogListViewModel) {
        if (getActivity() == null) {
            return;
        }
        DialogListDataViewModel viewModel = new ViewModelProvider(this).get(DialogListDataViewModel.class);

        // The data ViewModel is scoped to this dialog, so each dialog instance gets its own while
        // the activity-scoped ViewModels, including the metadata one observed above, are kept.
        progressBar.setVisibility(View.VISIBLE);

        // The result is handed to filterData with the dialogListModel field, which holds the
        // latest metadata; a null or unsuccessful result shows the load error instead.
        viewModel.getDialogListModelMutableLiveData(dialogListViewModel, BASE_URL).observe(getViewLifecycleOwner(), data -> {
            if (data != null && data.isSuccess()) {
                filterData(data, dialogListModel);
            } else {
                setAdapterNoData(getString(R.string.data_load_error));
            }
        });
    }

    private void initUI(View view) {
        if (getActivity() == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.list_view);

        // Lets the RecyclerView skip re-measuring its own size when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        titleId = view.findViewById(R.id.titleid);
        noDataFound = view.findViewById(R.id.no_item_found);
        progressBar = view.findViewById(R.id.progressBar);
        EditText editTextSearch = view.findViewById(R.id.searchBar);

        BASE_URL = AppSharedPreference.getInstance().loadStringPreference("base_url", getActivity());

        //Add TextChangeListener to update the list
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Filter available/setAdapterData list from given String char
                filter(editable.toString());
            }
        });
    }

    /**
     * This Method filter the data and update the list
     * as per the filter available
     *
     * @param text is the filter keyword
     */
    private void filter(String text) {
        // Nothing is filtered before data has loaded or when the list is empty.
        if (mDataList == null || mDataList.size() == 0)
            return;
        List<ListTextValue> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (ListTextValue s : mDataList) {
            // Case-insensitive substring match, e.g. "ab" keeps "Cabin"; an empty query matches
            // every item and shows the full list again.
            if (s.getText().toLowerCase().contains(text
                    .toLowerCase())) {
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        adapter.updateList(filterdNames);
    }

    private boolean checkInternet() {
        if (getActivity() == null) {
            return false;
        }
        // Elements that do not call an API skip the connectivity check entirely and always pass.
        boolean isInternetReq = dialogListModel.getFormElementDialogList().getDialogListDataParams().isApi_call();
        if (!isInternetReq) {
            return true;
        }
        // Both dialog button callbacks close this list dialog; the method returns true only when
        // isOnline reports a connection.
        if (InternetCheck.getInstance().isOnline(getContext(), new InternetCheckCallBack() {

            @Override
            public void internetCheckedDialogPositive() {
                dismissDialog();
            }

            @Override
            public void internetCheckedDialogNeutral() {
                dismissDialog();
            }
        })) {
            return true;
        }
        // Offline result: the no-data view shows the load error and the caller stops.
        setAdapterNoData(getActivity().getString(R.string.data_load_error));
        return false;
    }

    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the title and stores the element's current value under the full adapter source, so
     * DataStore holds a last selection even before the user picks.
     */
    private void populateUI() {
        //set Title
        titleId.setText(dialogListModel.getFormElementDialogList().getTitle());

        String lastSelectedItem = dialogListModel.getFormElementDialogList().getValue();
        saveSelectedValue(dialogListModel.getFormElementDialogList().getDialogListDataParams().getAdapterSource(), lastSelectedItem);
    }

    /**
     * Each missing piece of metadata or response ends with nothing_to_show. response_data maps an
     * adapter source to a data type, e.g. {"items":"string_array"} with adapterSource "items"
     * routes to setStringArrayAdapter. Any other type string matches neither branch, and the list
     * is left as it is.
     */
    private void filterData(DialogListResponseData dialogListAPIResponseData, DialogListMetaData dialogListModel) {
        if (getActivity() == null) {
            return;
        }
        if (dialogListModel == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        if (dialogListAPIResponseData == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }

        DialogListParamsData dialogListParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();
        if (dialogListParamsData == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }

        String adapterSource = dialogListParamsData.getAdapterSource();
        if (adapterSource == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }

        JsonObject responseType = dialogListParamsData.getResponse_data();
        if (responseType == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }

        if (responseType.get(adapterSource) == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }

        String dataType = responseType.get(adapterSource).getAsString();
        if (dataType.equalsIgnoreCase("string_array")) {
            setStringArrayAdapter(dialogListAPIResponseData, dialogListModel);
        } else if (dataType.equalsIgnoreCase("json_object_array")) {
            setJsonObjectArrayAdapter(dialogListAPIResponseData, dialogListModel);
        }
    }

    /**
     * Builds rows from an array of JSON objects, either taken directly from the response or found
     * under a key of a top-level object.
     */
    private void setJsonObjectArrayAdapter(DialogListResponseData dialogListAPIResponseData, DialogListMetaData dialogListModel) {
        if (getActivity() == null) {
            return;
        }
        JsonArray jsonElements = null;

        DialogListParamsData dialogListParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();

        String adapterSource = dialogListParamsData.getAdapterSource();

        JsonObject responseType = dialogListParamsData.getResponse_data();

        if (responseType == null || responseType.get(adapterSource) == null) {
            setAdapterNoData(getString(R.string.nothing_to_show));
            return;
        }

        // A dotted adapter source marks the array as nested inside a response object.
        boolean flag = adapterSource.contains(".");

        // The nested path is only tried when the raw response text starts with "{"; otherwise the
        // whole response is parsed as an array.
        if (flag && dialogListAPIResponseData.getResponse().startsWith("{")) {
            JsonObject JsonObject = new JsonParser().parse(dialogListAPIResponseData.getResponse()).getAsJsonObject();
            if (JsonObject == null) {
                setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                return;
            }

            HashMap<String, Object> map = null;
            try {
                // Only top-level keys are mapped; if parsing fails the map stays null, the loop
                // below finds nothing and the no-data text is shown.
                map = getHashMapFromJson(String.valueOf(JsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Splits on a literal dot, e.g. "result.items" gives ["result","items"]. The first
            // segment that is a non-null top-level key supplies the array, so a response
            // {"result":[...]} uses the "result" value, and "items" goes to setAdapter as the
            // field to read when objects lack text and value.
            String[] splittedString = dialogListParamsData.getAdapterSource().split("\\.");

            if (splittedString.length > 1) {
                for (String s : splittedString) {
                    if (map != null && map.containsKey(s) && map.get(s) != null) {
                        Object json = map.get(s);
                        jsonElements = new JsonParser().parse(String.valueOf(json)).getAsJsonArray();
                        break;
                    }
                }
            }
            if (jsonElements == null) {
                setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                return;
            }
            setAdapter(jsonElements, "json_object_array", adapterSource, splittedString[splittedString.length - 1]);
        } else {
            // No dot, or a non-object response: the whole response must parse as an array and no
            // fallback field name is given.
            jsonElements = new JsonParser().parse(dialogListAPIResponseData.getResponse()).getAsJsonArray();
            setAdapter(jsonElements, "json_object_array", adapterSource, null);
        }
    }

    /**
     * Copies the top-level entries of a JSON object into a map; nested values stay org.json
     * objects, whose string form is JSON text that Gson re-parses in the caller.
     */
    private HashMap<String, Object> getHashMapFromJson(String jsonString) throws JSONException {

        HashMap<String, Object> retMap = new HashMap<>();

        JSONObject jsonObject = new JSONObject(jsonString);

        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.get(key);

            /* .......Storing the key/value in the HashMap......*/
            retMap.put(key, value);
        }
        return retMap;
    }

    /**
     * @param dialogListAPIResponseData response holding the string array
     * @param dialogListModel           meta data of the dialog list
     */
    private void setStringArrayAdapter(DialogListResponseData dialogListAPIResponseData, DialogListMetaData dialogListModel) {
        // The array is read from the last path segment of the adapter source whether or not the
        // source is dotted.
        if (getActivity() == null) {
            return;
        }
        String response = dialogListAPIResponseData.getResponse();

        DialogListParamsData dialogListParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();

        String adapterSource = dialogListParamsData.getAdapterSource();

        JsonObject responseType = dialogListParamsData.getResponse_data();

        if (responseType == null || responseType.get(adapterSource) == null) {
            setAdapterNoData(getString(R.string.nothing_to_show));
            return;
        }
        // E.g. "data.names" becomes "names"; a source without a dot is used whole.
        String lastIndex = adapterSource;
        if (lastIndex.contains(".")) {
            lastIndex = lastIndex.substring(lastIndex.lastIndexOf(".") + 1);
        }

        // When the data is not marked ready to use, the response is an object holding the string
        // array under lastIndex; otherwise the response text is the array itself.
        if (!dialogListAPIResponseData.isDataReadyToUse()) {
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            if (jsonObject == null) {
                setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                return;
            }
            if (jsonObject.get(lastIndex) == null) {
                setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                return;
            }
            setAdapter(jsonObject.get(lastIndex).getAsJsonArray(), "string_array", lastIndex, null);
        } else {
            JsonElement jsonArray = new JsonParser().parse(dialogListAPIResponseData.getResponse());
            if (jsonArray == null || !jsonArray.isJsonArray()) {
                setAdapterNoData(getString(R.string.nothing_to_show));
                return;
            }
            setAdapter(jsonArray.getAsJsonArray(), "string_array", lastIndex, null);
        }
    }


    /**
     * Replaces mDataList and the adapter on every call; adapterSource is the DataStore key for
     * clicks and adapterSourceLastIndex is the fallback text field for object rows.
     */
    private void setAdapter(final JsonArray data, String datatype, String adapterSource, String adapterSourceLastIndex) {

        // Hidden first so an earlier error message does not stay over freshly loaded rows.
        noDataFound.setVisibility(View.GONE);

        if (getActivity() == null) {
            return;
        }

        mDataList = new ArrayList<>();

        if (datatype.equalsIgnoreCase("json_object_array")) {
            /**
             * Following  scenario will get execute when property/json Response is like,
             *
             *{
             *	"(or folder Name)": [ // this data will get iterate in below for loop
             *		{
             *			"(json object)text": "(text)it can also contain or have any data that we want to be showcased to the user And have to generate UI/Row based on this key.",
             *			"(json object)value": "It contain the data we want to show or fill, on checkbox this(data) will get saved inside the database"
             *		}
             *	],
             *	"(property Name like in above case:countyarry)": [
             *	"Static Name on Checkbox, which will be saved inside the database"
             *	]
             *}
             * */
            for (JsonElement da : data) {
                // An object with both "text" and "value" uses them; otherwise the field named by
                // adapterSourceLastIndex becomes the text with an empty value. An object with
                // neither still adds a row with no text set.
                JsonObject singleobj = da.getAsJsonObject();
                ListTextValue listTextValue = new ListTextValue();
                if (singleobj.has("text") && singleobj.has("value")) {
                    String text = singleobj.get("text").getAsString();
                    String value = singleobj.get("value").getAsString();
                    listTextValue.setText(text);
                    listTextValue.setValue(value);
                } else if (singleobj.get(adapterSourceLastIndex) != null) {
                    listTextValue.setText(singleobj.get(adapterSourceLastIndex).getAsString());
                    listTextValue.setValue("");
                }
                mDataList.add(listTextValue);
            }
        } else if (datatype.equalsIgnoreCase("string_array")) {
            // Plain strings become rows whose text is the string and whose value is empty.
            for (int i = 0; i < data.size(); i++) {
                ListTextValue listTextValue = new ListTextValue();
                listTextValue.setValue("");
                listTextValue.setText(data.get(i).getAsString());
                mDataList.add(listTextValue);
            }
        }
        // The click handler reads the item through the current adapter field, which filter updates
        // with the narrowed list, so the position matches what is on screen.
        adapter = new DialogListScreenAdapter(getContext(), mDataList, (view, position) -> {
            String msg = adapter.getItem(position);
            // The key is the adapterSource argument: the last path segment for string arrays and
            // the full source for object arrays.
            saveSelectedValue(adapterSource, msg);

            if (mReloadListener != null) {
                mReloadListener.updateValue(mPosition, msg);
            }
            // Matches the clicked text against the full list ignoring case; when several rows
            // share text, the first one's value is posted.
            for (ListTextValue listTextValue : mDataList) {
                if (listTextValue.getText().equalsIgnoreCase(msg)) {
                    postAction(listTextValue);
                    break;
                }
            }
            // Closes the dialog only after the DataStore, the listener and EventBus have all been
            // updated.
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        // An empty array still gets an adapter, but the nothing_to_show text is displayed over it.
        if (mDataList == null || mDataList.size() == 0)
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
    }


    /**
     * A null message makes the view visible with whatever text it already had.
     */
    private void setAdapterNoData(String message) {
        noDataFound.setVisibility(View.VISIBLE);
        if (message != null)
            noDataFound.setText(message);
    }

    /**
     * this save the req data into the data store for future use
     *
     * @param key   adp name
     * @param value value which have to stored
     */
    private void saveSelectedValue(String key, String value) {
        // Keyed by adapter source in the shared DataStore, so another list using the same source
        // overwrites it.
        DataStore.getInstance().setDialogListLastSelectedValue(key, value);
    }

    /**
     * Posts the row on EventBus with the row text in the value field and the row value in the key
     * field, tagged with this element's api key.
     */
    private void postAction(ListTextValue listTextValue) {
        CallBackData callbackData = new CallBackData();
        callbackData.setValue(listTextValue.getText());
        callbackData.setKey(listTextValue.getValue());

        callbackData.setId(type);
        callbackData.setAction(true);
        EventBus.getDefault().post(callbackData);
    }

    /**
     * Carries one API response to apiCalled; the field is read directly by the subscriber.
     */
    public static class APICallBackEvent {
        DialogListResponseData dialogListResponseData;

        public APICallBackEvent(DialogListResponseData dialogListAPICallback) {
            dialogListResponseData = dialogListAPICallback;
        }
    }

    /**
     * Hides the progress bar for every event, then maps failures to messages: 500 and 503 give
     * server_error, 401 gives the login prompt, other codes give nothing_to_show. A successful
     * response shows nothing here; the rows come from the data ViewModel's observer.
     */
    @Subscribe
    public void apiCalled(APICallBackEvent event) {
        if (getActivity() == null) {
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);
        if (event == null) {
            return;
        }
        DialogListResponseData dialogListResponseData = event.dialogListResponseData;
        if (dialogListResponseData != null && !dialogListResponseData.isSuccess() && !dialogListResponseData.isQueryParameterNotSelected()) {
            int responseCode = dialogListResponseData.getResponseCode();
            switch (responseCode) {
                case 500:
                case 503:
                    setAdapterNoData(getString(R.string.server_error));
                    break;
                case 401:
                    setAdapterNoData(getString(R.string.unauthorized_user_try_login));
                    break;
                default:
                    setAdapterNoData(getString(R.string.nothing_to_show));
            }
        } else if (dialogListResponseData != null && !dialogListResponseData.isSuccess() && dialogListResponseData.isQueryParameterNotSelected()) {
            // A failure caused by an unselected query parameter shows the element's own validation
            // message, falling back to nothing_to_show when it is null or empty.
            String validationMessage = dialogListModel.getFormElementDialogList().getValidationMessage();

            if (validationMessage == null || validationMessage.isEmpty()) {
                setAdapterNoData(getString(R.string.nothing_to_show));
            } else {
                setAdapterNoData(validationMessage);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with onDetach so events stop reaching a detached dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

}
