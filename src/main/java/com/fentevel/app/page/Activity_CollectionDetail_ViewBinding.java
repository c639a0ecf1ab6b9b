/*
 * Looks up the views of Activity_CollectionDetail in a layout tree, assigns nine of them to the
 * activity's fields, and sends clicks on three more (btn_delete, btn_add, rl_collect_type) to the
 * activity's single onViewClicked, which has to tell them apart by view id. The three clickable
 * views have no activity field, so this object keeps its own references to them. unbind uses those
 * references to detach the listeners. unbind undoes the constructor's work and may run only once.
 */
package com.fentevel.app.page;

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

public class Activity_CollectionDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats this null as its only "already
   * cleared" marker.
   */
  private Activity_CollectionDetail target;

  /**
   * Held only so unbind can remove this view's click listener, since the activity keeps no field
   * for it.
   */
  private View btnDeleteView;

  private View btnAddView;

  private View rlCollectTypeView;

  @UiThread
  public Activity_CollectionDetail_ViewBinding(Activity_CollectionDetail target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CollectionDetail_ViewBinding(final Activity_CollectionDetail target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCollectionTitle = Utils.findRequiredViewAsType(source, R.id.et_collect_title, "field 'etCollectionTitle'", EditText.class);
    target.etCollectionDescription = Utils.findRequiredViewAsType(source, R.id.et_collect_description, "field 'etCollectionDescription'", EditText.class);
    // The view at this id is cast to ImageView, so any other view type there makes construction
    // throw with this field named in the message.
    target.ivCollectionTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_collect_type_icon, "field 'ivCollectionTypeIcon'", ImageView.class);
    target.tvCollectionLatlng = Utils.findRequiredViewAsType(source, R.id.tv_collect_latlon, "field 'tvCollectionLatlng'", TextView.class);
    target.tvCollectAddress = Utils.findRequiredViewAsType(source, R.id.tv_collect_address, "field 'tvCollectAddress'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
    target.rvCollectionPicture = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvCollectionPicture'", RecyclerView.class);
    target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collectType, "field 'tvCollectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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

  @Override
  @CallSuper
  public void unbind() {
    Activity_CollectionDetail target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCollectionTitle = null;
    target.etCollectionDescription = null;
    target.ivCollectionTypeIcon = null;
    target.tvCollectionLatlng = null;
    target.tvCollectAddress = null;
    target.switchView = null;
    target.rvCollectionPicture = null;
    target.tvCollectType = null;

    // Each anonymous listener captures the activity, so the listeners are detached through the
    // private references to drop the views' path back to it.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rlCollectTypeView.setOnClickListener(null);
    rlCollectTypeView = null;
  }
}
