/*
 * Feeds a list of Order beans to a ListView, one item_order row per order, filling six text fields
 * from each bean. The list is kept as passed in, so count and items always read its current
 * contents. The item id is simply the row position.
 */
package com.bralanor.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralanor.sh.R;
import com.bralanor.sh.bean.Order;

import java.util.List;

/**
 * 订单列表，一行一个订单
 */
public class OrdersAdapter extends BaseAdapter {

    private Context context;
    private List<Order> list;

    public OrdersAdapter(Context context, List<Order> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row passed in by the ListView is reused; only a null convertView inflates a
        // new layout, so every field is set again below to overwrite old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        Order order = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_mallorder_name)).setText(order.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_mallorder_state)).setText(order.getType());
        ((TextView) convertView.findViewById(R.id.tv_mallorder_time)).setText(order.getTime());
        ((TextView) convertView.findViewById(R.id.tv_mallorder_mealname)).setText(order.getComboName());
        ((TextView) convertView.findViewById(R.id.tv_mallorder_id)).setText("单号：" + order.getStoreNo());
        ((TextView) convertView.findViewById(R.id.tv_mallorder_money)).setText("金额：￥" + order.getMoney());
        return convertView;
    }
}
