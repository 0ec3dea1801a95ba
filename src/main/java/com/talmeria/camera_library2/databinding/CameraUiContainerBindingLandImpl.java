/*
 * Concrete binding for the CameraUiContainerBindingLandImpl variant of camera_ui_container. It
 * fills the same abstract fields as CameraUiContainerBindingImpl, but from a different slot
 * layout. mapBindings walks the inflated tree and places each id-bearing view into a 32-slot array
 * at the slot given by the static table. The private constructor then casts those slots into the
 * superclass fields. The layout carries no variables or expressions, so the synchronized dirty
 * flags only record whether a no-op binding pass is still pending.
 */
package com.talmeria.camera_library2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;

public class CameraUiContainerBindingLandImpl extends CameraUiContainerBinding {

    /**
     * Null because this layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root ConstraintLayout. The ids fill slots 1 through 31, and
        // their order differs from the other implementation: here camera_capture_button is 3, but
        // camera_switch_button is 6 rather than 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 1);
        // captureImageDivider is mapped in this variant, while viewBg2 is not, so viewBg2 ends up
        // null.
        sViewsWithIds.put(R.id.captureImageDivider, 2);
        sViewsWithIds.put(R.id.camera_capture_button, 3);
        sViewsWithIds.put(R.id.sample_image_button, 4);
        sViewsWithIds.put(R.id.photo_view_button, 5);
        sViewsWithIds.put(R.id.camera_switch_button, 6);
        sViewsWithIds.put(R.id.buttonBokeh, 7);
        sViewsWithIds.put(R.id.buttonTimer, 8);
        sViewsWithIds.put(R.id.buttonGrid, 9);
        sViewsWithIds.put(R.id.buttonFlash, 10);
        sViewsWithIds.put(R.id.buttonHdr, 11);
        sViewsWithIds.put(R.id.gridVertical1, 12);
        sViewsWithIds.put(R.id.gridVertical2, 13);
        sViewsWithIds.put(R.id.gridHorizontal1, 14);
        sViewsWithIds.put(R.id.gridHorizontal2, 15);
        sViewsWithIds.put(R.id.groupGridLines, 16);
        sViewsWithIds.put(R.id.progressLayout, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(R.id.progress_text, 19);
        sViewsWithIds.put(R.id.layoutTimerOptions, 20);
        sViewsWithIds.put(R.id.buttonTimerOff, 21);
        sViewsWithIds.put(R.id.buttonTimer3, 22);
        sViewsWithIds.put(R.id.buttonTimer10, 23);
        sViewsWithIds.put(R.id.layoutFlashOptions, 24);
        sViewsWithIds.put(R.id.buttonFlashOff, 25);
        sViewsWithIds.put(R.id.buttonFlashAuto, 26);
        sViewsWithIds.put(R.id.buttonFlashOn, 27);
        sViewsWithIds.put(R.id.textCountDown, 28);
        sViewsWithIds.put(R.id.stencilImageView, 29);
        sViewsWithIds.put(R.id.stencilTextView, 30);
        sViewsWithIds.put(R.id.infoTextView, 31);
    }

    public CameraUiContainerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots cover the root at index 0 and the 31 mapped ids. The count must grow if an id
        // is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CameraUiContainerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so each index must match this table.
        // For example, buttonTimer10 reads slot 23, while the other implementation reads slot 20.
        // The literal null is viewBg2, which this table does not map.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , null
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        // Removes the root view's tag before setRootTag records this binding on it.
        this.cameraUiContainer.setTag(null);
        setRootTag(root);
        // Called last so the initial pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass. Writing 0x1 under the lock keeps it
                // consistent with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, because there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces that with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
