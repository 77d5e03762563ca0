/*
 * The constructor accepts a track id but keeps no state from it.
 */
package com.umeng.stats;

/**
 * 跟踪器
 *
 */
public class Tracker {

    public Tracker(String trackId){
    }

}
