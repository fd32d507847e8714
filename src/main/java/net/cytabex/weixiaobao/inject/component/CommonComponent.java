/*
 * Dagger component for MainActivity that takes its shared objects from ApplicationComponent and
 * the main view from CommonModule.
 */
package net.cytabex.weixiaobao.inject.component;

import dagger.Component;

import net.cytabex.weixiaobao.inject.module.CommonModule;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;

@Component(dependencies = ApplicationComponent.class, modules = CommonModule.class)
public interface CommonComponent {
    void inject(MainActivity mainActivity);
}
