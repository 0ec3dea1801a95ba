/*
 * Builds the drawer_layout binding by mapping the layout's views into an array and passing them,
 * cast to their types, to the parent constructor. A static table gives each view id a fixed slot,
 * and slot 0 holds the DrawerLayout root. A single dirty flag records that a rebind is pending.
 * The flag is set at construction and by invalidateAll, and cleared by executeBindings, which
 * binds no values.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;

public class DrawerLayoutBindingImpl extends DrawerLayoutBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.activity_content maps
     * to 10, so bindings[10] becomes the activityContent FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.filter, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.search_editText, 7);
        sViewsWithIds.put(R.id.search_clear_button, 8);
        sViewsWithIds.put(R.id.search_button, 9);
        sViewsWithIds.put(R.id.activity_content, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
        sViewsWithIds.put(R.id.versionName, 12);
    }
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start, before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    public DrawerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for thirteen slots: slots 1 to 12 come from sViewsWithIds, and slot 0 is left for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DrawerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed first means no observable local fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root, which must be a DrawerLayout for this cast to succeed.
        this.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit is used, because no variables or observables feed this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that writers take, so any nonzero value,
            // including the initial -1, reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; the method reports true for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done here, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
