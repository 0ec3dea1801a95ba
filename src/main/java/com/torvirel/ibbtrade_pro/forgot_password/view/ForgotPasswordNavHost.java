/*
 * Host activity for the forgot-password flow: it inflates the navigation layout with data binding,
 * and that layout holds the screens of the flow.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.databinding.ForgotPasswordNavigationBinding;

public class ForgotPasswordNavHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForgotPasswordNavigationBinding binding = DataBindingUtil
                .setContentView(this, R.layout.forgot_password_navigation);

        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // activity is active.
        binding.setLifecycleOwner(this);
    }
}
