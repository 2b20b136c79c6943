package cn.mibetia.supersdk.open;

import com.bangcle.andJni.JniLib1619086662;

/**
 * Fields are set only in the constructor and there are no setters, so an instance's values stay
 * fixed after creation.
 */
public class SuperAdResult {

    private String codeId;

    private String rewardName;
    private int rewardAmount;
    private boolean rewardVerify;

    /**
     * rewardAmount is a primitive int, so it can never be null, unlike the two String fields.
     */
    public SuperAdResult(String codeId, String rewardName, int rewardAmount, boolean rewardVerify) {
        this.codeId =codeId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.rewardVerify = rewardVerify;
    }

    public String getCodeId() {
        return (String) JniLib1619086662.cL(new Object[]{this, 1511});
    }

    public int getRewardAmount() {
        return JniLib1619086662.cI(new Object[]{this, 1512});
    }

    public String getRewardName() {
        return (String) JniLib1619086662.cL(new Object[]{this, 1513});
    }

    public boolean isRewardVerify() {
        return JniLib1619086662.cZ(new Object[]{this, 1514});
    }

    @Override
    public String toString() {
        return (String) JniLib1619086662.cL(new Object[]{this, 1515});
    }
}
