/*
 * Supplies the common AppCompat base class that the form's activities extend.
 */
package com.daldelia.mfcformbuilder.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
