/*
 * Shows a splash layout with a banner ad, then after a fixed delay finishes the task's activities
 * and opens MainActivity. onResume schedules that hand-off on a new Timer and onPause cancels it,
 * so each return restarts the full delay.
 */
package com.obsalix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import c.b.b.b.a.d_2;
import c.b.b.b.e.a.ey1;

import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends AppCompatActivity {

    public SplashTask splashTask;
    public Timer splashTimer;
    /**
     * Milliseconds from each resume until SplashTask runs.
     */
    public long splashDelay = 6000;

    public ProgressBar progressBar;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        ey1.a().a(this, null, null);

        adView = findViewById(R.id.adView);

        // Builds a request through d_2.a_2() and passes it to adView.a.
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);


        progressBar = findViewById(R.id.progressBar_channels);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        splashTimer = new Timer();
        splashTask = new SplashTask();
        splashTimer.schedule(splashTask, splashDelay);
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the Timer's thread; finishAffinity closes this activity and those below it in the
     * task before MainActivity is started.
     */
    public class SplashTask extends TimerTask {

        @Override
        public void run() {
            ActivityCompat.finishAffinity(SplashScreenActivity.this);
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }
}
