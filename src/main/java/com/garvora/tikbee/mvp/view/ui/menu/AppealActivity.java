/*
 * Shows a single appeal record. On creation it reads a "scoreLogId" extra and asks
 * AppealInfoPresenter to load the matching record, and the presenter hands the result back through
 * setAppealInfo, which fills the header, the picture grid and the result section. ButterKnife
 * injects the views in onCreate, so every annotated field below is null until bind runs. The
 * presenter reaches the screen through the AppealView methods getcontext and getLoadingDialog, and
 * the call-manager button hands its action straight to the presenter.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.view.AppealView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ItemDecoration.GridSpacingDecoration;
import com.garvora.tikbee.adapter.PicAdapter;
import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.AppealInfoPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class AppealActivity extends BaseMvpFragmentActivity<AppealView, AppealInfoPresenter> implements AppealView {
    @BindView(R.id.activity_appeal_custom_icon)
    CircleImageView activityAppealCustomIcon;
    @BindView(R.id.activity_appeal_result_custom_service)
    TextView activityAppealResultCustomService;
    @BindView(R.id.activity_appeal_date)
    TextView activityAppealDate;
    @BindView(R.id.activity_appeal_title)
    TextView appealTitle;
    @BindView(R.id.activity_appeal_content)
    TextView activityAppealContent;
    @BindView(R.id.activity_appeal_images_recyclerView)
    RecyclerView appealImagesRecyclerView;
    @BindView(R.id.activity_appeal_result_title)
    TextView appealResultTitle;
    @BindView(R.id.activity_appeal_result_date)
    TextView appealResultDate;
    @BindView(R.id.activity_appeal_result_content)
    TextView appealResultContent;
    /**
     * This field carries no annotation, so it is built in initPicList rather than injected, and
     * setAppealInfo pushes the parsed picture list into it.
     */
    PicAdapter picAdapter;
    @BindView(R.id.activity_appeal_no_tv)
    TextView activityAppealNoTv;
    @BindView(R.id.activity_appeal_ll)
    LinearLayout activityAppealLl;
    /**
     * Holds the last non-null record passed to setAppealInfo, assigned before any view is filled.
     */
    AppealInfo appealInfo;

    @BindView(R.id.activity_appeal_progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.activity_appeal_result_layout)
    View resultLayout;

    /**
     * The load request is issued only when the intent carries the "scoreLogId" extra; without it
     * the screen keeps its layout defaults. The adapter starts with no data until setAppealInfo
     * supplies a list, and the decoration gets the same sw_5dp offset for both spacing arguments.
     */
    private void initPicList() {
        if(getIntent().hasExtra("scoreLogId")){
            String scoreLogId = getIntent().getStringExtra("scoreLogId");
            presenter.loadAppealInfo(scoreLogId);
        }
        picAdapter = new PicAdapter(null, this);
        appealImagesRecyclerView.addItemDecoration(new GridSpacingDecoration(4,
                getResources().getDimensionPixelOffset(R.dimen.sw_5dp),
                getResources().getDimensionPixelOffset(R.dimen.sw_5dp)));
        appealImagesRecyclerView.setAdapter(picAdapter);
    }


    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }


    @Override
    protected AppealInfoPresenter createPresenter() {
        return new AppealInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(this,
                getResources().getColor(R.color.color_FFE720), true);
        setContentView(R.layout.activity_appeal);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It must also come before initPicList, which uses appealImagesRecyclerView.
        ButterKnife.bind(this);
        initPicList();
    }

    @Override
    public void refreshUser(User user) {
    }

    /**
     * Back finishes the activity, and the other button leaves its whole action to the presenter.
     * An id outside these two cases does nothing.
     */
    @OnClick({R.id.activity_appeal_call_manager, R.id.activity_setting_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_back:
                this.finish();
                break;
            case R.id.activity_appeal_call_manager:
                presenter.callManager();
                break;
        }
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    /**
     * A null record is ignored, so whatever was shown before stays on screen. Each text passes
     * through AppUtils.safeText before it is displayed, and an exception thrown while filling the
     * views is caught below, leaving the remaining views as they were.
     */
    @Override
    public void setAppealInfo(AppealInfo appealInfo) {
        if(appealInfo == null){
            return;
        }
        try{
            this.appealInfo = appealInfo;
            ImageLoader.loadImage(activityAppealCustomIcon, appealInfo.getAvatar());
            activityAppealResultCustomService.setText(AppUtils.safeText(appealInfo.getNickname()));
            activityAppealDate.setText(AppUtils.safeText(appealInfo.getCreateTime()));
            activityAppealContent.setText(AppUtils.safeText(appealInfo.getContent()));
            if(appealInfo.getPics()!=null){
                // Picture URLs arrive as one comma-separated string
                List<String> pics;
                // Example: "a.jpg,b.jpg" becomes a list of two entries, while "a.jpg" with no
                // comma becomes a one-element list. Arrays.asList returns a fixed-size list backed
                // by the array, so calling add or remove on it throws.
                if(appealInfo.getPics().contains(",")) {
                    pics = Arrays.asList(appealInfo.getPics().split(","));
                }else{
                    pics = Arrays.asList(appealInfo.getPics());
                }
                picAdapter.setData(pics);
            }
            // The result section is only shown once the appeal has been processed
            resultLayout.setVisibility("2".equals(appealInfo.getStatus())? View.VISIBLE: View.GONE);

            // A null status is mapped to "" so the switch cannot throw and falls through to
            // default, which leaves the title unchanged. Only status "2" styles the result. An
            // appealStatus of "1" picks appeal_success and color_FF7300, and any other value, null
            // included, picks appeal_fail and color_FF2E2E, applied to both the result title and
            // the result content.
            switch (appealInfo.getStatus() == null ? "" : appealInfo.getStatus()){
                case "0":
                    appealTitle.setText(getString(R.string.appeal_pending));
                    break;
                case "1":
                    appealTitle.setText(getString(R.string.appeal_submitting));
                    break;
                case "2":
                    appealTitle.setText(getString(R.string.appeal_processed));
                    if("1".equals(appealInfo.getAppealStatus())){
                        appealResultTitle.setText(getString(R.string.appeal_success));
                        appealResultTitle.setTextColor(getColor(R.color.color_FF7300));
                        appealResultContent.setTextColor(getColor(R.color.color_FF7300));
                    }else {
                        appealResultTitle.setText(getString(R.string.appeal_fail));
                        appealResultTitle.setTextColor(getColor(R.color.color_FF2E2E));
                        appealResultContent.setTextColor(getColor(R.color.color_FF2E2E));
                    }
                    break;
                default:
                    break;
            }
            // These two texts are set for every status, even when the result layout is hidden.
            appealResultContent.setText(AppUtils.safeText(appealInfo.getProcText()));
            appealResultDate.setText(AppUtils.safeText(appealInfo.getProcTime()));

        }catch (Exception e){

        }
    }
}
