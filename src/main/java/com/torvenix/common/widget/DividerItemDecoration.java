/*
 * Draws a divider after each attached RecyclerView child in a linear list. Each constructor first
 * validates the orientation and loads the theme's listDivider drawable. The two longer
 * constructors then swap in a resource drawable, or add a filled Paint with a given thickness.
 * getItemOffsets reserves dividerHeight after each item, and onDraw paints into that gap, drawing
 * the drawable and the paint rectangle whenever each is set.
 */
package com.torvenix.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类描述：自定义分割线 使用了系统自带的属性
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    //系统属性值 android.R.attr.listDivider等价于@android:attr/listDivider"
    private static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

    //分割线
    private Drawable divider;
    //方向
    private int orientation;
    //分割线高度
    private int dividerHeight = 2;
    //分割线画笔
    private Paint dividerPaint;

    /**
     * 传入系统属性的three constructors
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; anything else fails fast,
        // before any attribute is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // Reads android.R.attr.listDivider from the context's theme and recycles the TypedArray
        // right after. The drawable can be null if the theme defines none, and both draw loops
        // check for that.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);//调用上面的，不可少啊！
        // Replaces the theme drawable that the delegated constructor loaded.
        divider = ContextCompat.getDrawable(context, drawableId);
        // Thickness follows the drawable's own height. A drawable with no intrinsic size reports
        // -1 and keeps the default.
        if (divider.getIntrinsicHeight() > 0) {
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);//调用上面的，不可少啊！
        // The theme drawable from the delegated constructor is kept. When it exists, both it and
        // this colour rectangle are drawn in the same bounds, with the rectangle on top.
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    //设置偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets dividerHeight of space below it in a vertical
        // list, or to its right in a horizontal one.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    //绘图
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws a bar below each child. HORIZONTAL draws a bar to the right of each
        // child.
        if (orientation == LinearLayoutManager.VERTICAL) {//垂直
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    //绘制水平分割线
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // The bar spans the padded width of the list and its top sits below the child's bottom
        // margin. For example, a child ending at 100 with an 8 px margin and dividerHeight 2 gets
        // a bar from 108 to 110.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, so items that are not laid out get no bar.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    //绘制垂直方向分割线
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // Mirror of the horizontal case: the bar spans the padded height and starts right of the
        // child's right margin, dividerHeight wide.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
    
}
