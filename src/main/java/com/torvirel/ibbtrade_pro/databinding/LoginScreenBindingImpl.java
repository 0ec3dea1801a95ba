/*
 * Binds the login layout to a LoginViewModel in both directions. The username and password fields
 * show the values of the view model's two MutableLiveData fields, typing in them writes back into
 * those fields, and tapping the submit button calls onLoginClick. invalidateAll, setLoginViewModel
 * and the LiveData change hooks record pending work as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views they cover. Text
 * watchers and the click listener are attached only on a full invalidation, which the constructor
 * triggers.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.LatoMediumText;
import com.torvirel.ibbtrade_pro.generated.callback.OnClickListener;
import com.torvirel.ibbtrade_pro.login.viewModel.LoginViewModel;

public class LoginScreenBindingImpl extends LoginScreenBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id alone. Each value is the view's slot in the array that mapBindings
        // fills, which the private constructor reads back as bindings[4] and bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.forgot_password, 5);
    }
    @Nullable
    private final View.OnClickListener mCallback2;
    // listeners
    @Nullable
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            MutableLiveData<String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, where text watcher
                    // callbacks arrive.
                    viewModelPassword.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private InverseBindingListener loginUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.getValue()
            //         is viewModel.username.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginUsername);
            // localize variables for thread safety
            LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;
            // viewModel.username
            MutableLiveData<String> viewModelUsername = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsername = viewModel.username;

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {



                    viewModelUsername.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bits, read and written under synchronized(this): 0x1 username value changed,
     * 0x2 password value changed, 0x4 view model replaced, 0x8 full refresh that also attaches
     * listeners. The field starts with all bits set; the constructor's invalidateAll narrows it to
     * 0x8.
     */
    private long mDirtyFlags = -1;


    public LoginScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local ids 0 (username) and 1 (password)
        // in onFieldChange. Array slots: 0 root, 1 username, 2 password, 3 submit button, 4 image,
        // 5 forgot-password text.
        super(bindingComponent, root, 2
            , (LatoMediumText) bindings[5]
            , (ImageView) bindings[4]
            , (EditText) bindings[2]
            , (Button) bindings[3]
            , (EditText) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.loginPassword.setTag(null);
        this.loginSubmitBt.setTag(null);
        this.loginUsername.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first executeBindings; that first pass is what attaches the text watchers
        // and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
        // The 0x4 bit makes the next pass re-read both LiveData fields and move the observers to
        // the new model's fields.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is username, 1 is
        // password. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelUsername((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelUsername(MutableLiveData<String> LoginViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPassword(MutableLiveData<String> LoginViewModelPassword, int fieldId) {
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
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mLoginViewModel;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelUsernameAndroidxLifecycleMutableLiveDataJavaLangStringGetValue = null;
        String viewModelPasswordAndroidxLifecycleMutableLiveDataJavaLangStringGetValue = null;
        MutableLiveData<String> viewModelUsername = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. For example, a password edit sets only 0x2, so 0xd & 0x2 is 0
            // and the username is neither re-read nor re-set. setLoginViewModel sets 0x4, which
            // matches both 0xd and 0xe.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                }
                // Passing null when there is no view model drops the observer on the previous
                // username LiveData.
                updateLiveDataRegistration(0, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.getValue()
                    viewModelUsernameAndroidxLifecycleMutableLiveDataJavaLangStringGetValue = viewModelUsername.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateLiveDataRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordAndroidxLifecycleMutableLiveDataJavaLangStringGetValue = viewModelPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setText skips unchanged text, which keeps the watcher-to-LiveData-to-setText round
            // trip from looping.
            TextViewBindingAdapter.setText(this.loginPassword, viewModelPasswordAndroidxLifecycleMutableLiveDataJavaLangStringGetValue);
        }
        // Full invalidation only. The watchers and the click listener read mLoginViewModel at
        // event time, so swapping the view model later needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.loginPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
            this.loginSubmitBt.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.loginUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.loginUsername, viewModelUsernameAndroidxLifecycleMutableLiveDataJavaLangStringGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LoginViewModel viewModel = mLoginViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId goes unchecked because mCallback2 is the only callback. A click made while no
        // view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onLoginClick(callbackArg_0);
        }
    }
}
