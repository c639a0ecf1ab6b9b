/*
 * Binds UserSuggestionActivity's title bar and three text inputs, and routes taps on the commit
 * button to onViewClicked. unbind undoes both.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class UserSuggestionActivity_ViewBinding implements Unbinder {
  private UserSuggestionActivity target;

  private View tvCommitView;

  @UiThread
  public UserSuggestionActivity_ViewBinding(UserSuggestionActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSuggestionActivity_ViewBinding(final UserSuggestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", EditText.class);
    target.etSuggestContact = Utils.findRequiredViewAsType(source, R.id.et_suggest_contact, "field 'etSuggestContact'", EditText.class);
    target.etSuggestTitle = Utils.findRequiredViewAsType(source, R.id.et_suggest_title, "field 'etSuggestTitle'", EditText.class);
    View view;
    // tv_commit has no matching field. Its view is looked up only to attach the listener and is
    // kept in tvCommitView for unbind; a missing id throws, naming the method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    UserSuggestionActivity target = this.target;
    // Nulling target right after this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSuggestContent = null;
    target.etSuggestContact = null;
    target.etSuggestTitle = null;

    // Detaching the listener drops the anonymous listener's reference to the activity held through
    // the button.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
