/*
 * Scans an int array and stops at the first -1; an empty array yields true, and null throws.
 */
package com.torvenix.common.prefs;

public class IntArrays {

    /**
     * 判断int[]中元素是否全部不含有-1
     * @param arrays 被检测的数组
     * @return true-无-1元素，false-有-1元素
     */
    public static boolean lacksMinusOne(int[] arrays) {
        for (int array : arrays) {
            if (-1 == array) {
                return false;
            }
        }
        return true;
    }

}
