/*
 * Reads the campaign object held by the reward video activity through reflection and copies its
 * app name, description and package name into the ad content info of trackerInfo and adUnitInfo,
 * then notifies their trackers. start first looks for a field whose type is the CampaignEx class
 * and pushes its value at once if it is set. If that value is still null but the activity has a
 * non-null List field of CampaignEx, a Timer polls the campaign field every five seconds, pushes
 * the first non-null value and cancels itself, giving up after five unsuccessful polls. Reflection
 * failures are printed and otherwise ignored.
 */
package com.zalmelia.probe.reward;

import android.app.Activity;

import com.zalmelia.probe.AdTracker;
import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MintegralRewardTracker extends AdTracker {
    /**
     * Counts timer runs; it is only incremented inside the task and never reset, so the five-poll
     * budget is spent once per tracker instance.
     */
    int retryCount = 0;
    public MintegralRewardTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        super(activity, trackerInfo, adUnitInfo);
    }

    /**
     * Each getter is read with getDeclaredMethod, which does not search superclasses, and a null
     * result leaves the matching field of adContentInfo unchanged. All three run inside one try,
     * so the first lookup or call that throws skips the rest; a missing getAppDesc, for example,
     * leaves the title set but no body or package name.
     */
    private static void fillAdInfo(Object campaign, AdContentInfo adContentInfo) {
        try {
            Class<?> campaignClass = Class.forName("com.mintegral.msdk.out.Campaign");
            if (campaignClass != null) {
                // The methods are looked up on Campaign itself, so campaign must be an instance of
                // Campaign or a subclass for invoke to work.
                Method getAppName = campaignClass.getDeclaredMethod("getAppName");
                if (getAppName != null) {
                    getAppName.setAccessible(true);
                    Object r =  getAppName.invoke(campaign);
                    if (r != null) {
                        adContentInfo.setTitle(r.toString());
                    }
                }
                Method getAppDesc = campaignClass.getDeclaredMethod("getAppDesc");
                if (getAppDesc != null) {
                    getAppDesc.setAccessible(true);
                    Object r =  getAppDesc.invoke(campaign);
                    if (r != null) {
                        adContentInfo.setBody(r.toString());
                    }
                }
                Method getPackageName = campaignClass.getDeclaredMethod("getPackageName");
                if (getPackageName != null) {
                    getPackageName.setAccessible(true);
                    Object r =  getPackageName.invoke(campaign);
                    if (r != null) {
                        adContentInfo.setPkgName(r.toString());
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily the first time start reaches the polling branch; because updateTask is kept
     * once created, a later start does not schedule a second task.
     */
    Timer updateTimer;
    TimerTask updateTask;

    @Override
    public void start() {
        try {

            // If this class cannot be loaded, ClassNotFoundException is caught at the end and
            // start does nothing more; the activity itself is not checked against this class here.
            Class<?> mintegralActivity = Class.forName("com.mintegral.msdk.reward.player.MTGRewardVideoActivity");

            if (mintegralActivity != null) {
                Field campaignField = findCampaignField();
                if (campaignField != null) {
                    campaignField.setAccessible(true);
                    Object campaign = campaignField.get(activity);
                    if (campaign != null) {
                        pushCampaignInfo(campaign);
                        return;
                    }
                    LogUtil.d("MintegralRVUpdate", "express view is null");
                    // The list field only decides whether polling starts: the timer is scheduled
                    // when the list is non-null, but its elements are never read.
                    Field campaignListField = null;
                    if (activity != null) {
                        Field[] fields = activity.getClass().getDeclaredFields();
                        for (Field f : fields) {
                            if (f.getType() == List.class) {
                                Type t = f.getGenericType();
                                if (t == null)
                                    continue;
                                if (t instanceof ParameterizedType) {
                                    Type[] types = ((ParameterizedType) t).getActualTypeArguments();
                                    if (((Class) types[0]).getName().equals("com.mintegral.msdk.base.entity.CampaignEx")) {
                                        campaignListField = f;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    if (campaignListField != null) {

                        campaignListField.setAccessible(true);
                        Object campaigns = campaignListField.get(activity);
                        if (campaigns == null) {
                            LogUtil.d("MintegralRVUpdate", "list is null");
                            return;
                        } else {
                            // Timer runs its task on its own background thread, so
                            // pushCampaignInfo and the tracker updates from polling happen off the
                            // main thread.
                            if (updateTimer == null)
                                updateTimer = new Timer();
                            if (updateTask == null) {
                                updateTask = new TimerTask() {
                                    @Override
                                    public void run() {

                                        // With the 5 s delay and 5 s period, runs at 5, 10, 15, 20
                                        // and 25 s poll for the campaign; the run at 30 s sees
                                        // retryCount 6 and cancels both timer and task.
                                        retryCount ++;
                                        if (retryCount > 5) {
                                            if (updateTimer != null) {
                                                updateTimer.cancel();
                                            }
                                            if (updateTask != null) {
                                                updateTask.cancel();
                                            }
                                            return;
                                        }

                                        // The field is looked up again on every run instead of
                                        // reusing the one found in start.
                                        Field campaignField = findCampaignField();
                                        if (campaignField != null) {
                                            campaignField.setAccessible(true);
                                            Object campaign = null;
                                            try {
                                                campaign = campaignField.get(activity);
                                                if (campaign != null) {
                                                    pushCampaignInfo(campaign);
                                                    //停止
                                                    if (updateTimer != null) {
                                                        updateTimer.cancel();
                                                    }
                                                    if (updateTask != null) {
                                                        updateTask.cancel();
                                                    }
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                // First run after five seconds, then every five seconds until
                                // cancelled.
                                updateTimer.schedule(updateTask, 5 * 1000, 5 * 1000);
                            }
                        }
                    }
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the same campaign into each non-null info independently, so either may be null;
     * trackerInfo's tracker gets updateTrackInfo and adUnitInfo's gets updateAdUnitInfo.
     */
    void pushCampaignInfo(Object campaign) {
        LogUtil.d("MintegralRVUpdate", "updateTrackAdContentInfo");

        if (trackerInfo != null) {
            fillAdInfo(campaign, trackerInfo.adInfo.getAdContentInfo());
            LogUtil.d("MintegralRVUpdate", "the info is " + trackerInfo.adInfo.getAdContentInfo());
            trackerInfo.tracker.updateTrackInfo(trackerInfo.adInfo);
        }
        if (adUnitInfo != null) {
            fillAdInfo(campaign, adUnitInfo.adInfo.getAdContentInfo());
            adUnitInfo.tracker.updateAdUnitInfo(adUnitInfo.adInfo);
        }
    }

    /**
     * Returns the first field declared on the activity's own class whose type name is exactly
     * CampaignEx, or null when activity is null or nothing matches; inherited fields are not
     * searched, and a field declared with a supertype does not match.
     */
    Field findCampaignField() {
        Field campaignField = null;
        if (activity != null) {
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field f : fields) {
                if (f.getType().getName().equals("com.mintegral.msdk.base.entity.CampaignEx")) {
                    campaignField = f;
                    break;
                }
            }
        }
        return campaignField;
    }
}
