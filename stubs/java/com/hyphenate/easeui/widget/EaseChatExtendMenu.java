// Stand-in for EaseUI's EaseChatExtendMenu (the maker's customised EaseUI module, not to be had):
// the grid of extra actions (camera, picture, file...) under the chat input, each cell on the
// project's layout ease_chat_menu_item.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.cydaza.im_component.databinding.EaseChatMenuItemBinding;

import java.util.ArrayList;
import java.util.List;

public class EaseChatExtendMenu extends FrameLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private static class Item {
        final String name;
        final int image;
        final int id;
        final EaseChatExtendMenuItemClickListener listener;

        Item(String name, int image, int id, EaseChatExtendMenuItemClickListener listener) {
            this.name = name;
            this.image = image;
            this.id = id;
            this.listener = listener;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EaseChatMenuItemBinding cell = EaseChatMenuItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            Item item = items.get(position);
            cell.image.setImageResource(item.image);
            cell.text.setText(item.name);
            return cell.getRoot();
        }
    };

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Item item = items.get(position);
            if (item.listener != null) {
                item.listener.onClick(item.id, view);
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void registerMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        items.add(new Item(name, drawableRes, itemId, listener));
        adapter.notifyDataSetChanged();
    }
}
