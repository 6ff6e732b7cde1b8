/*
 * Wires BaoxiangFragment to its layout: it looks up the top bar into target.topBar and gives func1
 * to func4 listeners that forward to target.onClick, which is where the id-less @OnClick gets its
 * views. findRequiredView throws if an id is missing from the inflated layout, and the debouncing
 * listener drops repeat clicks that arrive before its posted re-enable runs.
 */
package network.wuxian.neek.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

public class BaoxiangFragment_ViewBinding implements Unbinder {
  public BaoxiangFragment_ViewBinding(final BaoxiangFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.func1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.func2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.func3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.func4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Empty, so the listeners and the topBar reference stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
