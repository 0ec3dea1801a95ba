/*
 * Binds paged completed-lead items to list rows and sends a row's report link to an in-app web
 * screen. The adapter diffs items by auction id and equality, skips null positions, and leaves all
 * drawing to the holder's bind. bind formats each field and shortens long names. It also wires two
 * clicks: one opens CompletedLeadDialog, and the other checks the system WebView version before
 * opening the report or offering an update.
 */
package com.torvirel.ibbtrade_pro.completed_leads.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.OnSingleClickListener;

import java.text.NumberFormat;
import java.util.Locale;

public class CompletedLeadsAdapter extends PagedListAdapter<CompletedLeadsData, CompletedLeadsAdapter.MyViewHolder> {

    /**
     * Rows are the same item when their auction ids match, and they are redrawn only when equals
     * on CompletedLeadsData reports a difference.
     */
    private static DiffUtil.ItemCallback<CompletedLeadsData> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<CompletedLeadsData>() {
                @Override
                public boolean areItemsTheSame(CompletedLeadsData oldItem, CompletedLeadsData newItem) {
                    return oldItem.getAuctionId() == newItem.getAuctionId();
                }

                @Override

                public boolean areContentsTheSame(CompletedLeadsData oldItem, CompletedLeadsData newItem) {
                    return oldItem.equals(newItem);
                }
            };

    private Activity activity;

    CompletedLeadsAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_leads_adapter, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CompletedLeadsData completeData = getItem(position);
        // With placeholders in use, getItem returns null for positions whose page has not loaded
        // yet, and such rows keep their current contents.
        if (completeData == null)
            return;
        holder.bind(completeData);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView year, cityName, distanceCovered, regNo, carName, leadId, viewRept, variant, carYear, model;
        private Button moreButton;
        private Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);
            this.activity = activity;
            year = view.findViewById(R.id.mfg_year);
            cityName = view.findViewById(R.id.cityName);
            distanceCovered = view.findViewById(R.id.distance_covered);
            regNo = view.findViewById(R.id.lead_id);
            carName = view.findViewById(R.id.CarName);
            leadId = view.findViewById(R.id.reg_no);
            viewRept = view.findViewById(R.id.completeReport);
            variant = view.findViewById(R.id.car_varient);
            carYear = view.findViewById(R.id.model_year);
            model = view.findViewById(R.id.model_name);
            moreButton = view.findViewById(R.id.moreButton);

        }

        /**
         * Sets fresh click listeners on every bind, so a recycled holder never keeps the previous
         * item's handlers.
         */
        protected void bind(CompletedLeadsData completeData) {
            year.setText(CommonMethods.setDateFormat(completeData.getQcApproveTime(),
                    "dd/MM/yyyy"));
            cityName.setText(completeData.getCityName());
            String regNoValue = completeData.getVehRegNo();
            // Blank or whitespace-only registrations show the unregistered text inside the reg_no
            // format.
            if (regNoValue == null || regNoValue.trim().isEmpty()) {
                regNoValue = activity.getString(R.string.unregistered);
            }
            regNo.setText(String.format(activity.getString(R.string.reg_no), regNoValue));
            // Locale.ENGLISH keeps the digits in Western form whatever the device locale. The
            // label is joined to the pattern before formatting.
            leadId.setText(String.format(Locale.ENGLISH, activity.getString(R.string.lead_id) + " : %d", completeData.getLeadId()));
            // Uses Indian digit grouping, so 1234567 is shown as 12,34,567.
            String distance = NumberFormat.getInstance(new Locale("en", "IN")).format(completeData.getKilometer());
            distanceCovered.setText(distance);
            carName.setText(completeData.getVehMake());
            // A name over 10 characters becomes its first 10 characters plus three dots, so a
            // 14-character variant becomes 13 characters. The result is stored back into the item.
            // A later bind gives the same text, because the stored value is still over 10
            // characters and starts with the same 10.
            if (completeData.getVehVariant() != null && completeData.getVehVariant().length() > 10) {
                completeData.setVehVariant(completeData.getVehVariant().substring(0, 10) + "...");
            }
            if (completeData.getVehModel() != null && completeData.getVehModel().length() > 10) {
                completeData.setVehModel(completeData.getVehModel().substring(0, 10) + "...");
            }
            // String.format prints null as the text null, so a missing variant or model shows that
            // word.
            variant.setText(String.format("%s | ", completeData.getVehVariant()));
            model.setText(String.format("%s | ", completeData.getVehModel()));
            carName.setText(completeData.getVehMake());
            carYear.setText(String.valueOf(completeData.getVehYear()));
            // Uses the same test as CompletedLeadDialog.initView, so the button appears only when
            // the dialog has details to show.
            if (completeData.getSales_executive_name() != null && !completeData.getSales_executive_name().isEmpty()
                    && completeData.getSales_executive_number() != null && !completeData.getSales_executive_number().isEmpty())
                moreButton.setVisibility(View.VISIBLE);
            else
                moreButton.setVisibility(View.GONE);

            moreButton.setOnClickListener(view -> {
                CompletedLeadDialog completedLeadDialog = new CompletedLeadDialog();
                completedLeadDialog.showDialog(activity, completeData);
            });
            // Inside the click, the code decides between opening the report directly and first
            // warning that the WebView is outdated.
            viewRept.setOnClickListener(new OnSingleClickListener(view -> {
                final String weburl = completeData.getPdfPath();
                PackageManager pm = activity.getPackageManager();

                try {
                    // Throws if the system WebView package is absent, which falls to the catch and
                    // opens the report.
                    PackageInfo info = pm.getPackageInfo("com.google.android.webview", 0);

                    // The major version is read from versionName up to the first dot, so
                    // "69.0.1" gives 69, which is under 70, and the alert is shown. "0" or
                    // one-character names skip the check. A failed parse falls to the catch and
                    // opens the report.
                    if (!info.versionName.equalsIgnoreCase("0") && info.versionName.length() >= 2) {
                        // split takes a regular expression, so the dot is escaped. An unescaped
                        // dot would match every character and leave no first element.
                        int version = Integer.parseInt(info.versionName.split("\\.")[0]);

                        // Older system WebView builds cannot render the report; offer an update first
                        if (version < 70) {
                            alertMessage(activity, activity.getString(R.string.webwiew_error_message), weburl);
                        } else {
                            openWebView(weburl);
                        }
                    } else {
                        openWebView(weburl);
                    }

                } catch (Exception e) {
                    openWebView(weburl);
                }
            }));
        }

        /**
         * Requires the activity to be a FragmentContainerActivity. If the navigation host is not
         * found, nothing happens. The report path travels as the navigation argument.
         */
        private void openWebView(String weburl) {
            NavHostFragment host = (NavHostFragment) ((FragmentContainerActivity) activity)
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.app_nav_host);
            if (host != null) {
                host.getNavController().navigate(
                        CompletedLeadsFragmentDirections.actionCompletedLeadsFragmentToWebFragment(weburl));
            }
        }

        /**
         * The negative button opens the store page for the system WebView so the user can update
         * it. The positive button opens the report anyway.
         */
        private void alertMessage(Activity activity, final String strMsg, String weburl) {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
            alert.setTitle(activity.getString(R.string.app_name));
            alert.setIcon(R.drawable.logoo);
            alert.setMessage(strMsg);
            alert.setCancelable(true);
            alert.setNegativeButton(activity.getString(R.string.update_webview), (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                activity.startActivity(intent);
            });
            alert.setPositiveButton(activity.getString(R.string.View_Report), (dialog, which) -> {
                openWebView(weburl);
            });
            alert.create();
            alert.show();
        }
    }
}
