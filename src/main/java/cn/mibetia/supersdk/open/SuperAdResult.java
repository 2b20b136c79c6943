/*
 * Holds one reward result: a code id, a reward name, an amount and a verify flag. The constructor
 * sets the values, getters read them, and toString prints all four.
 */
package cn.mibetia.supersdk.open;


public class SuperAdResult {

    private String codeId;

    private String rewardName;
    private int rewardAmount;
    private boolean rewardVerify;

    /**
     * Nothing is checked: null strings and any int amount are stored as given.
     */
    public SuperAdResult(String codeId, String rewardName, int rewardAmount, boolean rewardVerify) {
        this.codeId =codeId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.rewardVerify = rewardVerify;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean isRewardVerify() {
        return rewardVerify;
    }

    @Override
    public String toString() {
        return "SuperAdResult{codeId='" + codeId + "', rewardName='" + rewardName
                + "', rewardAmount=" + rewardAmount + ", rewardVerify=" + rewardVerify + "}";
    }
}
