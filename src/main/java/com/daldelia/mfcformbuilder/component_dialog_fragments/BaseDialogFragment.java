package com.daldelia.mfcformbuilder.component_dialog_fragments;

import androidx.fragment.app.DialogFragment;

/**
 * The common parent of the form's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
