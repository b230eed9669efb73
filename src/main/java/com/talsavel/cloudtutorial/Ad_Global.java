/*
 * Keeps ad settings that the screens share as static state. The banner, interstitial and publisher
 * ids come from native methods when the class loads. npaflag mirrors the user's consent choice,
 * and showcount caps banner loading against a count kept in AppPref. storetime resets that count
 * whenever the stored day differs from today. showPersonalizeDialog lets the user pick
 * personalized or non-personalized ads and passes the answer to a TwoButtonDialogListener, while
 * setnpa turns the stored consent status into npaflag, which the screens read when they build a
 * banner request.
 */
package com.talsavel.cloudtutorial;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Ad_Global {
    public static AdView adView;
    public static Boolean full_Ad = false;
    public static boolean isTestAppAds = false;
    public static boolean AdStatus = true;

    // The native library must be loaded before the ad ids below are read from it
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Static initializers run in source order, so these fields are filled only after the static
     * block above has loaded the library; moving them above it would call the native methods
     * before anything is loaded.
     */
    public static String AD_Banner=strADBANNER();
    public static String AD_Full=strADFULL();
    public static String[] publisherIds = {strPUBLISHERID()};
    /**
     * Stays false until setnpa sees a NON_PERSONALIZED status; when it is true, the screens add
     * the npa=1 extra to each banner request.
     */
    public static boolean npaflag =false;
    /**
     * Screens skip the banner only when the stored count is strictly greater than this: a count of
     * 5 still loads, a count of 6 does not.
     */
    public static int showcount = 5;
    /**
     * Formats today's date as yyyy-MM-dd. When that differs from the stored day, including a first
     * run with nothing stored, it saves the date and resets the count to 0, so the banner cap
     * counts from zero on each new day.
     */
    public static void storetime(Context context)
    {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate  = simpleDateFormat.format(date);
        Log.d("Date",strDate);
        if(!AppPref.getdate(context).equalsIgnoreCase(strDate))
        {
            AppPref.setStoreDate(context, strDate);
            AppPref.setCount(context,0);
        }
    }
    /**
     * Returns true while a network is still connecting as well as when it is connected; with no
     * active network it returns false.
     */
    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Builds a consent dialog from alert_dialog_addmob. Cancel dismisses it and calls onCancel,
     * and OK calls onOk with whether the personalized radio is checked.
     */
    public static void showPersonalizeDialog(final boolean skipStatus,final Context context, String title, String desc1,String desc2, String desc3,final TwoButtonDialogListener twoButtonDialogListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_dialog_addmob);
        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // end it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtTitle=dialog.findViewById(R.id.txtTitle);
        TextView txtDesc1=dialog.findViewById(R.id.txtDesc1);
        TextView txtDesc2=dialog.findViewById(R.id.txtDesc2);
        TextView txtDesc3=dialog.findViewById(R.id.txtDesc3);
        RadioButton personalized=dialog.findViewById(R.id.radioPersonalized);
        RadioButton nonPersonalized=dialog.findViewById(R.id.radioNonPersonalized);
        final RadioGroup radioGroup=dialog.findViewById(R.id.radioGroup);
        Button btnCancel=dialog.findViewById(R.id.btnCancel);
        Button btnOk=dialog.findViewById(R.id.btnOk);
        txtTitle.setText(title);
        txtDesc1.setText(desc1);
        txtDesc2.setText(desc2);
        txtDesc3.setText(desc3);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                twoButtonDialogListener.onCancel();
            }
        });
        // With skipStatus false, the radios start from the stored consent, and a status that is
        // neither of the two leaves both unchecked.
        if(!skipStatus) {
            Log.d(" consentStatus setti",""+ConsentInformation.getInstance(context).getConsentStatus());
            nonPersonalized.setChecked(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.NON_PERSONALIZED);
            personalized.setChecked(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.PERSONALIZED);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than the personalized radio being checked reports false,
                // including neither radio checked.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioPersonalized) {
                    twoButtonDialogListener.onOk(true);
                } else {
                    twoButtonDialogListener.onOk(false);
                }
                // The choice is reported before dismissing, so a failure in dismiss is ignored
                // without losing the answer.
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        // If show fails, the exception is ignored and neither button callback can run.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Only the two explicit statuses change npaflag; any other status keeps its previous value.
     */
    public static void setnpa(Context context)
    {
        if(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.PERSONALIZED) {
            Ad_Global.npaflag=false;
        }
        if(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.NON_PERSONALIZED) {
            Ad_Global.npaflag=true;
        }
        Log.d("consentStatus setting",""+ConsentInformation.getInstance(context).getConsentStatus());
    }


    public static native  String strADBANNER();
    public static native  String strADFULL();
    public static native  String strPUBLISHERID();

    /**
     * Listener that shows its interstitial as soon as it finishes loading; the closed, failed and
     * left-application callbacks do nothing.
     */
    static class Ad_Listener_Class extends AdListener {
        private final InterstitialAd interstitialAd;

        Ad_Listener_Class(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
