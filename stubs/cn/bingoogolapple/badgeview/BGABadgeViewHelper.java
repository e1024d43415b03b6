// Stand-in for cn.bingoogolapple.badgeview.BGABadgeViewHelper (BGABadgeView library): keeps a host
// view's badge (text, look, place) and draws it: a filled circle, or a pill for longer text, with
// the text in its middle, at the chosen corner of the host.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

public class BGABadgeViewHelper {

    public enum BadgeGravity {
        RightTop,
        RightCenter,
        RightBottom
    }

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private boolean showBadge;
    private String badgeText;
    private int textColor = Color.WHITE;
    private int bgColor = Color.RED;
    private int textSizePx;
    private int paddingPx;
    private int horizontalMarginPx;
    private int verticalMarginPx;
    private BadgeGravity gravity = BadgeGravity.RightTop;

    /**
     * The library's helper also takes the attribute set and reads badge settings from layout XML.
     * This stub takes only the host, so it starts from these fixed defaults, and only the setters
     * change them.
     */
    public BGABadgeViewHelper(View host) {
        this.host = host;
        this.textSizePx = dp(10, TypedValue.COMPLEX_UNIT_SP);
        this.paddingPx = dp(4, TypedValue.COMPLEX_UNIT_DIP);
        this.horizontalMarginPx = dp(4, TypedValue.COMPLEX_UNIT_DIP);
        this.verticalMarginPx = dp(4, TypedValue.COMPLEX_UNIT_DIP);
    }

    private int dp(int value, int unit) {
        return (int) TypedValue.applyDimension(unit, value, host.getResources().getDisplayMetrics());
    }

    public void showTextBadge(String text) {
        badgeText = text;
        showBadge = true;
        host.postInvalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        host.postInvalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeTextSizeSp(int sp) {
        textSizePx = dp(sp, TypedValue.COMPLEX_UNIT_SP);
        host.postInvalidate();
    }

    public void setBadgeTextColorInt(int color) {
        textColor = color;
        host.postInvalidate();
    }

    public void setBadgeBgColorInt(int color) {
        bgColor = color;
        host.postInvalidate();
    }

    public void setBadgePaddingDp(int paddingDp) {
        paddingPx = dp(paddingDp, TypedValue.COMPLEX_UNIT_DIP);
        host.postInvalidate();
    }

    public void setBadgeGravity(BadgeGravity badgeGravity) {
        gravity = badgeGravity;
        host.postInvalidate();
    }

    public void setBadgeHorizontalMarginDp(int marginDp) {
        horizontalMarginPx = dp(marginDp, TypedValue.COMPLEX_UNIT_DIP);
        host.postInvalidate();
    }

    public void setBadgeVerticalMarginDp(int marginDp) {
        verticalMarginPx = dp(marginDp, TypedValue.COMPLEX_UNIT_DIP);
        host.postInvalidate();
    }

    /** Whether the badge may be dragged off: the stand-in has no drag gesture, so this changes nothing. */
    public void setDraggable(boolean draggable) {
    }

    /** Called by the host after it drew itself. */
    public void drawBadge(Canvas canvas) {
        if (!showBadge) {
            return;
        }
        String text = badgeText != null ? badgeText : "";
        paint.setTextSize(textSizePx);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float textWidth = paint.measureText(text);
        float height = text.isEmpty() ? paddingPx * 2 : textHeight + paddingPx * 2;
        float width = Math.max(height, text.isEmpty() ? height : textWidth + paddingPx * 2);
        float right = host.getWidth() - horizontalMarginPx;
        float top;
        switch (gravity) {
            case RightCenter:
                top = (host.getHeight() - height) / 2;
                break;
            case RightBottom:
                top = host.getHeight() - height - verticalMarginPx;
                break;
            default:
                top = verticalMarginPx;
                break;
        }
        badgeRect.set(right - width, top, right, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, paint);
        if (!text.isEmpty()) {
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }
}
