// Stand-in for cn.bingoogolapple.badgeview.BGABadgeLinearLayout (BGABadgeView library): a
// LinearLayout that draws a text badge over its children.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGABadgeLinearLayout extends LinearLayout {

    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library's layout, this stub doesn't hand attrs to its helper, so badge
        // settings written in layout XML have no effect here.
        badgeViewHelper = new BGABadgeViewHelper(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
    }

    public void showTextBadge(String badgeText) {
        badgeViewHelper.showTextBadge(badgeText);
    }

    public void hiddenBadge() {
        badgeViewHelper.hiddenBadge();
    }

    public boolean isShowBadge() {
        return badgeViewHelper.isShowBadge();
    }

    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }
}
