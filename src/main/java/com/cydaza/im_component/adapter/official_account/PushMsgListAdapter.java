/*
 * Renders the list of official-account push messages. Each row shows the account's avatar, name
 * and push time, and the push's articles either as a single-article card or as a multi-article
 * list. In the multi case the first article fills fixed header views, and renderMoreArticle
 * inflates the later articles into the multi container, tagging each with ADDED_ROW_TAG so the
 * next bind of a recycled row can strip them. At most two articles are shown at first; a "余下N篇"
 * label reveals the rest when tapped. Tapping the account header opens OfficialChatActivity, and
 * tapping any article opens ArticleActivity with the same intent whichever article it is.
 */
package com.cydaza.im_component.adapter.official_account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.ciimageloader.CIImageLoader;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.official_account.ArticleActivity;
import com.cydaza.im_component.UI.official_account.OfficialChatActivity;
import com.cydaza.im_component.entity.official_account.OfficialPushMsg;
import com.cydaza.im_component.entity.official_account.PushMsgArticle;
import com.cydaza.im_component.utils.ImageUtils;

import java.util.List;

public class PushMsgListAdapter extends BaseAdapter {

    private Context context;
    private List<OfficialPushMsg> dataList;
    // Marks rows and dividers added by renderMoreArticle, so a rebind can remove them.
    private static final Object ADDED_ROW_TAG = new Object();

