/*
 * Shows a five-star rating dialog that tracks the chosen rating, redraws the stars, and sends high
 * ratings to the app store listing when confirmed. onCreate wires each star view to onClick, which
 * sets rating and calls updateStars. The OK handler reads a launch counter from default shared
 * preferences and writes it back incremented. A wake lock is acquired when the dialog is created
 * and released in onStop, so the two depend on onCreate having run first.
 */
package app.ui.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.secure.and.fastvpn.R;

public class RateDialog extends Dialog implements View.OnClickListener
{
    public Context context;
    /**
     * Holds the "firsttime" preference value read in onCreate; the OK handler stores this value
     * plus one.
     */
    public int launchCount;
    public ImageView oneStar;
    public SharedPreferences preferences;
    public ImageView twoStar;
    public ImageView threeStar;
		public ImageView fourStar;
		public ImageView fiveStar;
		public TextView okView;
		public TextView notView;
		public PowerManager.WakeLock wakeLock;
	
	
		
    /**
     * Filled in onCreate in star order, so index i is star i+1; updateStars reads it and therefore
     * needs onCreate to have run.
     */
    public ImageView[] stars = new ImageView[5];
    /**
     * Starts at 1, so the first star shows filled when the dialog opens; onClick only ever sets
     * values from 1 to 5.
     */
    public int rating=1;
    public RateDialog(final Context context) {
        super(context);
        this.context=context;
    }
	
	/**
	 * Fills the first rating stars and empties the rest; for example, rating 3 fills indices 0 to
	 * 2 and empties 3 and 4.
	 */
	public final void updateStars() {
        for (int i = 0; i < stars.length; i++) {
            if (i < rating) {
                stars[i].setImageResource(R.drawable.ic_rate_fill);
            } else {
                stars[i].setImageResource(R.drawable.ic_rate);
            }
        }
    }
	
	@Override
	public void onClick(final View view) {
        // A click from any view other than the five stars leaves the rating and the star images
        // unchanged.
        if (view.getId() == R.id.one_call_result_imageView) {
            rating = 1;
            updateStars();
        } else if (view.getId() == R.id.two_call_result_imageView) {
            rating = 2;
            updateStars();
        } else if (view.getId() == R.id.three_call_result_imageView) {
            rating = 3;
            updateStars();
        } else if (view.getId() == R.id.four_call_result_imageView) {
            rating = 4;
            updateStars();
        } else if (view.getId() == R.id.five_call_result_imageView) {
            rating = 5;
            updateStars();
        }
    }
	
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.rate1);
				getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				// Partial wake lock that also turns the screen on when acquired; onStop releases it.
				wakeLock = ((PowerManager)this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakeLock");
				wakeLock.acquire();
				preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
				// A missing key reads as 0, so the first increment stores 1.
				launchCount=preferences.getInt("firsttime", 0);
				
				
				okView = findViewById(R.id.tv_ok);
				notView = findViewById(R.id.tv_not);
					
        oneStar = findViewById(R.id.one_call_result_imageView);
        twoStar = findViewById(R.id.two_call_result_imageView);
        threeStar = findViewById(R.id.three_call_result_imageView);
        fourStar = findViewById(R.id.four_call_result_imageView);
        fiveStar = findViewById(R.id.five_call_result_imageView);
				
				oneStar.setOnClickListener(this);
				twoStar.setOnClickListener(this);
				threeStar.setOnClickListener(this);
				fourStar.setOnClickListener(this);
				fiveStar.setOnClickListener(this);
		
				// The array order must match the star order, because updateStars fills stars by
				// index against rating.
				stars[0] = oneStar;
        stars[1] = twoStar;
        stars[2] = threeStar;
        stars[3] = fourStar;
        stars[4] = fiveStar;
        // Draws the initial state, the first star filled, before the user touches anything.
        updateStars();
			
			
				notView.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View view) {
							RateDialog.this.dismiss();
						}
				});
			
			
        okView.setOnClickListener(new View.OnClickListener() {
				
            @Override
            public void onClick(View view) {
							
                // Only ratings of 4 or 5 bump the counter and open the store listing; ratings of 1
                // to 3 just thank the user and close.
                if (rating > 3) {
										
										Log.e("hhhh....", "rate click :::  " + launchCount);
                    if (rating == 2) {
                    } else {
                        final SharedPreferences.Editor edit = preferences.edit();
                        edit.putInt("firsttime", launchCount+1);
                        // commit writes synchronously, so the log on the next line reads the new
                        // count.
                        edit.commit();
                        Log.e("hhhh....", "rate +++ show :::  " + preferences.getInt( "firsttime", 0));
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.format("market://details?id=%s", context.getPackageName())));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app store installed: the rating still counts and the dialog closes.
                    }
                    Toast.makeText(context, "Thanks for rating....", Toast.LENGTH_SHORT).show();
                    RateDialog.this.dismiss();
                } else {
                    Toast.makeText(context, "Thanks for rating....", Toast.LENGTH_SHORT).show();
                    RateDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked with isHeld first so that stopping again after the lock is released does not try
        // to release it twice.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
