package cn.mibetia.supersdk.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.mibetia.supersdk.bean.PayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayTypeAdapterTest {

    @Test
    public void rowsShowTheSelectedLabelOnlyOnTheSelectedPayType() {
        PayTypeAdapter adapter = new PayTypeAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new PayType(7, "Alipay"), new PayType(9, "WeChat")), 1);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);

        assertEquals(2, adapter.getCount());
        assertEquals("WeChat", adapter.getPayType(1).getName());
        assertEquals(7, adapter.getItemId(0));
        assertNull(adapter.getPayType(2));
        assertNull(adapter.getPayType(-1));

        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        assertEquals("○ Alipay", ((TextView) first).getText().toString());
        assertEquals("● WeChat", ((TextView) second).getText().toString());
        assertTrue(second.isSelected());

        adapter.setSelectedPosition(0);
        assertEquals("● Alipay", ((TextView) adapter.getView(0, first, list)).getText().toString());
        View again = adapter.getView(1, second, list);
        assertEquals("○ WeChat", ((TextView) again).getText().toString());
        assertFalse(again.isSelected());
    }
}
