package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad service: what a watched video rewards.
 */
public interface RewardItem {
}
