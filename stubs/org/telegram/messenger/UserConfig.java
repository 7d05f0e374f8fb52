/*
 * Stand-in for the messenger's UserConfig. Here it only knows which account is selected and,
 * per account, the signed-in user's id. Sign-in itself is not rebuilt: clientUserId stays 0
 * until something sets it.
 */
package org.telegram.messenger;

import java.util.HashMap;

public class UserConfig {

    public static int selectedAccount = 0;

    private static final HashMap<Integer, UserConfig> instances = new HashMap<>();

    /** The signed-in user's id on this account. */
    public int clientUserId;

    public static UserConfig getInstance(int account) {
        synchronized (instances) {
            UserConfig config = instances.get(account);
            if (config == null) {
                config = new UserConfig();
                instances.put(account, config);
            }
            return config;
        }
    }

    public int getClientUserId() {
        return clientUserId;
    }
}
