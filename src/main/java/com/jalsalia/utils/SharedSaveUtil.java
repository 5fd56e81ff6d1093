/*
 * Records the current Contants.gameEntry as a "name,id" pair at the front of a semicolon-separated
 * list kept in shared preferences under Contants._userid.
 */
package com.jalsalia.utils;

import android.content.Context;

import com.jalsalia.constants.Contants;

public class SharedSaveUtil {

    public static void saveShared(Context context) {
        String newUser = SharedPreferencesUtil.getInstance(context).getValue(
                Contants._userid, "");
        if (!RegExUtil.isNull(newUser)) {
            boolean hasSame = true;
            String[] arrr = newUser.split(";");
            // Only the first three entries are compared by ID. A match there leaves the list
            // unchanged, with hasSame set false, so an ID found further back is added again at the
            // front. An entry without a comma throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < arrr.length; i++) {

                if (i < 3
                        && arrr[i].split(",")[1].equals(Contants.gameEntry
                        .getID())) {
                    hasSame = false;
                    break;
                }
            }
            if (hasSame) {
                SharedPreferencesUtil.getInstance(context).setValue(
                        Contants._userid,
                        Contants.gameEntry.getName() + ","
                                + Contants.gameEntry.getID() + ";" + newUser);
            }

        } else {
            SharedPreferencesUtil.getInstance(context).setValue(
                    Contants._userid,
                    Contants.gameEntry.getName() + ","
                            + Contants.gameEntry.getID());
        }
    }
}
