/*
 * Binds the eight view fields of CollectPointDetailActivity from a layout root and routes clicks
 * on the Save button and the type row to onViewClicked. unbind clears the fields and detaches
 * those two click listeners.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class CollectPointDetailActivity_ViewBinding implements Unbinder {
  private CollectPointDetailActivity target;

  private View btnAddView;

  private View rlCollectTypeView;

  /**
   * Resolves views from the window's decor view, so the activity's content view must be set before
   * this constructor runs.
   */
  @UiThread
  public CollectPointDetailActivity_ViewBinding(CollectPointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws with the quoted field or method text when an id is absent or has
   * the wrong view type.
   */
  @UiThread
  public CollectPointDetailActivity_ViewBinding(final CollectPointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCollectTitle = Utils.findRequiredViewAsType(source, R.id.et_collect_title, "field 'etCollectTitle'", EditText.class);
    target.etCollectDescription = Utils.findRequiredViewAsType(source, R.id.et_collect_description, "field 'etCollectDescription'", EditText.class);
    target.ivCollectTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_collect_type_icon, "field 'ivCollectTypeIcon'", ImageView.class);
    target.tvCollectLatlon = Utils.findRequiredViewAsType(source, R.id.tv_collect_latlon, "field 'tvCollectLatlon'", TextView.class);
    target.tvCollectAddress = Utils.findRequiredViewAsType(source, R.id.tv_collect_address, "field 'tvCollectAddress'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on Save
    // produces one upload call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_type, "method 'onViewClicked'");
    rlCollectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second unbind throws instead of running twice. Nulling the
   * fields and detaching the listeners stops the binding from holding the activity's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCollectTitle = null;
    target.etCollectDescription = null;
    target.ivCollectTypeIcon = null;
    target.tvCollectLatlon = null;
    target.tvCollectAddress = null;
    target.switchView = null;
    target.mRecyclerView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rlCollectTypeView.setOnClickListener(null);
    rlCollectTypeView = null;
  }
}
