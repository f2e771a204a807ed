/*
 * View contract for a paged order list: it supplies the page number and receives the orders.
 */
package com.bralanor.sh.MVP.view;

import com.bralanor.sh.base.IBaseView;
import com.bralanor.sh.bean.Order;

import java.util.List;

public interface IOrderView extends IBaseView {
    int getPageNum();
    void setData(List<Order> list);
}
