package videoCapture;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.talmeria.aiviewcamera.R;

final class ExitPopupManager {

    /**
     * OK triggers the activity's back handling, which stops any running recording before leaving.
     */
    void showExitPopup(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Setting Dialog Icon
        alertDialog.setIcon(R.drawable.logo);
        // Setting Dialog Title
        alertDialog.setTitle(R.string.app_name);
        // Setting Dialog Message
        alertDialog.setMessage("Video capture was interrupted. Please capture video again.");
        // On pressing OK button
        alertDialog.setPositiveButton("OK", (dialog, which) -> activity.onBackPressed());
        // Showing Alert Message
        alertDialog.show();
    }
}
