/*
 * Shows a Baidu map with a back button, a route-mode button and, when a rider was passed in, a
 * card with that rider's ranking details. The presenter reads the map, the rider id and the today
 * flag back through getMapView, getRid and isToday. requestLocation runs on every resume. The
 * chosen route mode is stored through AppUtils, and its label is read from the route_name array by
 * that saved index. Map lifecycle calls are forwarded to the MapView from onResume, onPause and
 * onDestroy.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.dialog.ChangeRouteDialog;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.OrderMapPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.ViewBackgroundHelper;

import views.MapPageView;

public class MapActivity extends BaseMvpActivity<MapPageView, OrderMapPresenter> implements MapPageView {
    /**
     * Not bound by ButterKnife; onCreate looks it up after binding.
     */
    MapView mapView;
    @BindView(R.id.activity_map_back)
    ImageView backBtn;
    @BindView(R.id.activity_map_change)
    TextView changeModelBtn;
    @BindView(R.id.activity_map_rider)
    View mapRider;
    @BindView(R.id.item_ranking_img)
    CircleImageView itemRankingImg;
    @BindView(R.id.item_ranking_level_img_2)
    ImageView itemRankingLevelImg2;
    @BindView(R.id.item_ranking_level_text)
    TextView itemRankingLevelText;
    @BindView(R.id.item_ranking_level_img)
    ImageView itemRankingLevelImg;
    @BindView(R.id.item_ranking_name)
    TextView itemRankingName;
    @BindView(R.id.item_ranking_orderVal_score)
    TextView itemRankingOrderValScore;
    @BindView(R.id.item_ranking_day)
    TextView itemRankingDay;
    @BindView(R.id.item_ranking_mileage)
    TextView itemRankingMileage;
    @BindView(R.id.item_ranking_aging)
    TextView itemRankingAging;
    @BindView(R.id.item_ranking_near)
    TextView itemRankingNear;
    @BindView(R.id.item_ranking_far)
    TextView itemRankingFar;
    @BindView(R.id.item_ranking_elev)
    TextView itemRankingElev;
    public BaiduMap mBaiduMap;
    ChangeRouteDialog routeDialog;
    /**
     * Builds the route dialog once. On a pick it saves the index, shows the matching route_name
     * label (index 2 shows the third entry), and dismisses the dialog it was given.
     */
    private void initRouteDialog() {
        routeDialog = new ChangeRouteDialog(this, new ChangeRouteDialog.OnRouteSelectedListener() {
            @Override
            public void onRouteSelected(int index, Dialog dialog) {
                AppUtils.saveRouteIndex(getcontext(),index);
                changeModelBtn.setText(getResources().getStringArray(R.array.route_name)[index]);
                dialog.dismiss();
            }
        });
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public String getRid() {
        // Returns the rid of the serialized RankBean in the rider extra, or an empty string when
        // no rider was passed.
        return getIntent().hasExtra("rider")?
                ((RankBean) (getIntent().getSerializableExtra("rider")))
                        .getRid() : "";
    }

    @Override
    protected OrderMapPresenter createPresenter() {
        return new OrderMapPresenter();
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public boolean isToday() {
        // Returns false when the type extra is absent.
        return getIntent().getBooleanExtra("type",false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(
                this,
                this.getResources().getColor(R.color.write),
                true);

        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.activity_map_map);
        ViewBackgroundHelper.createRoundedBackground(this,
                Color.parseColor("#ffffff"),
                Color.parseColor("#D2D2D2"),
                100,
                backBtn);
        ViewBackgroundHelper.createRoundedBackground(this,
                Color.parseColor("#ffffff"),
                Color.parseColor("#D2D2D2"),
                100,
                changeModelBtn);
        // The saved route index must lie inside the route_name array, or this lookup throws.
        changeModelBtn.setText(getResources().getStringArray(R.array.route_name)[AppUtils.getRouteIndex(this)]);
        // mBaiduMap stays null when the map view is not found.
        if (mapView != null) {
            mBaiduMap = mapView.getMap();
            mBaiduMap.setIndoorEnable(true);
            mBaiduMap.setMyLocationEnabled(true);
        }
        // The rider card is only made visible and filled when a rider was passed; otherwise it
        // keeps the layout's visibility.
        if (getIntent().hasExtra("rider")){
            mapRider.setVisibility(View.VISIBLE);
            showRiderInfo();

        }
        presenter.release();
        initRouteDialog();
    }

    private void showRiderInfo() {
        // Any exception from here on is caught and dropped, so a failure part way through leaves
        // the later views with their layout values.
        try {
            RankBean riderBean = (RankBean) getIntent().getSerializableExtra("rider");
            ImageLoader.loadAvatar(itemRankingImg,
                    riderBean.getPhoto());
            itemRankingName.setText(AppUtils.safeText(riderBean.getNickname()));
            // String.valueOf turns a null description into the text null before safeText sees it.
            String score = AppUtils.safeText(String.valueOf(riderBean.getDescText()));
            itemRankingOrderValScore.setText(score);

            // Ranks 1 to 3 show a medal image and hide the text. Any other rank, such as 7, hides
            // the image and shows the rank as text. A null rank throws here and lands in the
            // catch.
            switch (riderBean.getRank()) {
                case "1":
                    itemRankingLevelImg.setVisibility(View.VISIBLE);
                    itemRankingLevelImg.setImageResource(R.mipmap.top1);
                    itemRankingLevelText.setVisibility(View.GONE);
                    break;
                case "2":
                    itemRankingLevelImg.setVisibility(View.VISIBLE);
                    itemRankingLevelImg.setImageResource(R.mipmap.top2);
                    itemRankingLevelText.setVisibility(View.GONE);
                    break;
                case "3":
                    itemRankingLevelImg.setVisibility(View.VISIBLE);
                    itemRankingLevelImg.setImageResource(R.mipmap.top3);
                    itemRankingLevelText.setVisibility(View.GONE);
                    break;
                default:
                    itemRankingLevelImg.setVisibility(View.GONE);
                    itemRankingLevelText.setVisibility(View.VISIBLE);
                    itemRankingLevelText.setText(riderBean.getRank());
            }
            ImageLoader.loadImage(itemRankingLevelImg2, riderBean.getIcon());

            itemRankingDay.setText(riderBean.getOrderVal());
            itemRankingMileage.setText(riderBean.getAvgDistDesc());
            itemRankingAging.setText(riderBean.getCurAgingDesc());
            itemRankingNear.setText(riderBean.getPeopleCount());
            itemRankingFar.setText(riderBean.getGrabCount());
            itemRankingElev.setText(riderBean.getStoreCount());
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the map view before the presenter cleanup and before turning off the location
        // layer.
        mapView.onDestroy();
        presenter.release2();
        mBaiduMap.setMyLocationEnabled(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        // Runs after the map is resumed, so a location is requested each time the screen returns
        // to the foreground.
        presenter.requestLocation();

    }

    /**
     * Both buttons share this handler; the view id chooses between finishing the screen and
     * opening the route dialog that onCreate created.
     */
    @OnClick({R.id.activity_map_back, R.id.activity_map_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_map_back:
                finish();
                break;
            case R.id.activity_map_change:
                routeDialog.show();
                break;
        }
    }

    /**
     * Above API 21, draws the drawable onto an ARGB_8888 bitmap of its intrinsic size; a 48 by 48
     * drawable gives a 48 by 48 bitmap with bounds 0,0,48,48. At API 21 and below it decodes the
     * resource directly. A drawable with no intrinsic size reports -1, and createBitmap then
     * throws.
     */
    private static Bitmap drawableToBitmap(Context context, int drawableId) {
        Bitmap bitmap;
        if (android.os.Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(drawableId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
