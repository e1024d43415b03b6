/*
 * Binds MainPagerActivity's layout to the activity's fields and click handlers. The constructor
 * finds each view by resource id under a root view, writes typed references into the activity's
 * fields, and attaches a debouncing click listener to the clickable ones. Those listeners forward
 * taps to the activity's onViewClicked, except the two pick-order buttons, which go to
 * onclikcView. Each view that gets a listener is also kept in a private field here, so unbind can
 * later detach it and drop every reference. Calls must come in order: construct once after the
 * layout exists, then call unbind exactly once.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.StartView;

/**
 * Implements Unbinder so the activity can hold this object and release every bound view through
 * the single unbind call, typically when it is destroyed.
 */
public class MainPagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind also uses it as a once-only flag: a null
   * here means the bindings were already cleared.
   */
  private MainPagerActivity target;

  /**
   * Each View field below holds a view that received a click listener in the constructor. Some of
   * these views have no field on the activity, for example minus_pick_order_num or menu_resp. This
   * object is then the only holder that lets unbind reach them and remove their listeners.
   */
  private View mainStatesView;
  private View mainMoreView;
  private View menuMessageView;
  private View menuLayoutView;
  private View menuBackgroundView;
  private View menuHeadImgView;
  private View menuLayout1View;
  private View menuWalletView;
  private View menuBonusView;
  private View menuAssessView;
  private View menuTrainView;
  private View menuSettingView;
  private View menuSpaceView;
  private View hintLayoutView;
  private View mainLocationLlView;
  private View seekSingleView;
  private View seekTypeView;
  private View menuRankView;
  private View menuTackView;
  private View scheduleSetView;
  private View minusPickOrderNumView;
  private View plusPickOrderNumView;
  private View menuScheduleView;
  private View menuCheckView;
  private View hintCloseView;
  private View menuChoiceMapView;
  private View dialogStartWorkCancelView;
  private View dialogStartWorkStartView;
  private View dialogEndWorkCancelView;
  private View dialogEndWorkEndView;
  private View menuTimeView;
  private View menuCrowdTvView;
  private View menuStateTvView;
  private View menuRespView;

  /**
   * Convenience form for binding straight from the activity. It searches the whole window by using
   * the decor view as the root.
   */
  @UiThread
  public MainPagerActivity_ViewBinding(MainPagerActivity target) {
    // The decor view holds the content view, so this only finds the ids once the activity's layout
    // has been set. If it runs earlier, the first findRequiredView fails with an
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the lookups in one pass. Each required id must exist under source and have the
   * expected type, otherwise ButterKnife's Utils throws and binding stops at that view. Fields
   * already assigned stay set on the activity in that case.
   */
  @UiThread
  public MainPagerActivity_ViewBinding(final MainPagerActivity target, View source) {
    this.target = target;

    // A single scratch variable reused for each view that needs both a field and a listener. It is
    // reassigned before every use, so it never carries a value from one view to the next.
    View view;
    // The description string only feeds the error message. If R.id.main_states were missing from
    // the layout, the exception would name "field 'mainStates' and method 'onViewClicked'" so the
    // bad binding can be found quickly.
    view = Utils.findRequiredView(source, R.id.main_states, "field 'mainStates' and method 'onViewClicked'");
    // castView checks the found view against TextView.class. A layout that uses a different widget
    // type for main_states fails here rather than later at the first use of the field.
    target.mainStates = Utils.castView(view, R.id.main_states, "field 'mainStates'", TextView.class);
    mainStatesView = view;
    // The anonymous listener captures the final constructor parameter target, not this.target. It
    // therefore keeps the activity reachable even after unbind nulls this.target, which is why
    // unbind must also clear each listener. DebouncingOnClickListener drops a second tap that
    // arrives before the main thread re-enables clicks, so fast double taps on any bound view
    // reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_more, "field 'mainMore' and method 'onViewClicked'");
    target.mainMore = Utils.castView(view, R.id.main_more, "field 'mainMore'", ImageView.class);
    mainMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No private copy is kept because unbind has nothing to detach from them.
    target.mainInfo = Utils.findRequiredViewAsType(source, R.id.main_info, "field 'mainInfo'", BGABadgeTextView.class);
    target.mainRequest = Utils.findRequiredViewAsType(source, R.id.main_request, "field 'mainRequest'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_message, "field 'menu_message' and method 'onViewClicked'");
    target.menu_message = Utils.castView(view, R.id.menu_message, "field 'menu_message'", BGABadgeTextView.class);
    menuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab layout and the pager are bound here but not linked to each other. Any pairing
    // between them has to happen in the activity after binding.
    target.mainTabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'mainTabs'", TabLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.pickOrderNum = Utils.findRequiredViewAsType(source, R.id.pick_order_num, "field 'pickOrderNum'", TextView.class);
    target.dialogStartWork = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWork'", LinearLayout.class);
    target.dialogEndWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_end_work_layout, "field 'dialogEndWorkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onViewClicked'");
    // No castView here, so the activity field takes the plain View. Only the click behaviour of
    // this layout is used through the binding.
    target.menuLayout = view;
    menuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_background, "field 'menuBackground' and method 'onViewClicked'");
    target.menuBackground = view;
    menuBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id and the field name differ: menu_switch_button fills autoOrderButton. When
    // renaming, search by the R.id and not by the field name.
    target.autoOrderButton = Utils.findRequiredViewAsType(source, R.id.menu_switch_button, "field 'autoOrderButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.menu_head_img, "field 'menuHeadImg' and method 'onViewClicked'");
    target.menuHeadImg = Utils.castView(view, R.id.menu_head_img, "field 'menuHeadImg'", ImageView.class);
    menuHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.menuNameTv = Utils.findRequiredViewAsType(source, R.id.menu_name_tv, "field 'menuNameTv'", TextView.class);
    target.menuNumTv = Utils.findRequiredViewAsType(source, R.id.menu_num_tv, "field 'menuNumTv'", TextView.class);
    // StartView comes from the app's own custom view package. A change in the layout to a
    // different class under menu_start_view makes this lookup throw.
    target.menuStartView = Utils.findRequiredViewAsType(source, R.id.menu_start_view, "field 'menuStartView'", StartView.class);
    target.menuStartTv = Utils.findRequiredViewAsType(source, R.id.menu_start_tv, "field 'menuStartTv'", TextView.class);
    target.menuGoodAssess = Utils.findRequiredViewAsType(source, R.id.menu_good_assess, "field 'menuGoodAssess'", TextView.class);
    target.menuMiddleAssess = Utils.findRequiredViewAsType(source, R.id.menu_middle_assess, "field 'menuMiddleAssess'", TextView.class);
    target.menuBadAssess = Utils.findRequiredViewAsType(source, R.id.menu_bad_assess, "field 'menuBadAssess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_layout_1, "field 'menuLayout1' and method 'onViewClicked'");
    target.menuLayout1 = Utils.castView(view, R.id.menu_layout_1, "field 'menuLayout1'", LinearLayout.class);
    menuLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_wallet, "field 'menuWallet' and method 'onViewClicked'");
    target.menuWallet = Utils.castView(view, R.id.menu_wallet, "field 'menuWallet'", TextView.class);
    menuWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bonus, "field 'menuBonus' and method 'onViewClicked'");
    target.menuBonus = Utils.castView(view, R.id.menu_bonus, "field 'menuBonus'", TextView.class);
    menuBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_assess, "field 'menuAssess' and method 'onViewClicked'");
    target.menuAssess = Utils.castView(view, R.id.menu_assess, "field 'menuAssess'", TextView.class);
    menuAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_train, "field 'menuTrain' and method 'onViewClicked'");
    target.menuTrain = Utils.castView(view, R.id.menu_train, "field 'menuTrain'", TextView.class);
    menuTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'menuSetting' and method 'onViewClicked'");
    target.menuSetting = Utils.castView(view, R.id.menu_setting, "field 'menuSetting'", TextView.class);
    menuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_space, "field 'menuSpace' and method 'onViewClicked'");
    // Like menuLayout and menuBackground, this is assigned as a plain View without a cast and is
    // bound only so its clicks reach onViewClicked.
    target.menuSpace = view;
    menuSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id menu_name_icon fills the field menuNameIv. This is another case where the id and
    // field name do not match.
    target.menuNameIv = Utils.findRequiredViewAsType(source, R.id.menu_name_icon, "field 'menuNameIv'", ImageView.class);
    target.pending = Utils.findRequiredViewAsType(source, R.id.pending, "field 'pending'", BGABadgeTextView.class);
    target.takeaway = Utils.findRequiredViewAsType(source, R.id.takeaway, "field 'takeaway'", BGABadgeTextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", BGABadgeTextView.class);
    // The id main_order_hint_layout fills hintLayout. Its close control, main_order_hint_close, is
    // bound further down with a listener but no field. Both forward to onViewClicked, which has to
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.main_order_hint_layout, "field 'hintLayout' and method 'onViewClicked'");
    target.hintLayout = view;
    hintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.main_order_hint, "field 'hint'", TextView.class);
    // The RecyclerView is only located here. No adapter or layout manager is set, so the activity
    // must supply both before the list can show items.
    target.mAreaRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'mAreaRecyclerView'", RecyclerView.class);
    target.mainLocation = Utils.findRequiredViewAsType(source, R.id.main_location, "field 'mainLocation'", ImageView.class);
    target.selectMaxBox = Utils.findRequiredViewAsType(source, R.id.select_max_box, "field 'selectMaxBox'", RadioButton.class);
    target.selectMinBox = Utils.findRequiredViewAsType(source, R.id.select_min_box, "field 'selectMinBox'", RadioButton.class);
    target.selectNoBox = Utils.findRequiredViewAsType(source, R.id.select_no_box, "field 'selectNoBox'", RadioButton.class);
    // The three RadioButtons above and their RadioGroup are bound as separate fields. No
    // checked-change listener is attached here, so reacting to a selection is up to the activity.
    target.selectBoxRg = Utils.findRequiredViewAsType(source, R.id.select_box_rg, "field 'selectBoxRg'", RadioGroup.class);
    target.onWorkTv = Utils.findRequiredViewAsType(source, R.id.menu_on_work_tv, "field 'onWorkTv'", TextView.class);
    target.menuDayTv = Utils.findRequiredViewAsType(source, R.id.menu_day, "field 'menuDayTv'", TextView.class);
    target.menuBasicTv = Utils.findRequiredViewAsType(source, R.id.menu_basic, "field 'menuBasicTv'", TextView.class);
    target.menuAgeingTv = Utils.findRequiredViewAsType(source, R.id.menu_ageing, "field 'menuAgeingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_location_ll, "field 'mainLocationLl' and method 'onViewClicked'");
    target.mainLocationLl = Utils.castView(view, R.id.main_location_ll, "field 'mainLocationLl'", LinearLayout.class);
    mainLocationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_single, "field 'seekSingle' and method 'onViewClicked'");
    target.seekSingle = Utils.castView(view, R.id.seek_single, "field 'seekSingle'", LinearLayout.class);
    seekSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainLocationTv = Utils.findRequiredViewAsType(source, R.id.main_location_tv, "field 'mainLocationTv'", TextView.class);
    target.mainRequestTv = Utils.findRequiredViewAsType(source, R.id.main_request_tv, "field 'mainRequestTv'", TextView.class);
    target.mainType = Utils.findRequiredViewAsType(source, R.id.main_type, "field 'mainType'", ImageView.class);
    target.mainTypeTv = Utils.findRequiredViewAsType(source, R.id.main_type_tv, "field 'mainTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seek_type, "field 'seekType' and method 'onViewClicked'");
    target.seekType = Utils.castView(view, R.id.seek_type, "field 'seekType'", LinearLayout.class);
    seekTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id menu_sound_crowd fills crowdButton, and further down menu_sound_state fills
    // stateButton. Neither switch gets a listener from this binding.
    target.crowdButton = Utils.findRequiredViewAsType(source, R.id.menu_sound_crowd, "field 'crowdButton'", SwitchButton.class);
    target.menuStateDay = Utils.findRequiredViewAsType(source, R.id.menu_state_day, "field 'menuStateDay'", TextView.class);
    target.menuStateDayLl = Utils.findRequiredViewAsType(source, R.id.menu_state_day_ll, "field 'menuStateDayLl'", LinearLayout.class);
    target.menuStateOld = Utils.findRequiredViewAsType(source, R.id.menu_state_old, "field 'menuStateOld'", TextView.class);
    target.menuStateOldLl = Utils.findRequiredViewAsType(source, R.id.menu_state_old_ll, "field 'menuStateOldLl'", LinearLayout.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.menu_sound_state, "field 'stateButton'", SwitchButton.class);
    target.menuState = Utils.findRequiredViewAsType(source, R.id.main_menu_state, "field 'menuState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_rank, "field 'menuRank' and method 'onViewClicked'");
    target.menuRank = Utils.castView(view, R.id.menu_rank, "field 'menuRank'", TextView.class);
    menuRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tack, "field 'menuTack' and method 'onViewClicked'");
    target.menuTack = Utils.castView(view, R.id.menu_tack, "field 'menuTack'", TextView.class);
    menuTackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_schedule_set, "field 'scheduleSet' and method 'onViewClicked'");
    target.scheduleSet = Utils.castView(view, R.id.menu_schedule_set, "field 'scheduleSet'", TextView.class);
    scheduleSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only a method because the activity has no field for this view. The
    // private minusPickOrderNumView reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.minus_pick_order_num, "method 'onclikcView'");
    minusPickOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both pick-order buttons, minus and plus, share onclikcView instead of onViewClicked.
        // That method must branch on v's id to decide the direction of the change.
        target.onclikcView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_pick_order_num, "method 'onclikcView'");
    plusPickOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclikcView(v);
      }
    });
    // From here to the end of the constructor, each view gets only a listener and no activity
    // field. Every one of them forwards to onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.menu_schedule, "method 'onViewClicked'");
    menuScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_check, "method 'onViewClicked'");
    menuCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order_hint_close, "method 'onViewClicked'");
    hintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_choice_map, "method 'onViewClicked'");
    menuChoiceMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start-work dialog's cancel and start buttons, and below them the end-work dialog's
    // cancel and end buttons, are separate ids. They all reach the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.dialog_start_work_cancel, "method 'onViewClicked'");
    dialogStartWorkCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_start_work_start, "method 'onViewClicked'");
    dialogStartWorkStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_end_work_cancel, "method 'onViewClicked'");
    dialogEndWorkCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_end_work_end, "method 'onViewClicked'");
    dialogEndWorkEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_time, "method 'onViewClicked'");
    menuTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_crowd_tv, "method 'onViewClicked'");
    menuCrowdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_state_tv, "method 'onViewClicked'");
    menuStateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_resp, "method 'onViewClicked'");
    menuRespView = view;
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
    // Reads the field into a local so the null check and the clearing below work on one consistent
    // reference.
    MainPagerActivity target = this.target;
    // A second call finds target already null and throws, so callers must invoke unbind at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below so this binding reports itself as unbound even while
    // the rest of the cleanup runs.
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. Code in the activity
    // that touches these fields after unbind will see null.
    target.mainStates = null;
    target.mainMore = null;
    target.mainInfo = null;
    target.mainRequest = null;
    target.menu_message = null;
    target.mainTabs = null;
    target.mainPager = null;
    target.pickOrderNum = null;
    target.dialogStartWork = null;
    target.dialogEndWorkLayout = null;
    target.menuLayout = null;
    target.menuBackground = null;
    target.autoOrderButton = null;
    target.menuHeadImg = null;
    target.menuNameTv = null;
    target.menuNumTv = null;
    target.menuStartView = null;
    target.menuStartTv = null;
    target.menuGoodAssess = null;
    target.menuMiddleAssess = null;
    target.menuBadAssess = null;
    target.menuLayout1 = null;
    target.menuWallet = null;
    target.menuBonus = null;
    target.menuAssess = null;
    target.menuTrain = null;
    target.menuSetting = null;
    target.menuSpace = null;
    target.menuNameIv = null;
    target.pending = null;
    target.takeaway = null;
    target.delivery = null;
    target.hintLayout = null;
    target.hint = null;
    target.mAreaRecyclerView = null;
    target.mainLocation = null;
    target.selectMaxBox = null;
    target.selectMinBox = null;
    target.selectNoBox = null;
    target.selectBoxRg = null;
    target.onWorkTv = null;
    target.menuDayTv = null;
    target.menuBasicTv = null;
    target.menuAgeingTv = null;
    target.mainLocationLl = null;
    target.seekSingle = null;
    target.mainLocationTv = null;
    target.mainRequestTv = null;
    target.mainType = null;
    target.mainTypeTv = null;
    target.seekType = null;
    target.crowdButton = null;
    target.menuStateDay = null;
    target.menuStateDayLl = null;
    target.menuStateOld = null;
    target.menuStateOldLl = null;
    target.stateButton = null;
    target.menuState = null;
    target.menuRank = null;
    target.menuTack = null;
    target.scheduleSet = null;

    // Removes each listener before dropping the reference. Without this, the captured target
    // inside each listener would keep the activity alive through any view that outlives it.
    mainStatesView.setOnClickListener(null);
    mainStatesView = null;
    mainMoreView.setOnClickListener(null);
    mainMoreView = null;
    menuMessageView.setOnClickListener(null);
    menuMessageView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    menuBackgroundView.setOnClickListener(null);
    menuBackgroundView = null;
    menuHeadImgView.setOnClickListener(null);
    menuHeadImgView = null;
    menuLayout1View.setOnClickListener(null);
    menuLayout1View = null;
    menuWalletView.setOnClickListener(null);
    menuWalletView = null;
    menuBonusView.setOnClickListener(null);
    menuBonusView = null;
    menuAssessView.setOnClickListener(null);
    menuAssessView = null;
    menuTrainView.setOnClickListener(null);
    menuTrainView = null;
    menuSettingView.setOnClickListener(null);
    menuSettingView = null;
    menuSpaceView.setOnClickListener(null);
    menuSpaceView = null;
    hintLayoutView.setOnClickListener(null);
    hintLayoutView = null;
    mainLocationLlView.setOnClickListener(null);
    mainLocationLlView = null;
    seekSingleView.setOnClickListener(null);
    seekSingleView = null;
    seekTypeView.setOnClickListener(null);
    seekTypeView = null;
    menuRankView.setOnClickListener(null);
    menuRankView = null;
    menuTackView.setOnClickListener(null);
    menuTackView = null;
    scheduleSetView.setOnClickListener(null);
    scheduleSetView = null;
    // The two pick-order buttons and the views after them have no activity field, so these private
    // references are the only way to reach their listeners here.
    minusPickOrderNumView.setOnClickListener(null);
    minusPickOrderNumView = null;
    plusPickOrderNumView.setOnClickListener(null);
    plusPickOrderNumView = null;
    menuScheduleView.setOnClickListener(null);
    menuScheduleView = null;
    menuCheckView.setOnClickListener(null);
    menuCheckView = null;
    hintCloseView.setOnClickListener(null);
    hintCloseView = null;
    menuChoiceMapView.setOnClickListener(null);
    menuChoiceMapView = null;
    dialogStartWorkCancelView.setOnClickListener(null);
    dialogStartWorkCancelView = null;
    dialogStartWorkStartView.setOnClickListener(null);
    dialogStartWorkStartView = null;
    dialogEndWorkCancelView.setOnClickListener(null);
    dialogEndWorkCancelView = null;
    dialogEndWorkEndView.setOnClickListener(null);
    dialogEndWorkEndView = null;
    menuTimeView.setOnClickListener(null);
    menuTimeView = null;
    menuCrowdTvView.setOnClickListener(null);
    menuCrowdTvView = null;
    menuStateTvView.setOnClickListener(null);
    menuStateTvView = null;
    // The last listener detached. After this, this binding holds no views and no activity.
    menuRespView.setOnClickListener(null);
    menuRespView = null;
  }
}
