/*
 * Terms disclosure shown by Splash_Activity until the terms are accepted: it says that the app
 * shows ads and links to the privacy policy and the terms of service. Accepting stores the
 * acceptance, opens the home screen and finishes, so later launches go straight home.
 */
package com.talsavel.cloudtutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class DisclosurActivity extends AppCompatActivity {
    /**
     * Terms of service page, on the same site as PrivacyPolicyActivity's policy page.
     */
    public static String strTermsUri = "http://www.sample-vendor.example/terms_of_service/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosur);
        TextView txtDisclosure = findViewById(R.id.txtDisclosure);
        txtDisclosure.setText(getString(R.string.disclosure_text, strTermsUri));
        findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPref.setIsTermsAccept(DisclosurActivity.this, true);
                startActivity(new Intent(DisclosurActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
