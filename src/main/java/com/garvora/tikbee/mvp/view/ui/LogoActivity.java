/*
 * Shows one image, taken from the logoUrl intent extra, in a ScaleView with a back button, and
 * asks the window for content transitions. onCreate must set up the Glide options before getData
 * runs, because getData builds its request with them.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.ScaleView;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.trello.rxlifecycle2.components.RxActivity;

public class LogoActivity extends RxActivity {

    private RequestOptions requestOptions;

    private void initRequestOptions() {

        // Sets a placeholder while loading and a second image on failure, caches all variants on
        // disk, and turns off the fade-in.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.mytp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.mytp2);
    }

    @BindView(R.id.activity_photo_view)
    ScaleView logo;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Returns true when logoUrl was present and both image loads were started into the same view.
     * Otherwise it returns false and the view keeps its layout content.
     */
    public boolean getData() {
        if (getIntent().hasExtra("logoUrl")) {
            ImageLoader.loadImage(logo, getIntent().getStringExtra("logoUrl"));
            Glide.with(this).load(getIntent().getStringExtra("logoUrl")).apply(requestOptions).into(logo);
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the framework throws.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_logo);
        StatusBarUtil.applyStatusBarColor(this, this.getColor(R.color.transparent), false);
        ButterKnife.bind(this);
        initRequestOptions();
        getData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
