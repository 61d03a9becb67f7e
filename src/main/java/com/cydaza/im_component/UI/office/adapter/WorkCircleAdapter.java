/*
 * RecyclerView adapter that renders work-circle posts from the list given to its constructor,
 * which is stored without copying. Each bind fills the avatar and name, hides the content text
 * when it is empty, and parses resource_url as a JSON array of image URLs for the photo grid. It
 * also formats created_at through TimeUtils. The logged-in user is read once when the adapter is
 * built and compared with each post's account id.
 */
package com.cydaza.im_component.UI.office.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.utils.weight.FriendsCircleImageLayout;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.model.IMWorkCircleEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IMWorkCircleEntity> list;
    private Activity activity;
    /**
     * Read at construction, so a change of logged-in user after the adapter is created is not seen
     * by later binds.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    public WorkCircleAdapter(List<IMWorkCircleEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the RecyclerView's layout params without
        // attaching the view; RecyclerView attaches it itself.
        View v = activity.getLayoutInflater().inflate(R.layout.item_work_circle, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only one view type is created here, so holders from onCreateViewHolder always pass this
        // check.
        if (holder instanceof ViewHolder) {
            IMWorkCircleEntity item = list.get(position);
            ImageUtils.getInstance().setUserAvatar(activity,item.getShow_avatar(),item.getShow_name(),16,(IMAvatarImage) ((ViewHolder) holder).headImg);
            // Empty content collapses the text with GONE so it takes no space; recycled holders
            // need the VISIBLE branch to undo that for the next post.
            if (item.getContent().length() == 0) {
                ((ViewHolder) holder).txtContent.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).txtContent.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txtContent.setText(item.getContent());
            }

            // An empty resource_url means the post has no photos, so the grid is hidden in the
            // else branch.
            if (item.getResource_url().length() > 0) {
                List<String> imgs;
                try {
                    Gson gson = new Gson();

                    // Gson expects a JSON array of strings here; for example ["a.jpg","b.jpg"]
                    // gives a two-item list. Any other shape throws, and the outer catch hides the
                    // grid.
                    imgs = gson.fromJson(item.getResource_url(), new TypeToken<List<String>>() {
                    }.getType());
                    if (item.getResource_url().length() > 1) {
                        JSONObject object;
                        try {
                            object = new JSONObject(item.getResource_size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ((ViewHolder) holder).ilayoutPhoto.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ilayoutPhoto.setImageUrls(imgs);
                } catch (Exception e) {
                    ((ViewHolder) holder).ilayoutPhoto.setVisibility(View.GONE);
                }

            } else {
                ((ViewHolder) holder).ilayoutPhoto.setVisibility(View.GONE);
            }
            // Compares the logged-in user's chat id with the post author's account id to choose
            // how the delete text is set up.
            if (imUser.getChat_id().equals(item.getAccount_id())) {
                ((ViewHolder) holder).txtDelete.setVisibility(View.GONE);
                ((ViewHolder) holder).txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                ((ViewHolder) holder).txtDelete.setVisibility(View.GONE);
            }
            // Created time is parsed with the pattern yyyy-MM-dd HH:mm:ss. When it is empty the
            // time text is cleared.
            if (!item.getCreated_at().isEmpty()) {
                ((ViewHolder) holder).txtTime.setText(TimeUtils.QQFormatTime(TimeUtils.Date2TimeStamp(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
            } else {
                ((ViewHolder) holder).txtTime.setText("");
            }
            ((ViewHolder) holder).txtName.setText(item.getShow_name() != null && item.getShow_name().length() > 0 ? item.getShow_name() : "");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list's current size.
        return list.size();
    }


    /**
     * Caches each row view once per inflation. headImg is cast to IMAvatarImage at bind time, so
     * img_head in item_work_circle must be that view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView txtName;
        TextView txtContent, txtTime, txtDelete;
        ImageView imgCommentCircle;
        FriendsCircleImageLayout ilayoutPhoto;

        public ViewHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.img_head);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            txtTime = (TextView) view.findViewById(R.id.txt_time);
            txtDelete = (TextView) view.findViewById(R.id.txt_delete);
            imgCommentCircle = (ImageView) view.findViewById(R.id.img_comment_circle);
            ilayoutPhoto = (FriendsCircleImageLayout) view.findViewById(R.id.ilayout_photo_views);

        }
    }
}
