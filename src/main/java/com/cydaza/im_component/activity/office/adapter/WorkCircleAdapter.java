/*
 * Binds work circle posts into RecyclerView rows, showing avatar, name, text, an image grid and a
 * relative time. The constructor fetches the logged-in user once, to compare account ids with each
 * post. It keeps the caller's list, whose size drives getItemCount, so changes to that list need a
 * matching notify call. onCreateViewHolder inflates one layout for every view type, and
 * onBindViewHolder fills it from the entity at that position.
 */
package com.cydaza.im_component.activity.office.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.utils.weight.FriendsCircleImageLayout;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.model.IMWorkCircleEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference from the constructor; getItemCount and onBindViewHolder read the
     * caller's list directly.
     */
    private List<IMWorkCircleEntity> list;
    private Activity activity;

    /**
     * Read once at construction, so a later change of logged-in user is only picked up by a new
     * adapter.
     */
    private IMUser imUser;

    public WorkCircleAdapter(List<IMWorkCircleEntity> list, Activity activity) {
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.work_circle_item, parent, false);
        // Every view type gets this same holder class, so the instanceof check in onBindViewHolder
        // passes for every row created here.
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            IMWorkCircleEntity item = list.get(position);
            // The default avatar serves as both the placeholder and the error image.
            ImageUtils.getInstance().showUrl(
                    item.getShow_avatar(),
                    R.drawable.ease_default_avatar,
                    R.drawable.ease_default_avatar,
                    ((ViewHolder) holder).haad_img);

            // Empty text hides the content view instead of leaving a blank line. Setting it
            // VISIBLE again matters because a recycled holder may have been hidden by an earlier
            // item.
            if (item.getContent().length() == 0) {
                ((ViewHolder) holder).content_tv.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).content_tv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).content_tv.setText(item.getContent());
            }

            //图片资源处理
            if (item.getResource_url().length() > 0) {
                // resource_url holds a JSON array of strings; for example, ["a.jpg","b.jpg"] gives
                // a two-entry list for the grid. Any exception in parsing or filling the grid
                // hides it instead of failing the bind.
                try {
                    Gson gson = new Gson();
                    List<String> resource_url = gson.fromJson(item.getResource_url(), new TypeToken<List<String>>() {
                    }.getType());

                    JSONObject json_resource_size = null;
                    if (item.getResource_url().length() > 1) {
                        try {
                            json_resource_size = new JSONObject(item.getResource_size());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ((ViewHolder) holder).photo_views.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).photo_views.setImageUrls(resource_url);

                } catch (Exception e) {
                    ((ViewHolder) holder).photo_views.setVisibility(View.GONE);
                }

            } else {
                ((ViewHolder) holder).photo_views.setVisibility(View.GONE);
            }
            // Compares the logged-in account id with the post's account id to tell the user's own
            // posts from others' posts.
            if (imUser.getAccount_id().equals(item.getAccount_id())) {
                ((ViewHolder) holder).delete_tv.setVisibility(View.GONE);
                ((ViewHolder) holder).delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                ((ViewHolder) holder).delete_tv.setVisibility(View.GONE);
            }
            // The time is shown only when created_at is non-empty; otherwise it is cleared. It is
            // parsed with the pattern yyyy-MM-dd HH:mm:ss.
            if (!item.getCreated_at().isEmpty()) {
                // The created_at text becomes a timestamp, and TimeUtils.QQFormatTime turns that
                // into the displayed time.
                long timestamp = TimeUtils.Date2TimeStamp(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss");
                ((ViewHolder) holder).time_tv.setText(TimeUtils.QQFormatTime(timestamp));
            } else {
                ((ViewHolder) holder).time_tv.setText("");
            }
            ((ViewHolder) holder).name_tv.setText(
                    item.getShow_name() == null || item.getShow_name().length() <= 0
                            ? "" : item.getShow_name());

        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list on each call.
        return list.size();
    }

    /**
     * Child views are looked up once when a row is inflated and reused on every rebind of that
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView haad_img;
        TextView name_tv;
        TextView content_tv;
        TextView time_tv;
        TextView delete_tv;
        FriendsCircleImageLayout photo_views;
        ImageView comment_circle;

        public ViewHolder(View view) {
            super(view);

            // The haad_img field is bound to the view with id head_img.
            haad_img = (ImageView) view.findViewById(R.id.head_img);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            content_tv = (TextView) view.findViewById(R.id.content_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            delete_tv = (TextView) view.findViewById(R.id.delete_tv);
            comment_circle = (ImageView) view.findViewById(R.id.comment_circle);
            photo_views = (FriendsCircleImageLayout) view.findViewById(R.id.photo_views);
        }
    }
}
