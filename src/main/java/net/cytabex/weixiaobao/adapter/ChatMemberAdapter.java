/*
 * Grid adapter for chat members that shows each user's name and thumbnail. In group-owner mode it
 * adds an add cell and, from two members up, a remove cell after the members. getCount and getView
 * use the same rule to decide which position is a member, the add cell or the remove cell. A click
 * on the add/remove image reads a Boolean tag that getView sets on it and calls the matching
 * method of the registered listener. The member list is set with setBeans or setGroupOwnerBeans
 * and changed in place by the add and remove methods.
 */
package net.cytabex.weixiaobao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.bean.User;

public class ChatMemberAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<User> userInfos;

    public OnMemberClickListener onMemberClickListener;

    /**
     * Switches on the extra add and remove cells in getCount and getView.
     */
    private boolean isGroupOwner;

    public ChatMemberAdapter(Context context) {
        // Only the application context is kept, and the inflater, drawables and image loads all
        // use it.
        this.context = context.getApplicationContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets the mode and the list together, so the grid redraws once with both in place.
     */
    public void setGroupOwnerBeans(List<User> userInfos, boolean isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    public List<User> getBeans() {
        return userInfos;
    }

    public void setBeans(List<User> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    public void removeBean(int pos) {
        if (userInfos != null && pos >= 0 && userInfos.size() > pos) {
            userInfos.remove(pos);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addBeans, creates the list when none has been set yet.
     */
    public void addBean(User userInfo) {
        if (userInfo != null) {
            if (userInfos == null) {
                userInfos = new ArrayList<>();
            }
            userInfos.add(userInfo);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no list has been set yet, and skips empty input without redrawing.
     */
    public void addBeans(List<User> users) {
        if (userInfos != null && users != null && users.size() > 0) {
            userInfos.addAll(users);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Examples: no members gives 1 cell (add only), 1 member gives 2 (member, add), 3 members
        // give 5 (members at 0 to 2, add at 3, remove at 4).
        if (isGroupOwner) {
            if (userInfos == null || userInfos.size() == 0) {
                return 1;
            }
            if (userInfos.size() == 1) {
                return 2;
            }
            return userInfos.size() + 2;
        } else {
            // With no list this returns 0, so getView is never asked for a member that does not
            // exist.
            return userInfos != null ? userInfos.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the User, so callers that need the member use getBeans.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chatsetting_gridview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the remove cell sets this to false; the value is stored on the button and read when
        // it is clicked.
        Boolean addTag = true;
        if (isGroupOwner) {
            // With no members, the only cell is the add button.
            if (userInfos == null || userInfos.size() == 0) {
                holder.username_tv.setVisibility(View.GONE);
                holder.avatar_iv.setVisibility(View.GONE);
                holder.add_delete_iv.setVisibility(View.VISIBLE);
                holder.add_delete_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.add_two));
            } else if (userInfos.size() == position) {
                holder.username_tv.setVisibility(View.GONE);
                holder.avatar_iv.setVisibility(View.GONE);
                holder.add_delete_iv.setVisibility(View.VISIBLE);
                holder.add_delete_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.add_two));
            } else if (userInfos.size() + 1 == position) {
                addTag = false;
                holder.username_tv.setVisibility(View.GONE);
                holder.avatar_iv.setVisibility(View.GONE);
                holder.add_delete_iv.setVisibility(View.VISIBLE);
                holder.add_delete_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.reduce));
            } else {
                // A null member hides all three views, so a recycled row shows as blank.
                User userInfo = userInfos.get(position);
                if (userInfo != null) {
                    holder.add_delete_iv.setVisibility(View.GONE);
                    holder.avatar_iv.setVisibility(View.VISIBLE);
                    holder.username_tv.setVisibility(View.VISIBLE);
                    holder.username_tv.setText(userInfo.getUsername());
                    // The thumbnail path is added to a fixed image base address, and the default
                    // picture shows until the image loads.
                    Picasso.with(context.getApplicationContext()).load(Uri.parse(
                            "http://images.example:25001/app/" + userInfo.getUser_pic_thumb()))
                            .placeholder(context.getResources().getDrawable(R.drawable.default_pic))
                            .into(holder.avatar_iv);
                } else {
                    holder.add_delete_iv.setVisibility(View.GONE);
                    holder.avatar_iv.setVisibility(View.GONE);
                    holder.username_tv.setVisibility(View.GONE);
                }
            }

        } else {
            // Without owner mode, each position is a member.
            User userInfo = userInfos.get(position);
            if (userInfo != null) {
                holder.add_delete_iv.setVisibility(View.GONE);
                holder.avatar_iv.setVisibility(View.VISIBLE);
                holder.username_tv.setVisibility(View.VISIBLE);
                holder.username_tv.setText(userInfo.getUsername());
                Picasso.with(context.getApplicationContext()).load(Uri.parse(
                        "http://images.example:25001/app/" + userInfo.getUser_pic_thumb()))
                        .placeholder(context.getResources().getDrawable(R.drawable.default_pic))
                        .into(holder.avatar_iv);
            } else {
                holder.add_delete_iv.setVisibility(View.GONE);
                holder.avatar_iv.setVisibility(View.GONE);
                holder.username_tv.setVisibility(View.GONE);
            }
        }
        // Set on every bind, so a reused button always has the role of its current cell.
        holder.add_delete_iv.setTag(addTag);
        holder.add_delete_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onMemberClickListener != null) {
                    // Reads the tag when clicked, not the local value; a click is ignored when no
                    // listener is set.
                    if ((Boolean) v.getTag()) {
                        onMemberClickListener.addMember();
                    } else {
                        onMemberClickListener.removeMember();
                    }
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView avatar_iv;
        private ImageView add_delete_iv;
        private TextView username_tv;

        public ViewHolder(View convertView) {
            avatar_iv = (ImageView) convertView.findViewById(R.id.avatar_iv);
            add_delete_iv = (ImageView) convertView.findViewById(R.id.add_delete_iv);
            username_tv = (TextView) convertView.findViewById(R.id.username_tv);
        }
    }

    public interface OnMemberClickListener {
        void addMember();

        void removeMember();
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        onMemberClickListener = listener;
    }
}
