/*
 * Runnable that, when run, turns off the services activity's pull-to-refresh indicator; it touches
 * a view, so it must run on the UI thread.
 */
package app.ui.callbacks;

import com.secure.and.fastvpn.activity.ServicesActivity;

public class ServicesRefreshTask implements Runnable
{
    public final ServicesActivity activity;
    
    public ServicesRefreshTask(final ServicesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
