/*
 * Connects ChooseDollDialog's three view fields to views found by id in the source view, and
 * clears them again in unbind.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wawa.fighting.R;

public class ChooseDollDialog_ViewBinding implements Unbinder {
  private ChooseDollDialog target;

  @UiThread
  public ChooseDollDialog_ViewBinding(ChooseDollDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is missing or has another
    // type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a55, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.ahx, "field 'tvCount'", TextView.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.agl, "field 'tvBj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDollDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCount = null;
    target.tvBj = null;
  }
}
