/*
 * Runnable that calls the held splash activity's proceed method when run, on whichever thread runs
 * it.
 */
package app.ui.callbacks;

import com.secure.and.fastvpn.activity.SplashActivity;

public class SplashProceedTask implements Runnable
{
    public final SplashActivity activity;
    
    public SplashProceedTask(final SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.proceed();
    }
}
