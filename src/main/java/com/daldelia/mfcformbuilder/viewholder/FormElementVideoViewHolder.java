/*
 * Binds a video form element to a list row: it shows the title (with an asterisk when required),
 * enables the row only for editable elements, and shows a tick when the stored JSON value has a
 * non-empty "urls" array. Tapping the title of an editable element starts VideoCaptureActivity
 * with the element's key, position, current value, title and lead id. This holder registers with
 * no event bus.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.activity.VideoCaptureActivity;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementVideo;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementVideoViewHolder extends BaseViewHolder {

    /**
     * Title label of the element
     */
    private AppCompatTextView mTextViewTitle;

    /**
     * Video element bound to this holder
     */
    private FormElementVideo mFormElementVideo;

    /**
     * Listener to perform the action when user selects the option
     */
    public static ReloadListener mReloadListener;

    /**
     * Current position of the object
     */
    private int mPosition;

    /**
     * Base form element bound to this holder
     */
    private BaseFormElement mFormElement;

    private final ImageView tickImageview;

    private final LinearLayoutCompat linearLayoutCompat;
    private Context mContext;

    public FormElementVideoViewHolder(View itemView, Context context, ReloadListener reloadListener) {

        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        // The field is static, so each new holder replaces the listener for all holders of this
        // class, and the last one constructed wins.
        mReloadListener = reloadListener;
        mContext = context;
    }

    @Override
    public void bind(final int position,final BaseFormElement formElement,final Context context) {

        mFormElement = formElement;
        mPosition = position;
        // Binding any element that is not a FormElementVideo throws ClassCastException here.
        mFormElementVideo = (FormElementVideo) formElement;

        if(formElement.isRequired())
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        else
            mTextViewTitle.setText(formElement.getTitle());

        linearLayoutCompat.setEnabled(formElement.isEditable());
        linearLayoutCompat.setClickable(formElement.isEditable());

        JSONArray count = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mFormElementVideo.getValue());
            // An unparsable value, a missing "urls" key or a non-array value throws, and the catch
            // then leaves count empty and the tick hidden. Example: {"urls":["a","b"]} gives
            // length 2 and shows the tick.
            count = (JSONArray) jsonObject.get("urls");
        } catch (Exception e) {
        }
        if(count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
        }else {
            tickImageview.setVisibility(View.VISIBLE);
        }
        mTextViewTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The row's disabled state does not block this click, so the editable check here
                // is what stops read-only elements.
                if (mFormElement.isEditable()) showSelectionPage();
            }
        });
    }

    private void showSelectionPage() {
        Intent mIntent = new Intent(mContext, VideoCaptureActivity.class);
        mIntent.putExtra("apikey", mFormElement.getApikey());
        mIntent.putExtra("itemposition", mPosition);
        mIntent.putExtra("selecteddata", mFormElement.getValue());
        mIntent.putExtra(MFCConstants.TITTLE, mFormElement.getTitle());
        mIntent.putExtra("leadId", mFormElement.getLeadId());
        // CLEAR_TOP together with SINGLE_TOP makes Android reuse a VideoCaptureActivity already in
        // the task. It closes activities above it and delivers this intent to onNewIntent instead
        // of creating a second copy.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(mIntent);
    }

}
