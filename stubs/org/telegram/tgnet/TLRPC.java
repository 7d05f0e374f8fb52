/*
 * Stand-in for the messenger's TLRPC (its server object types): only the types and fields the
 * project reads, as plain objects. User ids are int, dialog ids long.
 */
package org.telegram.tgnet;

public class TLRPC {

    public static class User {
        public int id;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
    }

    public static class TL_updateUserName {
        public int user_id;
        public String first_name;
        public String last_name;
        public String username;
    }

    public static class TL_updateUserPhone {
        public int user_id;
        public String phone;
    }

    public static class TL_updateUserPhoto {
        public int user_id;
    }

    /** A chat in the chat list. Compared by identity. */
    public static class TL_dialog {
        public long id;
    }
}
