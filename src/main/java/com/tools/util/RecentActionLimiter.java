/*
 * Blocks repeat actions per id for 20 seconds through a static map of id to expiry time in epoch
 * milliseconds.
 */
package com.tools.util;

import java.util.Date;
import java.util.HashMap;

public class RecentActionLimiter {

    private static HashMap<Long,Long> timestamps = new HashMap<>();
    public static void recordTimestamp(long recordId){
        timestamps.remove(recordId);
        timestamps.put(recordId,new Date().getTime()+20000);
    }

    /**
     * An id recorded at time 1000 is refused through 21000 inclusive; the first later check
     * removes it and returns true.
     */
    public static boolean isAllowed(Long recordId){
        if(timestamps.size() == 0)
            return true;
        else{
            if(timestamps.containsKey(recordId)){
                if(timestamps.get(recordId) < new Date().getTime()) {
                    timestamps.remove(recordId);
                    return true;
                }else
                    return false;
            }else
                return true;
        }
    }
}
