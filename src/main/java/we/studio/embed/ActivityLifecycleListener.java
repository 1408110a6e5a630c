package we.studio.embed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports the app's start when the first Activity of the launch is created, and ends the bounce
 * timer whenever an Activity resumes, that is when the user is back in the app.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private boolean mAppStarted = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is never reset, so this listener reports the start only once, for the first
        // Activity created.
        if (!mAppStarted) {
            mAppStarted = true;
            EmbedImpl.getInstance().reportAppStart(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This does nothing unless a bounce timer is running, so every resume can safely call it,
        // not only a return from an ad click.
        TimerHandler.getInstance(activity).interruptBRTimer();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
