/*
 * Turns profile-change events about other users into stored records and a UI refresh signal. Each
 * handler ignores the event when the previous user object is null or when the event concerns the
 * selected account's own user. Otherwise it builds an UpdateModel marked new and stamped with the
 * current epoch milliseconds as a string, saves it through the shared UpdateStore, and posts
 * mainUserInfoChanged so listeners can reload. Any exception is caught and dropped, and then no
 * notification is posted.
 */
package com.tools.Models;

import android.text.TextUtils;

import com.tools.db.UpdateStore;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class UserUpdateHandler {
    private UpdateStore store;
    /**
     * The store is built from ApplicationLoader.applicationContext, so that context must already
     * be set when this handler is created.
     */
    public UserUpdateHandler(){
        store = new UpdateStore(ApplicationLoader.applicationContext);
    }

    public void onUserNameUpdated(TLRPC.User oldUser,TLRPC.TL_updateUserName user) {
        if(oldUser != null){
            if(user.user_id != UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
                try {
                    UpdateModel updateModel = new UpdateModel();
                    updateModel.setUserId(oldUser.id);
                    updateModel.setNew(true);
                    // Only one record is made per event: if the username is unchanged the new full
                    // name is stored as type 2, otherwise the new username is stored as type 1
                    // even when the name also changed.
                    if (TextUtils.equals(oldUser.username, user.username)) {
                        updateModel.setValue(ContactsController.formatName(user.first_name, user.last_name));
                        updateModel.setType(2);//FirstName LastName Updated
                    } else {
                        updateModel.setValue(user.username);
                        updateModel.setType(1); // Username changed
                    }
                    updateModel.setDate(String.valueOf(System.currentTimeMillis()));
                    store.addUpdate(updateModel);
                    // Posted on the selected account's notification center only after addUpdate
                    // has returned.
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                } catch (Exception e) {
                }
            }
        }
    }

    public void onUserPhoneUpdated(TLRPC.User oldUser, TLRPC.TL_updateUserPhone user) {
        if(oldUser != null){
            if(user.user_id != UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
                try {
                    UpdateModel updateModel = new UpdateModel();
                    updateModel.setUserId(oldUser.id);
                    updateModel.setNew(true);
                    updateModel.setValue(user.phone);
                    updateModel.setType(4);//Phone updated
                    updateModel.setDate(String.valueOf(System.currentTimeMillis()));
                    store.addUpdate(updateModel);
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                } catch (Exception e) {
                }
            }
        }
    }

    public void onUserPhotoUpdated(TLRPC.User oldUser,TLRPC.TL_updateUserPhoto user) {
        if(oldUser != null){
            if(user.user_id != UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
                try {
                    UpdateModel updateModel = new UpdateModel();
                    updateModel.setUserId(oldUser.id);
                    updateModel.setNew(true);
                    // No value is set for a photo change; the record carries only the user, type
                    // and time.
                    updateModel.setType(3);//Profile photo updated
                    updateModel.setDate(String.valueOf(System.currentTimeMillis()));
                    store.addUpdate(updateModel);
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                } catch (Exception e) {
                }
            }
        }
    }
}
