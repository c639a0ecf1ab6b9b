/*
 * Wires the drawing-settings screen's layout views into the fields of an Activity_DrawSetting and
 * routes clicks on seven views to its onViewClicked(View). The constructor looks up each view by
 * resource id under a root view and checks its class where the field needs a specific widget. It
 * then stores the view on the target, and for each clickable view it also keeps its own reference
 * so the listener can be removed later. unbind() must follow construction and may run only once:
 * it clears the target's fields, then detaches every listener.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class Activity_DrawSetting_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets this to null, which also marks the binding
   * as spent.
   */
  private Activity_DrawSetting target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind() can detach
   * listeners even from views that have no activity field (ll_file_title,
   * ll_lable_title_color_picker).
   */
  private View viewIvBack;

  private View viewLlColorPicker;

  private View viewLlMessureColorPicker;

  private View viewLlFileShowArea;

  private View viewLlFileTitle;

  private View viewLlTrackerColorPicker;

  private View viewLlLableTitleColorPicker;

  /**
   * Binds against the window's decor view, so call it only after the activity's content view is
   * set; before that the lookups find nothing and the required-view check throws.
   */
  @UiThread
  public Activity_DrawSetting_ViewBinding(Activity_DrawSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the
   * description string, when an id is absent under source, and castView throws when the view is
   * not of the requested class, so a layout mismatch fails here at bind time instead of later as a
   * null field.
   */
  @UiThread
  public Activity_DrawSetting_ViewBinding(final Activity_DrawSetting target, View source) {
    this.target = target;

    View view;
    // The one local "view" carries each clickable view from lookup to cast, saved reference and
    // listener, then is reused for the next one.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap reaches onViewClicked once; all seven listeners call
    // the same method, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    view = Utils.findRequiredView(source, R.id.ll_color_picker, "field 'llColorPicker' and method 'onViewClicked'");
    target.llColorPicker = Utils.castView(view, R.id.ll_color_picker, "field 'llColorPicker'", LinearLayout.class);
    viewLlColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
    target.seekbarLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_line_width, "field 'seekbarLineWidth'", SeekBar.class);
    // The switch field sbLableOpen is looked up under the id sb_lable_listener; renaming either
    // side must keep the two matched.
    target.sbLableOpen = Utils.findRequiredViewAsType(source, R.id.sb_lable_listener, "field 'sbLableOpen'", SwitchButton.class);
    target.viewMessureColor = Utils.findRequiredView(source, R.id.view_messure_color, "field 'viewMessureColor'");
    view = Utils.findRequiredView(source, R.id.ll_messure_color_picker, "field 'llMessureColorPicker' and method 'onViewClicked'");
    target.llMessureColorPicker = Utils.castView(view, R.id.ll_messure_color_picker, "field 'llMessureColorPicker'", LinearLayout.class);
    viewLlMessureColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessureWidth = Utils.findRequiredViewAsType(source, R.id.tv_messure_width, "field 'tvMessureWidth'", TextView.class);
    target.seekbarMessureLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_messure_line_width, "field 'seekbarMessureLineWidth'", SeekBar.class);
    target.sbMessureOpen = Utils.findRequiredViewAsType(source, R.id.sb_messure_listener, "field 'sbMessureOpen'", SwitchButton.class);
    target.sbFileTitle = Utils.findRequiredViewAsType(source, R.id.sb_file_title_listener, "field 'sbFileTitle'", SwitchButton.class);
    target.sbFileArea = Utils.findRequiredViewAsType(source, R.id.sb_file_area_listener, "field 'sbFileArea'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_file_show_area, "field 'llFileArea' and method 'onViewClicked'");
    target.llFileArea = Utils.castView(view, R.id.ll_file_show_area, "field 'llFileArea'", LinearLayout.class);
    viewLlFileShowArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTrackerColor = Utils.findRequiredView(source, R.id.view_tracker_color, "field 'viewTrackerColor'");
    view = Utils.findRequiredView(source, R.id.ll_tracker_color_picker, "field 'llTrackerColorPicker' and method 'onViewClicked'");
    target.llTrackerColorPicker = Utils.castView(view, R.id.ll_tracker_color_picker, "field 'llTrackerColorPicker'", LinearLayout.class);
    viewLlTrackerColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrackerWidth = Utils.findRequiredViewAsType(source, R.id.tv_tracker_width, "field 'tvTrackerWidth'", TextView.class);
    target.seekbarTrackerLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_tracker_line_width, "field 'seekbarTrackerLineWidth'", SeekBar.class);
    target.viewLableTitleColor = Utils.findRequiredView(source, R.id.view_lable_title_color, "field 'viewLableTitleColor'");
    target.tvLableTitleSize = Utils.findRequiredViewAsType(source, R.id.tv_lable_title_size, "field 'tvLableTitleSize'", TextView.class);
    target.seekbarLableSize = Utils.findRequiredViewAsType(source, R.id.seekbar_lable_size, "field 'seekbarLableSize'", SeekBar.class);
    // Only a listener is attached here; the activity has no field for this row, so viewLlFileTitle
    // is its sole reference.
    view = Utils.findRequiredView(source, R.id.ll_file_title, "method 'onViewClicked'");
    viewLlFileTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lable_title_color_picker, "method 'onViewClicked'");
    viewLlLableTitleColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call fail the null
    // check and throw instead of touching released views.
    Activity_DrawSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be collected even while the activity
    // object lives on.
    target.ivBack = null;
    target.viewColor = null;
    target.llColorPicker = null;
    target.tvWidth = null;
    target.seekbarLineWidth = null;
    target.sbLableOpen = null;
    target.viewMessureColor = null;
    target.llMessureColorPicker = null;
    target.tvMessureWidth = null;
    target.seekbarMessureLineWidth = null;
    target.sbMessureOpen = null;
    target.sbFileTitle = null;
    target.sbFileArea = null;
    target.llFileArea = null;
    target.viewTrackerColor = null;
    target.llTrackerColorPicker = null;
    target.tvTrackerWidth = null;
    target.seekbarTrackerLineWidth = null;
    target.viewLableTitleColor = null;
    target.tvLableTitleSize = null;
    target.seekbarLableSize = null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // link; these fields are non-null after a successful constructor, which these calls rely on.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlColorPicker.setOnClickListener(null);
    viewLlColorPicker = null;
    viewLlMessureColorPicker.setOnClickListener(null);
    viewLlMessureColorPicker = null;
    viewLlFileShowArea.setOnClickListener(null);
    viewLlFileShowArea = null;
    viewLlTrackerColorPicker.setOnClickListener(null);
    viewLlTrackerColorPicker = null;
    viewLlFileTitle.setOnClickListener(null);
    viewLlFileTitle = null;
    viewLlLableTitleColorPicker.setOnClickListener(null);
    viewLlLableTitleColorPicker = null;
  }
}
