/*
 * Lists the signed-in user's group conversations from the Rong IM client and opens a group's
 * detail screen when one is tapped. Each onResume asks the client again; its callback replaces
 * conversations and refills the adapter with the titles in the same order, so a row's position
 * indexes straight into conversations.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseFragment;

/**
 * 项目沟通：当前用户的群组会话列表，点击进入群信息
 */
public class CommunionFragment extends BaseFragment<Object> implements AdapterView.OnItemClickListener {
    public static CommunionFragment newInstance() {
        return new CommunionFragment();
    }

    /**
     * Kept in the same order as the titles in groupAdapter; onItemClick relies on that order to
     * map a tapped row to its group.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> groupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_list;
    }

    @Override
    public void setupView(View parent, Bundle arguments) {
        ListView lv = (ListView) parent.findViewById(R.id.lv);
        // The adapter starts empty, and titles appear only after the query in onResume answers.
        groupAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv.setAdapter(groupAdapter);
        lv.setOnItemClickListener(this);
    }

    /**
     * 每次显示时重新加载，新建的群组返回后即可看到
     */
    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // Keeping this list and filling the adapter from it in one pass keeps row
                // positions matched to conversations.
                conversations = list;
                groupAdapter.clear();
                for (Conversation conversation : list) {
                    groupAdapter.add(conversation.getConversationTitle());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error, the message is shown as a tip and the list from the last successful
                // load stays on screen.
                showTip(errorCode.getMessage());
            }
        }, Conversation.ConversationType.GROUP);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, GroupDetailActivity.class);
        intent.putExtra("group_id", conversations.get(position).getTargetId());
        startActivity(intent);
    }

    /**
     * Nothing is injected, because the fragment talks to the IM client directly.
     */
    @Override
    public void setPresenter(Object presenter) {
    }
}
