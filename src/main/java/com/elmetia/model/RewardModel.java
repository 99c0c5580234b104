/*
 * Carries the server's rewarded flag from RewardRequester to its listener; it is false until set.
 */
package com.elmetia.model;

public class RewardModel {
    public boolean rewarded;
}
