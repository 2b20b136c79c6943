/*
 * Feeds a list of payment types to a list view and marks one row as selected. The constructor
 * builds a selected and an unselected label for each type from string resources, keyed by type id.
 * getView picks one label of the pair by comparing the row position with selectedPosition.
 * setSelectedPosition changes the mark and redraws the rows.
 */
package cn.mibetia.supersdk.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mibetia.supersdk.bean.PayType;

import cn.mibetia.supersdk.util.ResourceUtil;

import java.util.List;

/**
 * 支付类型选择列表适配器
 */
public class PayTypeAdapter extends BaseAdapter {

    /**
     * Keyed by getTypeId, so types that share an id all show the label pair built from the last of
     * them in the list.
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

        this.selectedPosition = defaultSelectedPosition;

        // This runs after context is assigned, since formatting the labels reads it.
        setPayTypes(payTypes);

    }

    private void setPayTypes(List<PayType> payTypes) {
        this.payTypes = payTypes;
        labelPairs = new SparseArray<>();
        for (PayType payType : payTypes) {
            labelPairs.put(payType.getTypeId(), new LabelPair(
                    ResourceUtil.formatString(context, "super_pay_type_selected", payType.getName()),
                    ResourceUtil.formatString(context, "super_pay_type_unselected", payType.getName())));
        }
    }

    /**
     * 返回支付类型数据的指定项
     *
     * @param position 数据项索引
     * @return 数据项
     */
    public PayType getPayType(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < payTypes.size() ? payTypes.get(position) : null;
    }

    /**
     * 设置选项列表选中项
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 选项个数
     */
    @Override
    public int getCount() {
        return payTypes.size();
    }

    /**
     * 指定项
     */
    @Override
    public Object getItem(int position) {
        return getPayType(position);
    }

    @Override
    public long getItemId(int position) {
        // Expects a position within range, since getPayType returns null for any other.
        return getPayType(position).getTypeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; its label text and selected state are both rewritten
        // below, so no earlier row's state remains.
        View view = convertView != null ? convertView : ResourceUtil.inflate(context, "super_item_pay_type", null);
        TextView labelView = (TextView) ResourceUtil.findViewByName(view, "super_pay_type_label");
        // A selectedPosition outside 0..getCount()-1 leaves every row unselected.
        boolean selected = position == selectedPosition;
        LabelPair labelPair = labelPairs.get(getPayType(position).getTypeId());
        labelView.setText(selected ? labelPair.selectedLabel : labelPair.unselectedLabel);
        view.setSelected(selected);
        return view;
    }


    private static class LabelPair {

        String selectedLabel;
        String unselectedLabel;

        LabelPair(String selectedLabel, String unSelectedLabel) {
            this.selectedLabel = selectedLabel;
            this.unselectedLabel = unSelectedLabel;
        }
    }
}
