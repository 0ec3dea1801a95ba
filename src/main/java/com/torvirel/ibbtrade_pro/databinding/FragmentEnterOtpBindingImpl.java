/*
 * Concrete binding for the OTP layout. It declares no variables and no expressions, so its only
 * binding state is a dirty flag. The public constructor has mapBindings walk the root's view tree
 * into an 11-slot array, using sViewsWithIds to place each known id. The private constructor casts
 * those slots into the parent's typed fields, then tags the root and marks the binding invalid.
 * After that, executeBindings only clears the flag.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirel.ibbtrade_pro.R;

public class FragmentEnterOtpBindingImpl extends FragmentEnterOtpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Each id below gets a slot from 1 to 10 in the array that
        // mapBindings fills, and slot 0 holds the root ConstraintLayout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_number, 1);
        sViewsWithIds.put(R.id.iv_forgotClose, 2);
        sViewsWithIds.put(R.id.change_number, 3);
        sViewsWithIds.put(R.id.otp1, 4);
        sViewsWithIds.put(R.id.otp2, 5);
        sViewsWithIds.put(R.id.otp3, 6);
        sViewsWithIds.put(R.id.otp4, 7);
        sViewsWithIds.put(R.id.timeview, 8);
        sViewsWithIds.put(R.id.resend_otp, 9);
        sViewsWithIds.put(R.id.verify_otp, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEnterOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEnterOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot numbers. For
        // example, changeNumber is the first view argument but reads slot 3, where change_number
        // was placed. The heading comes ninth and reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.torvirel.ibbtrade_pro.font.BoldEditText) bindings[4]
            , (com.torvirel.ibbtrade_pro.font.BoldEditText) bindings[5]
            , (com.torvirel.ibbtrade_pro.font.BoldEditText) bindings[6]
            , (com.torvirel.ibbtrade_pro.font.BoldEditText) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.torvirel.ibbtrade_pro.font.LatoBoldText) bindings[1]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag records this binding on the root view, so the library can find the binding
        // from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit value 1 is the only flag used. Any nonzero value makes hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // The argument is never stored, so this layout has no variable state to rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Because there are no expressions to evaluate, executing the bindings only resets the
            // flag to zero, which makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
