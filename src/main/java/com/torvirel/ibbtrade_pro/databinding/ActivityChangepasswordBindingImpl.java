/*
 * Implements the change-password binding. It keeps the two password EditTexts and the view model's
 * newPassword and oldPassword LiveData in sync in both directions, and it sends clicks on
 * changePassword to the view model. Changes are tracked as bits in mDirtyFlags: a new view model,
 * a LiveData change reported through onFieldChange, or invalidateAll each sets a bit and requests
 * a rebind. executeBindings later consumes those bits to decide which views to refresh. Text typed
 * into an EditText flows back through an InverseBindingListener into the matching LiveData, and
 * every path does nothing while mChangePasswordViewModel is null.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirel.ibbtrade_pro.R;

public class ActivityChangepasswordBindingImpl extends ActivityChangepasswordBinding implements com.torvirel.ibbtrade_pro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // textView21 has a layout id but no binding expression, so it is mapped by id to slot 4 of
        // the bindings array.
        sViewsWithIds.put(R.id.textView21, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityChangepasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the view tree. Slot 0 is the root
        // ConstraintLayout, slots 1 to 3 are the bound views, and slot 4 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangepasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: the newPassword and oldPassword LiveData at local
        // ids 0 and 1. The casts fix the slot order: 3 is changePassword, 2 is newPassword, 1 is
        // oldPassword and 4 is textView21.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were only needed for mapBindings to locate these views, so they are cleared
        // once the fields hold the views.
        this.changePassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPassword.setTag(null);
        this.oldPassword.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvirel.ibbtrade_pro.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit, the one flag that installs the click listener and text watchers,
        // so this call must come before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits can be dropped because 0x8 alone passes
                // every mask tested in executeBindings (0xf, 0xd, 0xe and 0x8).
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some views still wait for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts. Any other id changes nothing and returns
        // false, so the caller knows the value was not applied.
        if (2 == variableId) {
            setChangePasswordViewModel((com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangePasswordViewModel(@Nullable com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel ChangePasswordViewModel) {
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model makes executeBindings reread and
            // re-observe both LiveData fields and refresh both EditTexts.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners under the same id 2 used by setVariable, then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for newPassword and
        // 1 for oldPassword. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChangePasswordViewModelOldPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ChangePasswordViewModelNewPassword, int fieldId) {
        // Only fieldId 0 marks the field dirty. Returning true tells the caller a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelOldPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ChangePasswordViewModelOldPassword, int fieldId) {
        // Same rule as for newPassword, but bit 0x2 is only in the 0xe mask, so only oldPassword
        // gets refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views
        // update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> changePasswordViewModelNewPassword = null;
        com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        java.lang.String changePasswordViewModelNewPasswordGetValue = null;
        java.lang.String changePasswordViewModelOldPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> changePasswordViewModelOldPassword = null;

        // 0xf covers bits 0 to 3, so any pending change gets past this test.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: a newPassword change, a new view model or a full
            // invalidation. Flags of 0x2 alone (only oldPassword changed) skip this block and
            // leave newPassword untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.newPassword
                        changePasswordViewModelNewPassword = changePasswordViewModel.newPassword;
                    }
                    // Called even with null so that observation moves from a replaced or cleared
                    // view model's LiveData to the current one in slot 0.
                    updateLiveDataRegistration(0, changePasswordViewModelNewPassword);


                    // With no view model or no LiveData, the value read here stays null.
                    if (changePasswordViewModelNewPassword != null) {
                        // read changePasswordViewModel.newPassword.getValue()
                        changePasswordViewModelNewPasswordGetValue = changePasswordViewModelNewPassword.getValue();
                    }
            }
            // Selects oldPassword the same way, with 0x2 in place of 0x1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.oldPassword
                        changePasswordViewModelOldPassword = changePasswordViewModel.oldPassword;
                    }
                    // Slot 1 matches case 1 in onFieldChange.
                    updateLiveDataRegistration(1, changePasswordViewModelOldPassword);


                    if (changePasswordViewModelOldPassword != null) {
                        // read changePasswordViewModel.oldPassword.getValue()
                        changePasswordViewModelOldPasswordGetValue = changePasswordViewModelOldPassword.getValue();
                    }
            }
        }
        // Bit 0x8 is set only by invalidateAll, so the click listener and both text watchers are
        // installed once rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.changePassword.setOnClickListener(mCallback1);
            // The last argument is the inverse listener that copies typed text back into
            // newPassword. The three null callbacks add no other text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordandroidTextAttrChanged);
        }
        // Uses the same mask as the read above, so the local it writes holds the value read in
        // this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPassword, changePasswordViewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPassword, changePasswordViewModelOldPasswordGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // changePasswordViewModel
        com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        // changePasswordViewModel != null
        boolean changePasswordViewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, with id 1, is the only click callback. With
        // no view model the click is ignored.
        changePasswordViewModelJavaLangObjectNull = (changePasswordViewModel) != (null);
        if (changePasswordViewModelJavaLangObjectNull) {


            changePasswordViewModel.changePassword(callbackArg_0);
        }
    }
    /**
     * Runs when newPassword's text changes. It reads the EditText's current text and stores it in
     * the view model's newPassword LiveData.
     */
    private androidx.databinding.InverseBindingListener newPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changePasswordViewModel.newPassword.getValue()
            //         is changePasswordViewModel.newPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPassword);
            // localize variables for thread safety
            // changePasswordViewModel.newPassword != null
            boolean changePasswordViewModelNewPasswordJavaLangObjectNull = false;
            // changePasswordViewModel
            com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
            // changePasswordViewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> changePasswordViewModelNewPassword = null;
            // changePasswordViewModel != null
            boolean changePasswordViewModelJavaLangObjectNull = false;



            changePasswordViewModelJavaLangObjectNull = changePasswordViewModel != null;
            if (changePasswordViewModelJavaLangObjectNull) {


                changePasswordViewModelNewPassword = changePasswordViewModel.newPassword;

                // Both the view model and its LiveData are checked, so text entered before either
                // exists does not reach the model.
                changePasswordViewModelNewPasswordJavaLangObjectNull = (changePasswordViewModelNewPassword) != (null);
                if (changePasswordViewModelNewPasswordJavaLangObjectNull) {




                    changePasswordViewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the newPassword listener, but for oldPassword, writing into the view model's
     * oldPassword LiveData.
     */
    private androidx.databinding.InverseBindingListener oldPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changePasswordViewModel.oldPassword.getValue()
            //         is changePasswordViewModel.oldPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPassword);
            // localize variables for thread safety
            // changePasswordViewModel.oldPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> changePasswordViewModelOldPassword = null;
            // changePasswordViewModel.oldPassword != null
            boolean changePasswordViewModelOldPasswordJavaLangObjectNull = false;
            // changePasswordViewModel
            com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
            // changePasswordViewModel != null
            boolean changePasswordViewModelJavaLangObjectNull = false;



            changePasswordViewModelJavaLangObjectNull = (changePasswordViewModel) != (null);
            if (changePasswordViewModelJavaLangObjectNull) {


                changePasswordViewModelOldPassword = changePasswordViewModel.oldPassword;

                changePasswordViewModelOldPasswordJavaLangObjectNull = (changePasswordViewModelOldPassword) != (null);
                if (changePasswordViewModelOldPasswordJavaLangObjectNull) {




                    changePasswordViewModelOldPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changePasswordViewModel.newPassword
        flag 1 (0x2L): changePasswordViewModel.oldPassword
        flag 2 (0x4L): changePasswordViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
