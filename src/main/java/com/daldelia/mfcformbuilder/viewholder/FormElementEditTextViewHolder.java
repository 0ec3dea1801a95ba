/*
 * Binds a form element to an editable text row, adding its input type, optional regex validation
 * and EventBus actions. The listener given to the constructor stays attached for the holder's
 * whole life. The validation watcher is removed and rebuilt on every bind, so it always refers to
 * the current element. Validation shows the element's message on the field and reports the outcome
 * through the element's setError. Tapping anywhere on the row focuses the field and asks for the
 * soft keyboard.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementEditTextViewHolder extends BaseViewHolder implements ActionReceiver {




    public AppCompatTextView mTextViewTitle;
    public AppCompatEditText mEditTextValue;
    public FormItemEditTextListener mFormCustomEditTextListener;
    private LinearLayout mParentLinearLayout;
    private BaseFormElement mFormElement;
    /**
     * Validation watcher for the currently bound element, or null when that element defines no
     * regex and message pair.
     */
    private TextWatcher mValidationWatcher;

    public FormElementEditTextViewHolder(@NonNull View v, FormItemEditTextListener formItemEditTextListener) {
        super(v);

        mTextViewTitle = (AppCompatTextView) v.findViewById(R.id.formElementTitle);
        mEditTextValue = (AppCompatEditText) v.findViewById(R.id.formElementValue);

        mFormCustomEditTextListener = formItemEditTextListener;
        // Added once and never removed, so it also sees the setText call on every bind.
        mEditTextValue.addTextChangedListener(formItemEditTextListener);
        mParentLinearLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
        // Sets only flags, with no input class; setInputType in bind replaces this for the four
        // known type names.
        mEditTextValue.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


    }

    @Override
    public FormItemEditTextListener getListener() {
        return mFormCustomEditTextListener;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        EventBusUtility.initEventBus(formElement,mParentLinearLayout,this);
        mFormElement=formElement;
        // The old watcher must go first, or it would keep validating typed text against the
        // previously bound element.
        if (mValidationWatcher != null) {
            mEditTextValue.removeTextChangedListener(mValidationWatcher);
            mValidationWatcher = null;
        }
        mTextViewTitle.setText(formElement.getTitle());
        // Runs before the new watcher is added, so loading a stored value does not trigger
        // validation.
        mEditTextValue.setText(formElement.getValue());
        mEditTextValue.setHint(formElement.getHint());
        mEditTextValue.setEnabled(formElement.isEditable());
        mTextViewTitle.setEnabled(formElement.isEditable());
        mEditTextValue.setMinimumHeight(25);
        // Each bind replaces the validation TextWatcher left by an earlier element.
        initInputValidation(formElement);

        if (!formElement.isValid())
        {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context,R.drawable.edit_text_focus));
        }else
        {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context,R.drawable.edittext_background));
        }
        mEditTextValue.setPadding(16,30,16,30);

        setInputType(mEditTextValue,formElement.getInputType());


        if(formElement.isRequired())
        {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }




        // The row's click handler focuses the field and requests the keyboard, so taps outside the
        // text box still start editing.
        itemView.setOnClickListener(v -> {

            mEditTextValue.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // getSystemService may return null, and in that case the keyboard request is skipped.
            if (imm == null)
                return;
            imm.showSoftInput(mEditTextValue, InputMethodManager.SHOW_IMPLICIT);

        });

    }

    /**
     * Adds a watcher only when both a regex and a message are non-empty; otherwise
     * mValidationWatcher stays null.
     */
    private void initInputValidation(BaseFormElement formElement)
    {
        if(formElement == null)
        {
            return;
        }
        if(
                ((formElement.getValidationRegex() != null && !formElement.getValidationRegex().isEmpty())) &&
                        ((formElement.getValidationMessage() != null && !formElement.getValidationMessage().isEmpty())))
        {
            mValidationWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text skips validation, so clearing the field leaves the last error
                    // state in place.
                    if(s != null && !s.toString().equalsIgnoreCase("")) {
                        if(!validateField(s, formElement))
                        {
                            mEditTextValue.setError(formElement.getValidationMessage());
                            // Passes false on a failed match and true on a match, along with
                            // showing or clearing the field error.
                            formElement.setError(false);
                        }
                        else
                        {
                            mEditTextValue.setError(null);
                            formElement.setError(true);
                        }

                    }
                }
            };
            mEditTextValue.addTextChangedListener(mValidationWatcher);

        }
    }


    /**
     * Returns true when there is no regex or when validation is switched off for the element.
     * Otherwise the whole text must match, ignoring case: with "[a-z]+", "ABC" passes and "abc1"
     * fails.
     */
    private boolean validateField(CharSequence target, BaseFormElement element)
    {
        String regex = element.getValidationRegex();
        if(regex == null || regex.isEmpty())
            return true;

        if (!element.isApplyValidation())
            return true;

        // Compiled on every keystroke; an invalid regex throws PatternSyntaxException here.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Maps "number", "email", "text" and "password", ignoring case; a null or unknown name leaves
     * the current input type unchanged.
     */
    private void setInputType(EditText inputTypeEditText,String type)
    {
        if(inputTypeEditText == null)
        {
            return;
        }

        if(type == null)
            return;

        // -1 marks no match; every mapped value is positive, so the check below applies only known
        // types.
        int inputType = -1;
        if (type.equalsIgnoreCase("number"))
        {
            inputType  = InputType.TYPE_CLASS_NUMBER;
        }
        else if(type.equalsIgnoreCase("email"))
        {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        else if(type.equalsIgnoreCase("text"))
        {
            inputType = InputType.TYPE_CLASS_TEXT;

        }
        else if(type.equalsIgnoreCase("password"))
        {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

        }
        if(inputType > 0)
            inputTypeEditText.setInputType(inputType);
    }

    /**
     * Lets EventBusUtility apply the received event to the bound element.
     */
    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement,event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent event) {
        // Events that arrive before the first bind, or for an element without an action or
        // receiver list, are ignored.
        if(mFormElement==null) return;
        if(mFormElement.getAction()==null) return;
        if(mFormElement.getAction().getReceivers_id()==null) return;
        if(mFormElement.getAction().getReceivers_id().contains(event.actionId)){
            actionReceived(event.event);
        }
    }



}
