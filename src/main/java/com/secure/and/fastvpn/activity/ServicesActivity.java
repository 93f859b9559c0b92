/*
 * onRefresh only starts VipStatusThread; ending the refresh is left to the receiver, which hands
 * message 103 to ServicesRefreshTask on the UI thread. The receiver exists only between onStart
 * and onStop, so a 103 sent while the screen is stopped is never seen.
 */
package com.secure.and.fastvpn.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.secure.and.fastvpn.R;

import app.task.VipStatusThread;
import app.ui.callbacks.ServicesRefreshTask;
import app.util.AppUtils;

/**
 * Pull-to-refresh queries the VIP status again; message 103 (VIP status done) stops the spinner.
 */
public class ServicesActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so intents without msg are ignored, as are all message
            // numbers other than 103.
            if (intent.getIntExtra("msg", 0) == 103) {
                // The broadcast may arrive off the view's thread in principle; runOnUiThread runs
                // the task at once when already on the main thread and posts it there otherwise.
                runOnUiThread(new ServicesRefreshTask(ServicesActivity.this));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(AppUtils.ACTION_MESSAGE);
        // From Android 13 a receiver of the app's own broadcasts says that it is not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // Removing the receiver here pairs with onStart, so each start registers it exactly once.
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        new VipStatusThread(this).start();
    }
}
