/*
 * Shows the intro layout. When the start button is pressed, it saves the first-launch flag as true
 * in the session, opens MainActivity and finishes itself.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

/**
 * First-launch screen. Its button sets FirstTimeLaunch, so later launches go straight to
 * MainActivity.
 */
public class IntroPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_page);
        findViewById(R.id.btn_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionHandler.getInstance().saveBoolean(IntroPage.this, Constants.FirstTimeLaunch, true);
                startActivity(new Intent(IntroPage.this, MainActivity.class));
                // Finishing removes this screen from the back stack, so Back from MainActivity
                // does not return to it.
                finish();
            }
        });
    }
}
