/*
 * Pages through a fixed list of prebuilt views, adding a view to the container when its page is
 * created and removing it when the page is destroyed. Each view also serves as its own page key.
 */
package com.ci123.meeting.adater;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyPageAdapter extends PagerAdapter {

  private List<View> viewPageList = null;

  public  MyPageAdapter(List<View> viewPageList){
    this.viewPageList = viewPageList;
  }

  @Override
  public int getCount() {
    return viewPageList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = viewPageList.get(position);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
    // so all pages are destroyed and re-instantiated.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
