/*
 * Paged RecyclerView adapter that draws one row per assigned lead and wires each row's actions.
 * Rows count as the same item when their auction ids match, and as unchanged when equals holds.
 * bindView fills the text fields and attaches three listeners. One shows the customer address in a
 * popup. One works only online: it prepares the lead through the shared controller, writes a
 * bucket value to SQLite and navigates to basic details. The last opens AssignedLeadDialog with
 * the same controller and this adapter.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl.AssignedLeadsAdapterController;

import timber.log.Timber;

/**
 * This class is an adapter used to generate the list of Assigned Leads data.
 */
public class AssignedLeadsAdapter extends PagedListAdapter<AssignedLeadsData, AssignedLeadsAdapter.MyViewHolder> {
    /**
     * Used for strings, connectivity checks and navigation. The valuate click casts it to
     * FragmentContainerActivity, so it must be one.
     */
    private final Activity activity;

    /**
     * Rewritten on every valuate click, so it holds the id of the most recently valuated lead.
     */
    private String lead_id;
    /**
     * A single controller shared by every row and by every dialog opened from a row.
     */
    private final AssignedLeadsAdapterController controller = new AssignedLeadsAdapterController();


    private static final DiffUtil.ItemCallback<AssignedLeadsData> DIFF_CALLBACK = new DiffUtil.ItemCallback<AssignedLeadsData>() {
        @Override
        public boolean areItemsTheSame(@NonNull AssignedLeadsData oldItem, @NonNull AssignedLeadsData newItem) {
            return oldItem.getAuctionId() == newItem.getAuctionId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AssignedLeadsData oldItem,
                                          @NonNull AssignedLeadsData newItem) {

            return oldItem.equals(newItem);
        }
    };

    AssignedLeadsAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // getCurrentList is null until a list has been submitted, and this returns 0 in that case.
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lead_details_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Timber.i(" item count %s", getItemCount());

        AssignedLeadsData assignedLeadsData;
        // Any exception from getItem skips binding this row instead of ending the list.
        try {

            assignedLeadsData = getItem(position);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A paged list can return null for a placeholder that is not loaded yet. Such rows are
        // left unbound.
        if (assignedLeadsData == null) {
            return;
        }
        bindView(holder, assignedLeadsData);
    }

