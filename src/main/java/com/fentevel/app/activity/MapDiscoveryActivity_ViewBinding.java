/*
 * Wires the views of a MapDiscoveryActivity layout into the activity's fields, sends clicks on
 * five containers to its onViewClicked method, and undoes all of this on unbind. The constructor
 * looks up each required view by id in the source view and casts it to the field's type. A missing
 * or wrongly typed view makes the lookup throw, with the quoted field description in the message.
 * The five clickable views are also kept in this object's own fields, so unbind can still remove
 * their listeners after it clears the target's fields. unbind works once; a second call throws.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class MapDiscoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MapDiscoveryActivity target;

  /**
   * The clickable views are held here as well as in the activity, because unbind clears the
   * activity's fields before it detaches the listeners.
   */
  private View rlSearchView;

  private View llAllView;

  private View llNewsView;

  private View llHotView;

  private View llMoreView;

  @UiThread
  public MapDiscoveryActivity_ViewBinding(MapDiscoveryActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDiscoveryActivity_ViewBinding(final MapDiscoveryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The untyped lookup is used here because the raw view is needed twice: once for the cast into
    // the field and once to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession. All five
    // containers share one handler, and onViewClicked tells them apart by the view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDiscoveryActivity target = this.target;
    // Guards against a second call: target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so the guard above trips on every later call, even if one
    // of the steps below throws.
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.tvAll = null;
    target.llAll = null;
    target.tvNews = null;
    target.llNews = null;
    target.tvHot = null;
    target.llHot = null;
    target.tvMore = null;
    target.llMore = null;
    target.recyclerView = null;
    target.XRefreshView = null;

    // The anonymous listeners refer to the activity, so they are detached here through the views
    // held by this object; the activity's own references were nulled just above.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
