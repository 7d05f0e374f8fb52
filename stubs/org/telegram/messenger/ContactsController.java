/*
 * Stand-in for the messenger's ContactsController. Here it only formats a display name.
 */
package org.telegram.messenger;

public class ContactsController {

    /** "first last", skipping a part that is null or blank. */
    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.length() == 0) {
            return last;
        }
        if (last.length() == 0) {
            return first;
        }
        return first + " " + last;
    }
}
