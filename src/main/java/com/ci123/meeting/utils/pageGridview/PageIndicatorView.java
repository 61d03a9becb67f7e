/*
 * Shows one dot per page in a centered horizontal row and marks the selected page's dot in a
 * different color. initIndicator must run before setSelectedPage, because it creates the dot list.
 * Calling initIndicator again rebuilds all the dots.
 */
package com.ci123.meeting.utils.pageGridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci123.meeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多页展示指示器
 * 由圆点构成，自动根据页数展示和隐藏圆点，支持选择时对应圆点显示与普通状态区分显示
 */

public class PageIndicatorView extends LinearLayout{
	
	private Context mContext = null;
	/**
	 * Holds a dp value until init replaces it with pixels.
	 */
	private int dotSize = 10; 					//圆点大小 宽*高
	private int margins = 5;					//圆点间隙距离
	private List<ImageView> indicatorViews = null;	//指示器集合
	
	public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The shorter constructors chain here, so init always runs.
		init(context);
	}
	
	public PageIndicatorView(Context context) {
		this(context,null);
	}
	
	public PageIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	/**初始化操作*/
	private void init(Context context) {
		this.mContext = context;
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);
		dotSize = Utils.dip2px(mContext, dotSize);
		margins = Utils.dip2px(mContext, margins);
	}
	
	/**圆点指示器初始化，由页数构成*/
	public void initIndicator(int totalPage){
		//如果为1隐藏指示器
		if (totalPage == 1) {
			this.setVisibility(View.GONE);
		}else{
			this.setVisibility(View.VISIBLE);
		}
		if (indicatorViews == null) {
			indicatorViews = new ArrayList<ImageView>();
		}else {
			// Clearing both keeps list index i matching child view i.
			indicatorViews.clear();
			removeAllViews();
		}
		// All dots share this square size and margin.
		LayoutParams lp = new LayoutParams(dotSize, dotSize);
		lp.setMargins(margins, margins, margins, margins);
		for (int i = 0; i < totalPage; i++) {
			ImageView indicatorView = new ImageView(mContext);
			indicatorView.setImageResource(R.drawable.shape_circle_light_blue);
			addView(indicatorView, lp);
			indicatorViews.add(indicatorView);
		}
		//设置第一页被选中
		if (indicatorViews.size() > 0) {
			indicatorViews.get(0).setImageResource(R.drawable.shape_circle_blue);
		}
	}
	
	/**设置某一页被选中*/
	public void setSelectedPage(int position){
		for (int i = 0; i < indicatorViews.size(); i++) {
			// An out-of-range position leaves every dot unselected.
			if (i == position) {
				indicatorViews.get(i).setImageResource(R.drawable.shape_circle_blue);
			}else {
				indicatorViews.get(i).setImageResource(R.drawable.shape_circle_light_blue);
			}
		}
	}
}