    private void bindView(MyViewHolder holder, final AssignedLeadsData assignedLeadsData) {

        holder.year.setText(String.valueOf(assignedLeadsData.getVehYear()));
        holder.cityName.setText(CommonMethods.replaceNullWithNA(assignedLeadsData.getCityName()));
        // Produces the lead_id string resource followed by " : " and the numeric id, for example
        // "<lead_id text> : 1234".
        holder.leadId.setText(String.format(activity.getString(R.string.lead_id) + " : %d", assignedLeadsData.getLeadId()));
        holder.contact.setText(CommonMethods.replaceNullWithNA(assignedLeadsData.getCusName()));
        // Make and model are joined by a comma. replaceNullWithNA substitutes for each missing
        // part.
        holder.carName.setText(String.format("%s,%s", CommonMethods.replaceNullWithNA(assignedLeadsData.getVehMake()), CommonMethods.replaceNullWithNA(assignedLeadsData.getVehModel())));
        holder.cusMobNumber.setText(CommonMethods.replaceNullWithNA(assignedLeadsData.getCusMobile()));
        holder.variant.setText(String.format("%s | %d", CommonMethods.replaceNullWithNA(assignedLeadsData.getVehVariant()), assignedLeadsData.getVehYear()));

        String format;

        String followUpDate = assignedLeadsData.getFollowupDate();

        // Falls back to the lead creation date when the follow-up date is missing, empty or has a
        // "0000" year, as in "0000-00-00 00:00:00".
        if (followUpDate == null || followUpDate.isEmpty() || followUpDate.substring(0, 4).equalsIgnoreCase("0000")) {
            followUpDate = assignedLeadsData.getLeadCreDate();
        }

        String followUpSlot = assignedLeadsData.getFollowUpSlot();

        String assignedOn = assignedLeadsData.getAssignedOn();

        // Picks one label for the time row. A follow-up slot shows the day plus the slot; failing
        // that, a non-blank assigned-on value shows that time; otherwise the follow-up or creation
        // date is shown with its time.
        if (!CommonMethods.isNull(followUpSlot)) {
            followUpDate = CommonMethods.setDateFormat(followUpDate, "dd MMM yyyy");
            holder.scheduledText.setText("Scheduled Slot");
            holder.valuation_time.setText(followUpDate + " | " + followUpSlot);
            holder.valuation_time.setSelected(true);
        } else if (assignedOn != null && !assignedOn.trim().isEmpty()) {
            holder.scheduledText.setText("Assigned on");
            followUpDate = CommonMethods.setDateFormat(assignedOn, "dd MMM yyyy | HH:mm ");
            holder.valuation_time.setText(followUpDate);
        } else {
            holder.scheduledText.setText("Scheduled");
            format = CommonMethods.setDateFormat(followUpDate, "dd MMM yyyy | HH:mm ");
            holder.valuation_time.setText(format);
        }


        holder.view_address.setText(R.string.viewAddress);
        // Each tap builds a new popup holding the customer address, and its OK button dismisses
        // it.
        holder.view_address.setOnClickListener(v -> {
            Dialog dialog = new Dialog(v.getContext());
            dialog.setContentView(R.layout.insp_address_popup);
            ((TextView) dialog.findViewById(R.id.ins_address)).setText(assignedLeadsData.getCusAddress());
            dialog.show();
            dialog.findViewById(R.id.okbtn).setOnClickListener(v1 -> dialog.dismiss());
        });


        holder.valuateButton.setOnClickListener(view -> {

            // Offline taps only show an alert, so nothing is written and no navigation happens.
            if (CommonMethods.checkInternetConnection(activity)) {

                // The bucket value comes from stored preferences under "bucket_value" and is saved
                // against this lead.
                String bucket_value = CommonMethods.getStringValueFromKey(activity, "bucket_value");
                lead_id = Integer.toString(assignedLeadsData.getLeadId());
                // All controller and database writes finish before navigation. If the nav host is
                // not found, the writes remain but the screen does not change.
                controller.setJsonData(activity, assignedLeadsData);
                controller.preFillData(activity, assignedLeadsData, lead_id);
                    SqliteAdapterForDML.DML_INSTANCE.update(activity, "bucket", bucket_value, lead_id);
                    NavHostFragment nav = (NavHostFragment) ((FragmentContainerActivity) activity).getSupportFragmentManager().findFragmentById(R.id.app_nav_host);
                    if (nav != null)
                        nav.getNavController().navigate(AssignedLeadsFragmentDirections.actionAssignedLeadsToBasicDetails("assignLeads", lead_id));

            } else {
                CommonMethods.alertMessage(activity, activity.getString(R.string.check_network_connection));
            }
        });

        // Each tap creates a new AssignedLeadDialog. It gets the shared controller and this
        // adapter so its actions can work with the same list.
        holder.moreButton.setOnClickListener(v -> {
            AssignedLeadDialog moreDialog = new AssignedLeadDialog();
            moreDialog.showDialog(activity, assignedLeadsData, controller, this);

        });
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    static
    /*
     This class is used to hold the individual list items in the Assigned Leads
     Adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView year;
        private TextView cityName;
        private TextView contact;
        private TextView leadId;
        private TextView carName;
        public Button valuateButton;
        public Button moreButton;
        public TextView cusMobNumber;
        public TextView valuation_time;
        public TextView view_address;
        private TextView variant;
        public TextView scheduledText;

        public MyViewHolder(View itemView) {
            super(itemView);

            year = itemView.findViewById(R.id.year);
            cityName = itemView.findViewById(R.id.cityName);
            contact = itemView.findViewById(R.id.contact);
            leadId = itemView.findViewById(R.id.lead_id);
            carName = itemView.findViewById(R.id.CarName);
            valuateButton = itemView.findViewById(R.id.valuateNow);
            moreButton = itemView.findViewById(R.id.moreButton);
            cusMobNumber = itemView.findViewById(R.id.cusmobnumber);
            valuation_time = itemView.findViewById(R.id.valuation_time);
            view_address = itemView.findViewById(R.id.mfg_year);
            variant = itemView.findViewById(R.id.variant);
            scheduledText = itemView.findViewById(R.id.textView12);
        }
    }


}
