/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor looks up each
 * required view under a root view, casts it into the matching activity field, and gives nine
 * clickable ids a debouncing listener that forwards to onViewClicked. It keeps its own references
 * to those clickable views so that unbind can detach their listeners after nulling the activity
 * fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks the bindings as
   * already released.
   */
  private SettingActivity target;

  private View changePswView;

  private View clearCacheView;

  private View adviceView;

  private View clearAccountView;

  private View logoutView;

  private View backView;

  private View updateView;

  private View languageLayoutView;

  private View selfView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the content set by
    // setContentView, and that call must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for every lookup. findRequiredView throws if the id is absent from the layout, and
    // its description string names the field or method in the error.
    View view;
    // The settings switch is bound as a field only, with no click handler.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.activity_setting_switch, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_change_psw, "field 'changePsw' and method 'onViewClicked'");
    target.changePsw = Utils.castView(view, R.id.activity_setting_change_psw, "field 'changePsw'", TextView.class);
    changePswView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is
    // re-enabled, on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.activity_setting_clear_cache, "field 'clearCache'", TextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_advice, "field 'advice' and method 'onViewClicked'");
    target.advice = Utils.castView(view, R.id.activity_setting_advice, "field 'advice'", TextView.class);
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_clear_account, "field 'clearAccount' and method 'onViewClicked'");
    target.clearAccount = Utils.castView(view, R.id.activity_setting_clear_account, "field 'clearAccount'", TextView.class);
    clearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.activity_setting_logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_back, "field 'activitySettingBack' and method 'onViewClicked'");
    target.activitySettingBack = Utils.castView(view, R.id.activity_setting_back, "field 'activitySettingBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only fields without click handlers.
    target.activitySettingLanguage = Utils.findRequiredViewAsType(source, R.id.activity_setting_language, "field 'activitySettingLanguage'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.activity_setting_version, "field 'versionName'", TextView.class);
    target.soundButton = Utils.findRequiredViewAsType(source, R.id.menu_sound_control, "field 'soundButton'", SwitchButton.class);
    // The next three ids get click handlers but have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.activity_setting_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_language_layout, "method 'onViewClicked'");
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_self, "method 'onViewClicked'");
    selfView = view;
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
    SettingActivity target = this.target;
    // Because the target is nulled on the next line, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first so the activity holds no bound views once unbound.
    target.switchButton = null;
    target.changePsw = null;
    target.clearCache = null;
    target.advice = null;
    target.clearAccount = null;
    target.logout = null;
    target.activitySettingBack = null;
    target.activitySettingLanguage = null;
    target.versionName = null;
    target.soundButton = null;

    // Removing each listener drops that anonymous listener's reference to the activity captured
    // through the final target parameter.
    changePswView.setOnClickListener(null);
    changePswView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    selfView.setOnClickListener(null);
    selfView = null;
  }
}
