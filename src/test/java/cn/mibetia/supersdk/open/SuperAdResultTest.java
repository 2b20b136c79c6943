package cn.mibetia.supersdk.open;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SuperAdResultTest {

    @Test
    public void toStringNamesAllFourFields() {
        assertEquals("SuperAdResult{codeId='945', rewardName='gold', rewardAmount=50, rewardVerify=true}",
                new SuperAdResult("945", "gold", 50, true).toString());
    }
}
