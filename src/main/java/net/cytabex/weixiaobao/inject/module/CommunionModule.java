/*
 * Holds the views of the three group screens and gives each to Dagger through its own provides
 * method. Each setter returns the module so calls can chain. A view left unset stays null, and the
 * matching factory rejects it with NullPointerException when that view is requested. One module
 * can carry all three views, but injecting a screen reads only that screen's view, so only that
 * one has to be set.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.Provides;

import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;
import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;
import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;

@dagger.Module
public class CommunionModule {
    private ICreateGroupContract.View createGroupView;
    private IGroupDetailContract.View groupDetailView;
    private IGroupMembersContract.View groupMembersView;

    public CommunionModule() {
    }

    public CommunionModule setCreateGroupView(ICreateGroupContract.View createGroupView) {
        this.createGroupView = createGroupView;
        return this;
    }

    @Provides
    public ICreateGroupContract.View providesCreateGroupView() {
        return createGroupView;
    }

    public CommunionModule setGroupDetailView(IGroupDetailContract.View groupDetailView) {
        this.groupDetailView = groupDetailView;
        return this;
    }

    @Provides
    public IGroupDetailContract.View providesGroupDetailView() {
        return groupDetailView;
    }

    public CommunionModule setGroupMembersView(IGroupMembersContract.View groupMembersView) {
        this.groupMembersView = groupMembersView;
        return this;
    }

    @Provides
    public IGroupMembersContract.View providesGroupMembersView() {
        return groupMembersView;
    }
}
