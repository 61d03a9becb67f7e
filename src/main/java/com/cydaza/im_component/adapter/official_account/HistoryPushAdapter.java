/*
 * Renders a history of official-account pushes, each push carrying one or more articles. A push
 * with one article fills a single-article card with cover, title and description. A push with
 * several fills a fixed first-article header and appends a row for each further article, with
 * one-pixel dividers between the rows. Rows are recycled through a PushViewHolder kept in the
 * view's tag, and each bind first strips the rows a previous bind appended. Every tappable part
 * starts the same ArticleActivity intent, carrying no data about which article was tapped.
 */
package com.cydaza.im_component.adapter.official_account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.official_account.ArticleActivity;
import com.cydaza.im_component.entity.official_account.OfficialPushMsg;
import com.cydaza.im_component.entity.official_account.PushMsgArticle;
import com.cydaza.im_component.utils.ImageUtils;

import java.util.List;

public class HistoryPushAdapter extends BaseAdapter {

    private Context context;
    private List<OfficialPushMsg> dataList;

    public HistoryPushAdapter(Context context, List<OfficialPushMsg> dataList) {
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
        PushViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_official_article, viewGroup, false);
            holder = new PushViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PushViewHolder) view.getTag();
        }

        OfficialPushMsg pushMsg = dataList.get(i);
        holder.txtTime.setText(pushMsg.getTime());
        // More than one article selects the multi layout. A push with an empty article list falls
        // into the single branch, where get(0) throws, so every push needs at least one article.
        if (pushMsg.getArticleList().size() > 1) {
            holder.lLayoutSingle.setVisibility(View.GONE);
            holder.lLayoutMulti.setVisibility(View.VISIBLE);
            List<PushMsgArticle> articleList = pushMsg.getArticleList();
            PushMsgArticle article = articleList.get(0);
            ImageUtils.getInstance().showUrl(article.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, holder.imgFirstCover);
            holder.txtFirstTitle.setText(article.getTitle());
            holder.imgFirstCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(ArticleActivity.getMyIntent(context));
                }
            });
            // Removes every child added beyond those the layout itself defines, so a recycled row
            // drops the previous push's extra articles. For example, with 2 base children and a
            // prior bind of 3 articles (row, divider, row added), the child count is 5 and the 3
            // added views are removed from index 2.
            holder.lLayoutMulti.removeViews(holder.multiBaseChildCount, holder.lLayoutMulti.getChildCount() - holder.multiBaseChildCount);
            // Index 0 is already shown in the header, so appended rows start at the second
            // article.
            for (int j = 1; j < articleList.size(); j++) {
                PushMsgArticle getArticle = articleList.get(j);
                // The row is inflated without a parent and attached by addView below, which gives
                // it the LinearLayout's default layout params.
                LinearLayout moreArticleView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_official_more_article, null, false);
                TextView txtTitle = moreArticleView.findViewById(R.id.txt_more_article_title);
                ImageView imgCover = moreArticleView.findViewById(R.id.img_more_article_cover);
                txtTitle.setText(getArticle.getTitle());
                ImageUtils.getInstance().showUrl(getArticle.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, imgCover);
                moreArticleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(ArticleActivity.getMyIntent(context));
                    }
                });
                holder.lLayoutMulti.addView(moreArticleView);

                // A divider follows every appended row except the last; for 4 articles the
                // container gets row, divider, row, divider, row.
                if (j != articleList.size() - 1) {
                    View divider = new View(context);
                    // The height of 1 is in pixels, not dp, so the line stays one physical pixel
                    // thick on any screen density.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    divider.setBackgroundResource(R.color.div_divider);
                    divider.setLayoutParams(param);
                    holder.lLayoutMulti.addView(divider);
                }
            }
        } else {
            holder.lLayoutSingle.setVisibility(View.VISIBLE);
            holder.lLayoutMulti.setVisibility(View.GONE);
            // Indexes 0 without a size check; in this branch the list is expected to hold exactly
            // one article.
            PushMsgArticle article = pushMsg.getArticleList().get(0);
            ImageUtils.getInstance().showUrl(article.getCover(), R.drawable.ease_default_image, R.drawable.ease_default_image, holder.imgSingleCover);
            holder.txtSingleTitle.setText(article.getTitle());
            holder.txtSingleDesc.setText(article.getDesc());
            holder.lLayoutSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(ArticleActivity.getMyIntent(context));
                }
            });
        }

        return view;
    }

    /**
     * Caches the child views of one recycled row, along with the multi container's initial child
     * count.
     */
    static class PushViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTime;

        private LinearLayout lLayoutSingle;
        private ImageView imgSingleCover;
        private TextView txtSingleTitle;
        private TextView txtSingleDesc;

        private LinearLayout lLayoutMulti;
        private ImageView imgFirstCover;
        private TextView txtFirstTitle;
        private int multiBaseChildCount;

        public PushViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_article_time);
            lLayoutSingle = itemView.findViewById(R.id.llayout_single_article);
            imgSingleCover = itemView.findViewById(R.id.img_single_article_cover);
            txtSingleTitle = itemView.findViewById(R.id.txt_single_article_title);
            txtSingleDesc = itemView.findViewById(R.id.txt_single_article_desc);
            lLayoutMulti = itemView.findViewById(R.id.llayout_multi_article);
            // This is read before any bind appends rows, so it counts only the children defined by
            // the layout file; getView trims the container back to this count.
            multiBaseChildCount = lLayoutMulti.getChildCount();
            imgFirstCover = itemView.findViewById(R.id.img_multi_first_article_cover);
            txtFirstTitle = itemView.findViewById(R.id.txt_multi_first_article_title);
        }
    }
}
