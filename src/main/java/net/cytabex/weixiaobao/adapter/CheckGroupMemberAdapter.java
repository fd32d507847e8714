/*
 * Adapter for a list of group members with a check box on each row. The checked state is kept on
 * each User bean, not in the row views, so it survives row reuse. getCheckedUsers collects the
 * checked beans. The action value given to the constructor controls whether the check box is
 * visible.
 */
package net.cytabex.weixiaobao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.bean.User;

public class CheckGroupMemberAdapter extends AppBaseAdapter<User, CheckGroupMemberAdapter.ViewHoler> {

    /**
     * Read when each row holder is made; the value 0 hides the check box.
     */
    private int operate_action;

    public CheckGroupMemberAdapter(Context mContext, int operate_action) {
        super(mContext);
        this.operate_action = operate_action;
    }

    /**
     * Goes through the list in order, skipping null beans, and returns a new list that is empty
     * when no list is set.
     */
    public List<User> getCheckedUsers() {
        List<User> checkedUsers = new ArrayList<>();
        if (beans != null) {
            for (User bean : beans) {
                if (bean != null && bean.isCheck()) {
                    checkedUsers.add(bean);
                }
            }
        }
        return checkedUsers;
    }

    @Override
    public ViewHoler onCreateViewHolder() {
        return new ViewHoler(View.inflate(mContext, R.layout.item_check_member, null));
    }

    @Override
    public void onBindViewHolder(ViewHoler viewHolder, final User bean, int pos) {
        Picasso.with(mContext.getApplicationContext()).load(Uri.parse(
                "http://images.example:25001/app/" + bean.getUser_pic_thumb()))
                .placeholder(mContext.getResources().getDrawable(R.drawable.default_pic))
                .into(viewHolder.user_pic_iv);
        viewHolder.username_tv.setText(bean.getUsername());
        // Detach the recycled row's listener before showing this bean's state
        viewHolder.check_cb.setOnCheckedChangeListener(null);
        viewHolder.check_cb.setChecked(bean.isCheck());
        // Writes each change back to the bean, so getCheckedUsers and later binds see what the
        // user chose.
        viewHolder.check_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }
            }
        });
    }

    /**
     * Holder for one member row, built on the base holder, which stores itself as the row view's
     * tag.
     */
    public class ViewHoler extends ViewHolder {
        private ImageView user_pic_iv;
        private TextView username_tv;
        private CheckBox check_cb;

        public ViewHoler(View convertView) {
            super(convertView);
            user_pic_iv = (ImageView) convertView.findViewById(R.id.user_pic_iv);
            username_tv = (TextView) convertView.findViewById(R.id.username_tv);
            check_cb = (CheckBox) convertView.findViewById(R.id.check_cb);

            // Action 0 only shows the members, so the check box is hidden
            if (operate_action == 0) {
                // INVISIBLE keeps the box's space, so rows line up the same in every mode.
                check_cb.setVisibility(View.INVISIBLE);
            }
        }
    }
}
