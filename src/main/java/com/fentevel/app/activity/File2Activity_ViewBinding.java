/*
 * Connects File2Activity's layout to its fields in the ButterKnife style. The constructor looks up
 * each required view by id in the source view and assigns it to the activity. The add and delete
 * containers get debouncing listeners that forward to onViewClicked. unbind clears the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class File2Activity_ViewBinding implements Unbinder {
  private File2Activity target;

  private View rlAddFileView;

  private View rlDeleteView;

  @UiThread
  public File2Activity_ViewBinding(File2Activity target) {
    // Without a source view, the binder searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public File2Activity_ViewBinding(final File2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // The required lookups fail when an id is missing from the layout, and the description text
    // names the field and method involved.
    view = Utils.findRequiredView(source, R.id.rl_add_file, "field 'rlAddFile' and method 'onViewClicked'");
    target.rlAddFile = Utils.castView(view, R.id.rl_add_file, "field 'rlAddFile'", RelativeLayout.class);
    // The view is kept so unbind can detach its click listener later.
    rlAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    File2Activity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlAddFile = null;
    target.rlDelete = null;
    target.etSearch = null;
    target.listview = null;
    target.loading = null;

    // The listeners are removed so the views no longer hold the activity through the listener
    // closures.
    rlAddFileView.setOnClickListener(null);
    rlAddFileView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
  }
}
