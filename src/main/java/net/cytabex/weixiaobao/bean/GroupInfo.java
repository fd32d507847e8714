/*
 * Holds one group as the server sends it: id, name, picture URLs, owner id and member list. The
 * class has getters only, so nothing in it ever assigns these fields.
 */
package net.cytabex.weixiaobao.bean;

import java.util.List;

/**
 * 群组实体，字段名即服务器JSON的字段名
 */
public class GroupInfo {
    private long group_id;
    private String group_name;
    private String group_pic;
    private String group_pic_thumb;
    private long owner_id;
    /**
     * Stays null unless something sets it, so check it before iterating.
     */
    private List<User> joinUsers;

    public long getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getGroup_pic_thumb() {
        return group_pic_thumb;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public List<User> getJoinUsers() {
        return joinUsers;
    }
}
