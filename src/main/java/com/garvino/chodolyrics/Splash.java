package com.garvino.chodolyrics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;

				try {
					// Waits 2000 ms in total, in 100 ms steps, before opening MainActivity.
					while (waited < 2000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// interrupted: open the main screen right away
				} finally {

					// This runs in finally, so MainActivity opens and the splash closes even when
					// the wait is interrupted, unless the user has already closed the splash.
					if (!isFinishing()) {
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();
					}
				}
			}
		};
		splashThread.start();

	}
}
