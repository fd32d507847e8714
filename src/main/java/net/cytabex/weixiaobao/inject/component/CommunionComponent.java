/*
 * Dagger component for the three group screens. It draws Api from ApplicationComponent and each
 * screen's view from CommunionModule, then injects the matching activity.
 */
package net.cytabex.weixiaobao.inject.component;

import dagger.Component;

import net.cytabex.weixiaobao.inject.module.CommunionModule;
import net.cytabex.weixiaobao.module.communion.ui.CreateGroupActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupDetailActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupMembersActivity;

@Component(dependencies = ApplicationComponent.class, modules = CommunionModule.class)
public interface CommunionComponent {
    void inject(GroupDetailActivity activity);

    void inject(GroupMembersActivity activity);

    void inject(CreateGroupActivity activity);
}
