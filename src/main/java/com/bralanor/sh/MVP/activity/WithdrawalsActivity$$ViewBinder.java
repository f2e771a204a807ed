/*
 * Binds the withdrawal screen's title, account labels, amount field, balance label, "withdraw all"
 * view and submit button into the activity. The last two both route their clicks to the activity's
 * single click(View) method, passing along the view that was tapped. unbind clears all seven
 * fields.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal_phone, "field 'tvWithdrawalPhone'");
    target.tvWithdrawalPhone = finder.castView(view, R.id.tv_withdrawal_phone, "field 'tvWithdrawalPhone'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal_name, "field 'tvWithdrawalName'");
    target.tvWithdrawalName = finder.castView(view, R.id.tv_withdrawal_name, "field 'tvWithdrawalName'");
    view = finder.findRequiredView(source, R.id.edt_withdrawal_money, "field 'edtWithdrawalMoney'");
    target.edtWithdrawalMoney = finder.castView(view, R.id.edt_withdrawal_money, "field 'edtWithdrawalMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal_usablebalance, "field 'tvWithdrawalUsablebalance'");
    target.tvWithdrawalUsablebalance = finder.castView(view, R.id.tv_withdrawal_usablebalance, "field 'tvWithdrawalUsablebalance'");
    // This view is both a field and a click source, so the label names both and the listener below
    // is attached to the view found here.
    view = finder.findRequiredView(source, R.id.tv_withdrawal_allwithdrawal, "field 'tvWithdrawalAllwithdrawal' and method 'click'");
    target.tvWithdrawalAllwithdrawal = finder.castView(view, R.id.tv_withdrawal_allwithdrawal, "field 'tvWithdrawalAllwithdrawal'");
    // The tapped view is passed to click, which tells the two sources apart by id. The debouncing
    // listener drops an immediate repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Gets its own listener that calls the same click method, so one handler serves both views.
    view = finder.findRequiredView(source, R.id.bt_withdrawals, "field 'btWithdrawals' and method 'click'");
    target.btWithdrawals = finder.castView(view, R.id.bt_withdrawals, "field 'btWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Each field bound above is nulled here. The click listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvWithdrawalPhone = null;
    target.tvWithdrawalName = null;
    target.edtWithdrawalMoney = null;
    target.tvWithdrawalUsablebalance = null;
    target.tvWithdrawalAllwithdrawal = null;
    target.btWithdrawals = null;
  }
}
