package cn.mibetia.supersdk.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.mibetia.supersdk.bean.PayType;

import com.bangcle.andJni.JniLib1619086662;

import java.util.List;

/**
 * 支付类型选择列表适配器
 */
public class PayTypeAdapter extends BaseAdapter {

    /**
     * Keyed by int. Each LabelPair holds the label for the selected state and the label for the
     * unselected state.
     */
    private SparseArray<LabelPair> labelPairs;

    private Context context;
    /**
     * 列表的数据类型为List
     */
    private List<PayType> payTypes;

    /**
     * 选中项
     */
    private int selectedPosition;


    public PayTypeAdapter(Context context, List<PayType> payTypes, int defaultSelectedPosition) {

        this.context = context;

        // Set before setPayTypes, so the selection already holds the caller's default when the
        // list is loaded.
        this.selectedPosition = defaultSelectedPosition;

        setPayTypes(payTypes);

    }

    private void setPayTypes(List<PayType> payTypes) {
        JniLib1619086662.cV(new Object[]{this, payTypes, 1620});
    }

    /**
     * 返回支付类型数据的指定项
     *
     * @param position 数据项索引
     * @return 数据项
     */
    public PayType getPayType(int position) {
        return (PayType) JniLib1619086662.cL(new Object[]{this, position, 1615});
    }

    /**
     * 设置选项列表选中项
     */
    public void setSelectedPosition(int position) {
        JniLib1619086662.cV(new Object[]{this, position, 1616});
    }

    /**
     * 选项个数
     */
    @Override
    public int getCount() {
        return JniLib1619086662.cI(new Object[]{this, 1617});
    }

    /**
     * 指定项
     */
    @Override
    public Object getItem(int position) {
        // Uses the same lookup as getPayType, so BaseAdapter callers and typed callers get the
        // same item for a position.
        return getPayType(position);
    }

    @Override
    public long getItemId(int position) {
        return JniLib1619086662.cJ(new Object[]{this, position, 1618});
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View) JniLib1619086662.cL(new Object[]{this, position, convertView, parent, 1619});
    }


    /**
     * Static nested class, so it holds no reference to the adapter.
     */
    private static class LabelPair {

        String selectedLabel;
        String unselectedLabel;

        /**
         * The second argument is stored in unselectedLabel.
         */
        LabelPair(String selectedLabel, String unSelectedLabel) {
            this.selectedLabel = selectedLabel;
            this.unselectedLabel = unSelectedLabel;
        }
    }
}
