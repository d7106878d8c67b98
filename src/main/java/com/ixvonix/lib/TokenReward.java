/*
 * Value class of three counts, for tokens consumed and for diamonds and hints rewarded; two
 * instances are equal when all three counts match.
 */
package com.ixvonix.lib;

public final class TokenReward {
    public final int consumeTokenCount;
    public final int rewardDiamondCount;
    public final int rewardHintCount;

    public TokenReward(int consumeTokenCount, int rewardDiamondCount, int rewardHintCount) {
        this.consumeTokenCount = consumeTokenCount;
        this.rewardDiamondCount = rewardDiamondCount;
        this.rewardHintCount = rewardHintCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenReward)) {
            return false;
        }
        TokenReward tokenReward = (TokenReward) obj;
        if (this.consumeTokenCount != tokenReward.consumeTokenCount) {
            return false;
        }
        if (this.rewardDiamondCount != tokenReward.rewardDiamondCount) {
            return false;
        }
        return this.rewardHintCount == tokenReward.rewardHintCount;
    }

    /**
     * Combines the counts in declaration order with multiplier 31; for (1, 2, 3) it gives (1*31 +
     * 2)*31 + 3 = 1026.
     */
    @Override
    public int hashCode() {
        return (((this.consumeTokenCount * 31) + this.rewardDiamondCount) * 31) + this.rewardHintCount;
    }

    /**
     * The text form lists the three counts with their field names and ends with a closing
     * parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("TokenReward(consumeTokenCount=");
        builder.append(this.consumeTokenCount);
        builder.append(", rewardDiamondCount=");
        builder.append(this.rewardDiamondCount);
        builder.append(", rewardHintCount=");
        return StringUtils2.appendAndBuild(builder, this.rewardHintCount, ')');
    }
}
