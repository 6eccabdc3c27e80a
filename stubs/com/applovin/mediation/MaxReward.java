// Stand-in for a MAX reward.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
