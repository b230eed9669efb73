/*
 * Ad settings, opened from MainActivity's menu: shows the personalisation dialog with the current
 * choice checked. Ok stores the new consent status as Splash_Activity's dialog does and updates
 * Ad_Global.npaflag; Cancel changes nothing. Either way the screen closes.
 */
package com.talsavel.cloudtutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ad_Global.showPersonalizeDialog(false, this, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new TwoButtonDialogListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onOk(boolean isFromButton) {
                ConsentInformation.getInstance(SettingActivity.this).setConsentStatus(isFromButton ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
                Ad_Global.setnpa(SettingActivity.this);
                finish();
            }
        });
    }
}
