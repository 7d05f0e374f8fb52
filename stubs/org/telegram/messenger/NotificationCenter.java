/*
 * Stand-in for the messenger's NotificationCenter: one instance per account, observers
 * registered per notification id, and postNotificationName calling each registered observer
 * at once on the posting thread.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {

    public static final int notificationsSettingsUpdated = 1;
    public static final int mainUserInfoChanged = 2;
    public static final int myPaint = 3;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final HashMap<Integer, NotificationCenter> instances = new HashMap<>();

    private final int currentAccount;
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    public static NotificationCenter getInstance(int account) {
        synchronized (instances) {
            NotificationCenter center = instances.get(account);
            if (center == null) {
                center = new NotificationCenter(account);
                instances.put(account, center);
            }
            return center;
        }
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list != null) {
                list.remove(observer);
                if (list.isEmpty()) {
                    observers.remove(id);
                }
            }
        }
    }

    /**
     * This stub always calls every observer at once on the posting thread. The messenger's center
     * can instead hold a post back while an animation is in progress and deliver it afterwards.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> copy;
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null) {
                return;
            }
            // A copy, so an observer may remove itself (or others) while being told.
            copy = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate observer : copy) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}