    public PushMsgListAdapter(Context context, List<OfficialPushMsg> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Rows are recycled through a ViewHolder stored in the tag, so everything set below
            // must be reset on every bind, not only on first inflation.
            view = LayoutInflater.from(context).inflate(R.layout.item_official_msg_list, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OfficialPushMsg pushMsg = dataList.get(i);
        CIImageLoader.with(holder.imgAvatar).load(pushMsg.getAvatar()).circleCrop().into(holder.imgAvatar);
        holder.txtName.setText(pushMsg.getName());
        holder.txtTime.setText(pushMsg.getTime());

        holder.lLayoutOfficialInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = OfficialChatActivity.getMyIntent(context);
                context.startActivity(intent);
            }
        });

        //多文章
        if (pushMsg.getArticleList().size() > 1) {
            holder.lLayoutSingle.setVisibility(View.GONE);
            holder.lLayoutMulti.setVisibility(View.VISIBLE);
            // Walks the children from last to first so a removal doesn't shift the indices still
            // to be checked. The identity check matches only views carrying the single shared tag,
            // so the layout's own children stay.
            for (int c = holder.lLayoutMulti.getChildCount() - 1; c >= 0; c--) {
                if (holder.lLayoutMulti.getChildAt(c).getTag() == ADDED_ROW_TAG) {
                    holder.lLayoutMulti.removeViewAt(c);
                }
            }
            List<PushMsgArticle> articleList = pushMsg.getArticleList();
            PushMsgArticle article = articleList.get(0);
            ImageUtils.getInstance().showUrl(article.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, holder.imgFirstCover);
            holder.txtFirstTitle.setText(article.getTitle());
            holder.imgFirstCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ArticleActivity.getMyIntent(context);
                    context.startActivity(intent);
                }
            });

            int articleSize = articleList.size();
            // With more than two articles only the second is rendered up front. For example, 5
            // articles show the label "余下3篇" and articleSize becomes 2, so renderMoreArticle(1, 2)
            // adds only article 1.
            if (articleSize > 2) {
                holder.txtMoreArticle.setVisibility(View.VISIBLE);
                holder.txtMoreArticle.setText("余下" + (articleSize - 2) + "篇");
                holder.txtMoreArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label hides itself and renders from index 2 to the end; for 5
                        // articles that adds rows for indices 2, 3 and 4 after the row already
                        // shown.
                        holder.txtMoreArticle.setVisibility(View.GONE);
                        renderMoreArticle(2, articleList.size(), articleList, holder);
                    }
                });

                articleSize = 2;
            } else {
                // Hidden explicitly because a recycled row may have shown the label for an
                // earlier, longer push.
                holder.txtMoreArticle.setVisibility(View.GONE);
            }

            renderMoreArticle(1, articleSize, articleList, holder);
        } else {
            // An empty article list also lands here, and get(0) below throws, so each push needs
            // at least one article.
            holder.lLayoutSingle.setVisibility(View.VISIBLE);
            holder.lLayoutMulti.setVisibility(View.GONE);
            holder.lLayoutSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ArticleActivity.getMyIntent(context);
                    context.startActivity(intent);
                }
            });

            PushMsgArticle article = pushMsg.getArticleList().get(0);
            ImageUtils.getInstance().showUrl(article.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, holder.imgSingleCover);
            holder.txtSingleTitle.setText(article.getTitle());
            holder.txtSingleDesc.setText(article.getDesc());
        }

        return view;
    }

    private void renderMoreArticle(int start, int size, List<PushMsgArticle> articleList, ViewHolder holder) {
        // Each k adds a row at index 2k-1 and, unless it is the last article, a divider at 2k. The
        // previous k's pair is what makes index 2k-1 reachable, so calls must go in rising k; the
        // label click continues from k=2 after the initial k=1.
        for (int k = start; k < size; k++) {
            PushMsgArticle getArticle = articleList.get(k);
            LinearLayout moreArticleView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_official_more_article, null, false);
            moreArticleView.setTag(ADDED_ROW_TAG);
            TextView txtTitle = moreArticleView.findViewById(R.id.txt_more_article_title);
            ImageView imgCover = moreArticleView.findViewById(R.id.img_more_article_cover);
            txtTitle.setText(getArticle.getTitle());
            ImageUtils.getInstance().showUrl(getArticle.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, imgCover);
            moreArticleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ArticleActivity.getMyIntent(context);
                    context.startActivity(intent);
                }
            });
            // Inserted at child index 2k-1, with its divider at 2k. That index must not exceed the
            // container's current child count, or addView throws.
            holder.lLayoutMulti.addView(moreArticleView, 2 * k - 1);
            // Compared with the full list size rather than size, so when only article 1 is
            // rendered up front it still gets a divider. With 5 articles, k=1 differs from 4, so
            // the divider is added before the rows the label reveals later.
            if (k != articleList.size() - 1) {
                View divider = new View(context);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider.setBackgroundResource(R.color.div_divider);
                divider.setLayoutParams(param);
                divider.setTag(ADDED_ROW_TAG);
                holder.lLayoutMulti.addView(divider, 2 * k);
            }
        }
    }

    /**
     * Caches one inflated row's views. These belong to the layout and are never removed, unlike
     * the tagged rows added during a bind.
     */
    static class ViewHolder {
        private LinearLayout lLayoutOfficialInfo;
        private ImageView imgAvatar;
        private TextView txtName;
        private TextView txtTime;

        private LinearLayout lLayoutSingle;
        private ImageView imgSingleCover;
        private TextView txtSingleTitle;
        private TextView txtSingleDesc;

        private LinearLayout lLayoutMulti;
        private ImageView imgFirstCover;
        private TextView txtFirstTitle;
        private TextView txtMoreArticle;

        public ViewHolder(View view) {
            lLayoutOfficialInfo = view.findViewById(R.id.llayout_official_info);
            imgAvatar = view.findViewById(R.id.img_avatar);
            txtName = view.findViewById(R.id.txt_name);
            txtTime = view.findViewById(R.id.txt_time);

            lLayoutSingle = view.findViewById(R.id.llayout_single_article);
            imgSingleCover = view.findViewById(R.id.img_single_article_cover);
            txtSingleTitle = view.findViewById(R.id.txt_single_article_title);
            txtSingleDesc = view.findViewById(R.id.txt_single_article_desc);

            lLayoutMulti = view.findViewById(R.id.llayout_multi_article);
            imgFirstCover = view.findViewById(R.id.img_multi_first_article_cover);
            txtFirstTitle = view.findViewById(R.id.txt_multi_first_article_title);
            txtMoreArticle = view.findViewById(R.id.txt_more_article);
        }
    }

}
