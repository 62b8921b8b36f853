/*
 * Connects DollPhotoFragment's list and title fields to views by id and routes clicks on the close
 * view to onViewClicked. unbind undoes both and throws if called a second time.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wawa.fighting.R;

public class DollPhotoFragment_ViewBinding implements Unbinder {
  private DollPhotoFragment target;

  private View closeView;

  @UiThread
  public DollPhotoFragment_ViewBinding(final DollPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.a55, "field 'recycle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.aq6, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hn, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables them,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DollPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvTitle = null;

    // Removing the listener drops the close view's reference to the fragment held through that
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
