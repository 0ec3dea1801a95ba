/*
 * Helpers for the home screen: checking that stored S3 credentials exist, and working out how many
 * assigned leads are still pending after local records are subtracted.
 */
package com.torvirel.ibbtrade_pro.home_screen.bl;

import android.content.Context;

import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.home_screen.model.CountData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.util.List;

public class MainActivityUtility {
    /**
     * Holds no state, so each call returns an independent new instance.
     */
    public static MainActivityUtility getInstance() {
        return new MainActivityUtility();
    }

    public boolean isAwsCredentialsEmpty(final Context context) {
        final String KEY_S3 = CommonMethods.getStringValueFromKey(context, "KEY_S3");
        final String SECRET_S3 = CommonMethods.getStringValueFromKey(context, "SECRET_S3");
        final String bucketName = CommonMethods.getStringValueFromKey(context, "bucketName");

        // True if any one of the three stored values is null or empty.
        return KEY_S3 == null || KEY_S3.isEmpty() ||
                SECRET_S3 == null || SECRET_S3.isEmpty() ||
                bucketName == null || bucketName.isEmpty();
    }

    /**
     * @param countData count of assigned objects
     * @return returns a int object of count values of assigned leads
     */
    public int getAssignedCount(final CountData countData) {
        Context context = MyApplication.getInstance().getBaseContext();
        List<String> leadId = SqliteAdapterForDML.DML_INSTANCE.getAssignedPendingLeads(context);
        // A null count from the network counts as zero; a non-numeric string makes parseInt throw
        // NumberFormatException.
        int netWorkAssignedCount = countData.getAssignedCount() != null ? Integer.parseInt(countData.getAssignedCount()) : 0;
        int localAssigned = leadId != null ? leadId.size() : 0;
        // if count coming from n/w is not positive then consider it as it is
        if (netWorkAssignedCount > 0) {
            // Leads still pending in the local database are subtracted: 10 from the network and 3
            // local give 7, while 2 and 5 would give -3.
            return netWorkAssignedCount - localAssigned;
        } else {
            // Zero or negative counts from the network are returned as they are, without
            // subtracting local leads.
            return netWorkAssignedCount;
        }
    }

}
