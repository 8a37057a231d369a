/*
 * Plays a timed fake hacking screen for the network name passed in under "value", then moves to
 * FinalActivity. onCreate starts two clocks on the main thread. scheduleTextReveal posts a
 * runnable that shows one more terminal-style line each second for twelve steps. FetchPasswordTask
 * opens a spinner dialog, sleeps 12 seconds in the background, then dismisses the dialog, starts
 * FinalActivity with the same name and finishes this screen. The reveal writes into the dialog the
 * task creates, so the task must already be executed when the third step runs, and onDestroy stops
 * both clocks.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.SecureRandom;

public class NextActivity extends Activity {

    TextView userView, hackingLine, noWirelessLine, wifiDetailsLine, bitRateLine, encryptionLine, linkQualityLine, rxErrorsLine, txErrorsLine, modeLine;
    TextView essidAnyLine, retryLine, successLine;
    Typeface typeface;
    ProgressDialog progressDialog;

    Runnable offersRunnable;

    Handler handler;
    FetchPasswordTask fetchTask;


    private final long initialDelay = 5000;
    /**
     * Gap between reveal steps and also the wait before the first one, so step 12 lands about 12 s
     * after onCreate, close to the end of the task's 12-second sleep.
     */
    private final long stepDelay = 1000;
    /**
     * Counts reveal steps already run; the runnable increments it before switching, so its first
     * run handles case 1.
     */
    int step = 0;

    /**
     * Last value produced by doInBackground; it is not put in the intent sent to FinalActivity.
     */
    String hackedPassword;
    /**
     * Created in onPreExecute on the main thread, before doInBackground reads it on the worker
     * thread.
     */
    SecureRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_layout);

        // Requires extras on the starting intent; WifiActivity sends the tapped SSID under this
        // key.
        ssid = getIntent().getExtras().getString("value");


        userView = (TextView) findViewById(R.id.user1);
        hackingLine = (TextView) findViewById(R.id.textView1);
        noWirelessLine = (TextView) findViewById(R.id.textView2);
        wifiDetailsLine = (TextView) findViewById(R.id.textView3);
        bitRateLine = (TextView) findViewById(R.id.textView4);
        encryptionLine = (TextView) findViewById(R.id.textView5);
        linkQualityLine = (TextView) findViewById(R.id.textView6);
        rxErrorsLine = (TextView) findViewById(R.id.textView7);
        txErrorsLine = (TextView) findViewById(R.id.textView8);
        modeLine = (TextView) findViewById(R.id.textView9);
        essidAnyLine = (TextView) findViewById(R.id.textView10);
        retryLine = (TextView) findViewById(R.id.textView11);
        successLine = (TextView) findViewById(R.id.textView12);

        // Bound to the main looper, so every reveal step touches views on the UI thread; onDestroy
        // clears all its posts by passing null.
        handler = new Handler();
        scheduleTextReveal();

        offersRunnable = new Runnable() {
            public void run() {

                userView.setText(userView.getText().toString() + "Offers page");
            }
        };

        // execute() runs onPreExecute synchronously on this thread, so progressDialog exists
        // before the first reveal step runs one second later and before step 3 first sets its
        // message.
        fetchTask = new FetchPasswordTask(this);
        fetchTask.execute();

    }

    @Override
    protected void onDestroy() {
        // A screen torn down during the wait (rotation) leaves the result to its new instance.
        fetchTask.cancel(true);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    String ssid;

    /**
     * Posts one self-rescheduling runnable: each run advances step, shows and styles that step's
     * line, and reposts itself after stepDelay until step reaches 12. Steps 3, 6, 9 and 12 also
     * change the dialog's message, giving four phases of three seconds each.
     */
    public void scheduleTextReveal() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step++;
                switch (step) {
                    case 1:
                        hackingLine.setVisibility(View.VISIBLE);
                        hackingLine.setText("Password Hacking for Wifi " + ssid + ".....");
                        // The font is loaded once here and cached in the field; later steps reuse
                        // it, so they depend on step 1 having run first.
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/texgyreheroscnregular.otf");
                        hackingLine.setTypeface(typeface);


                        break;
                    case 2:
                        noWirelessLine.setVisibility(View.VISIBLE);
                        noWirelessLine.setText("no wireless extensions");
                        noWirelessLine.setTypeface(typeface);
                        break;
                    case 3:
                        wifiDetailsLine.setVisibility(View.VISIBLE);
                        wifiDetailsLine.setText("IEEE 802.11bgn  ESSID:\n" +
                                "Mode: Managed Frequency:2.412 GHZ Access point:");
                        wifiDetailsLine.setTypeface(typeface);

                        // progressDialog was created by the task's onPreExecute, which ran inside
                        // onCreate.
                        progressDialog.setMessage("Fetching Wifi Details");

                        break;
                    case 4:
                        bitRateLine.setVisibility(View.VISIBLE);
                        bitRateLine.setText("Bit Rate=54 Mb/s Tx-power=19dBm\n" +
                                "Retry long limit:7 RTS thr:off  Fragment thr:off");
                        bitRateLine.setTypeface(typeface);

                        break;
                    case 5:
                        encryptionLine.setVisibility(View.VISIBLE);
                        encryptionLine.setText("Encryption key:off\n" +
                                "Power Management :off");
                        encryptionLine.setTypeface(typeface);

                        break;
                    case 6:
                        linkQualityLine.setVisibility(View.VISIBLE);
                        linkQualityLine.setText("Link Quality=70/70  Signal level=-37dBm");
                        linkQualityLine.setTypeface(typeface);

                        progressDialog.setMessage("Getting Router Information");
                        break;
                    case 7:
                        rxErrorsLine.setVisibility(View.VISIBLE);
                        rxErrorsLine.setText("Rx invalid nwid:0 Rx invalid crypt:0 Rx inavalid frag:0");
                        rxErrorsLine.setTypeface(typeface);

                        break;
                    case 8:
                        txErrorsLine.setVisibility(View.VISIBLE);
                        txErrorsLine.setText("Tx execcive retries:0 Invalid misc:71  Missed beacon:0");
                        txErrorsLine.setTypeface(typeface);

                        break;
                    case 9:
                        modeLine.setVisibility(View.VISIBLE);
                        modeLine.setText("Mode:Managed Access point:Not Associated  Tx-power=27dBm");
                        modeLine.setTypeface(typeface);
                        progressDialog.setMessage("Analyzing password");

                        break;
                    case 10:
                        essidAnyLine.setVisibility(View.VISIBLE);
                        essidAnyLine.setText("IEEE 802.11bgn  ESSID:off/any ");
                        essidAnyLine.setTypeface(typeface);

                        break;
                    case 11:
                        retryLine.setVisibility(View.VISIBLE);
                        retryLine.setText("Retry long limit:7 RTS thr:off  Fragment thr:off\n" +
                                "Encryption key:off\n" +
                                "Power Management :off ");
                        retryLine.setTypeface(typeface);

                        break;
                    case 12:
                        successLine.setVisibility(View.VISIBLE);
                        successLine.setText("Password Hacked Successfully");
                        successLine.setTypeface(typeface);
                        progressDialog.setMessage("Hacking Wifi");

                        break;
                    default:
                        break;
                }

                // The reveal ends with the success line.
                if (step < 12) {
                    // Reposting the same runnable keeps a single chain alive; once step is 12
                    // nothing more is posted, so this chain never reaches the default case.
                    handler.postDelayed(this, stepDelay);
                }
            }
        }, stepDelay);

    }


    /**
     * Runs once per screen: it sleeps off the main thread, then hands over to FinalActivity. Being
     * non-static, it reads and writes the activity's fields (random, progressDialog,
     * hackedPassword, ssid) directly.
     */
    private class FetchPasswordTask extends AsyncTask<Void, Void, String> {

        Context context;

        public FetchPasswordTask(Context context) {
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            random = new SecureRandom();

            // The transparent style and animated drawable turn the dialog into a bare spinner;
            // setCancelable(false) keeps back presses from closing it.
            progressDialog = new ProgressDialog(context, R.style.TransparentProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.animation_layout));

            /**
             * The strings to be dislayed in progress dialog
             * are as follows
             *
             *  Fetching wifi details
             *  Getting router information
             *  Analyzing password
             *  Hacking wifi
             *
             * */
            for(int i=0;i<4;i++){
                progressDialog.setMessage("Fetching Wifi Details");
            }
            for(int i=4;i<7;i++){
                progressDialog.setMessage("Getting Router Information");
            }
            for(int i=7;i<10;i++){
                progressDialog.setMessage("Analyzing password");
            }
            for(int i=10;i<=12;i++){
                progressDialog.setMessage("Hacking Wifi");
            }
            // Each setMessage above replaces the previous one, so only "Hacking Wifi" remains and
            // the dialog opens showing it until reveal step 3 changes it.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // Blocks the worker thread, not the UI thread; cancel(true) from onDestroy
                // interrupts this sleep, and a cancelled task skips onPostExecute.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 40 random bits in base 32 give at most 8 digits (5 bits each) from 0-9 and a-v;
            // leading zeros are dropped, so any value below 32^7 prints 7 digits or fewer.
            hackedPassword = new BigInteger(40, random).toString(32);
            return hackedPassword;


        }

        /**
         * Called on the main thread, and only if the task was not cancelled.
         */
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected void showResult(String result) {

            super.onPostExecute(result);
            // Dismissing before finish() keeps the dialog from outliving the activity's window.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Intent intent = new Intent(context, FinalActivity.class);
            // Only the SSID travels on, under the same "value" key this screen received it with.
            intent.putExtra("value", ssid);
            startActivity(intent);
            // finish() removes this screen from the back stack, so going back from FinalActivity
            // skips the fake hack.
            finish();
        }
    }






}
