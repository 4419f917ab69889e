package com.ixsalix.huixinxuan.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views of its own; the tab bindings extend this one and release it last.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
