/*
 * Shows a grid of photo slots: a bean with a URL is drawn as a rounded image, and a bean without
 * one is drawn as an add button, so the list normally ends with one empty placeholder slot. addUrl
 * and addUrls fill the trailing placeholder and append a new one while the list is under maxCount.
 * ensurePlaceholder removes a bean and restores a placeholder, and setPhotos replaces the data.
 * Each row's ViewHolder forwards add and image taps to the OnPhotoActionListener, handles cancel
 * itself and opens LogoActivity for image taps. canDelete decides whether cancel icons show and
 * whether new placeholders are added.
 */
package com.garvora.tikbee.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class CheckPhotoAdapter extends DataListAdapter<CheckPhotoBean, CheckPhotoAdapter.ViewHolder> {
    /**
     * List size at which no further empty slot is appended. setMaxCount changes it, and the change
     * affects only later additions.
     */
    private int maxCount = 9;//默认最大增加9张
    private int initCount = 1;//默认初始化一张空图
    boolean canDelete = true;

    public CheckPhotoAdapter(List<CheckPhotoBean> data, Context mContext, boolean canDelete) {
        super(data, mContext);
        this.canDelete = canDelete;
        // The constructor appends initCount empty beans to the list it was given, so a caller
        // passing an empty list gets a single add slot.
        for (int i = 0; i < initCount; i++) {
            this.data.add(new CheckPhotoBean());
        }
    }

    /**
     * Resets the grid to one placeholder, so an add button still shows.
     */
    public void clear() {
        data.clear();
        data.add(new CheckPhotoBean());
        notifyDataSetChanged();
    }

    /**
     * 删除或者取消
     */
    public void ensurePlaceholder(CheckPhotoBean bean) {
        // A fresh placeholder is added only when removeItem returns 0 and the list has ended up
        // empty.
        int i = AppUtils.removeItem(data, bean);
        if (i == 0 && data.size() == 0) {
            for (int j = 0; j < initCount; j++) {
                data.add(new CheckPhotoBean());
            }
        }//Empty picture placeholder
        if (data.size() > 0 || data.size() < maxCount) {
            // If the last slot now holds a photo, an empty slot is appended so the user can add
            // another.
            if (data.get(data.size() - 1).isHasURL()) {
                data.add(new CheckPhotoBean());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set through setListener and possibly null; every click path checks for null before calling
     * it.
     */
    OnPhotoActionListener listener3;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bean = data.get(position);
        if (viewHolder.bean.isHasURL()) {
            viewHolder.itemPhotoAdd.setVisibility(View.GONE);
            viewHolder.itemPhotoImage.setVisibility(View.VISIBLE);
            // The cancel icon appears only on filled slots, and only when deleting is allowed.
            viewHolder.itemPhotoCancel.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            // The corner radius is the sw_6dp dimension converted to pixels.
            ImageLoader.loadRoundImage(viewHolder.itemPhotoImage, viewHolder.bean.getUrl(), context.getResources().getDimensionPixelOffset(R.dimen.sw_6dp));
        } else {
            viewHolder.itemPhotoAdd.setVisibility(View.VISIBLE);
            viewHolder.itemPhotoImage.setVisibility(View.GONE);
            viewHolder.itemPhotoCancel.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, viewGroup, false));
    }

    /**
     * 添加图片
     *
     * @param url url
     */
    public void addUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        CheckPhotoBean bean;
        int i = 0;
        // The URL goes into the last slot. Example: with [photo, empty] and maxCount 9, index 1
        // receives the URL, and because size 2 is below 9, a new empty slot is appended, giving
        // three slots.
        if (data.size() > 0) {
            i = data.size() - 1;
        }
        bean = data.get(i);
        bean.setUrl(url);
        // No placeholder is appended when canDelete is false, so a read-only grid ends on its last
        // photo.
        if (data.size() < maxCount && canDelete) {
            data.add(new CheckPhotoBean());
        }
        notifyDataSetChanged();
    }


    public void addUrls(String[] urls) {
        if (null == urls) return;
        if (urls.length < 0) return;
        // Each URL is written into the current last slot, and an empty slot is appended while the
        // size is below maxCount. Once that cap is reached, each later URL is written into the
        // same last slot.
        for (String url : urls) {
            CheckPhotoBean bean;
            int i = 0;
            if (data.size() > 0) {
                i = data.size() - 1;
            }
            bean = data.get(i);
            bean.setUrl(url);
            if (data.size() < maxCount) {
                data.add(new CheckPhotoBean());
            }
        }
        // In read-only mode, the trailing empty slot left by the loop is removed so that no add
        // button shows.
        if (!canDelete && data.size() > 0) {
            if (!data.get(data.size() - 1).isHasURL()){
                data.remove(data.size() - 1);
            }
        }
        notifyDataSetChanged();


    }


    public void setPhotos(List<CheckPhotoBean> photos, boolean canDelete) {
        this.canDelete = canDelete;
        // The placeholder is added to the caller's own photos list before setData receives it.
        if(canDelete && photos.size() < maxCount){
            photos.add(new CheckPhotoBean());
        }
        super.setData(photos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_photo_add)
        TextView itemPhotoAdd;
        @BindView(R.id.item_photo_image)
        ImageView itemPhotoImage;
        @BindView(R.id.item_photo_cancel)
        ImageView itemPhotoCancel;
        CheckPhotoBean bean;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.item_photo_add, R.id.item_photo_cancel, R.id.item_photo_image})
        public void onViewClicked(View view) {
            // All three views share this handler, so the view id selects the action.
            switch (view.getId()) {
                case R.id.item_photo_add:
                    if (null != listener3) {
                        listener3.onAddClicked(bean);
                    }
                    break;
                case R.id.item_photo_cancel:
                    // Cancel removes the bean through ensurePlaceholder, and the listener is not
                    // called for it.
                    ensurePlaceholder(bean);
                    break;
                case R.id.item_photo_image:
                    if (null != listener3) {
                        listener3.onImageClicked(bean);
                    }

                    // The URL is taken from the holder's position at click time. The context must
                    // be an Activity for the cast, and "transition_pic" is the shared-element name
                    // handed to the scene transition.
                    Intent intent = new Intent(context, LogoActivity.class)
                            .putExtra("logoUrl", data.get(getAdapterPosition()).getUrl());
                    context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                            (Activity) context, Pair.create(itemView, "transition_pic")).toBundle());

                    break;
            }

        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener3 = listener;
    }

    /**
     * onAddClicked receives the placeholder bean whose add button was tapped, and onImageClicked
     * fires just before LogoActivity is started.
     */
    public interface OnPhotoActionListener extends OnItemSelectedListener<CheckPhotoBean> {
        void onPhotoDeleted(CheckPhotoBean bean);

        void onAddClicked(CheckPhotoBean bean);

        void onImageClicked(CheckPhotoBean bean);
    }
}
