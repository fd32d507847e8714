/*
 * Supplies the group-members view by asking CommunionModule for it on each get.
 * setGroupMembersView may therefore be called after the component is built, as long as it comes
 * before injection. An unset view raises NullPointerException.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;

public final class CommunionModule_ProvidesGroupMembersViewFactory
    implements Factory<IGroupMembersContract.View> {
  private final CommunionModule module;

  public CommunionModule_ProvidesGroupMembersViewFactory(CommunionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGroupMembersContract.View get() {
    IGroupMembersContract.View provided = module.providesGroupMembersView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGroupMembersContract.View> create(CommunionModule module) {
    return new CommunionModule_ProvidesGroupMembersViewFactory(module);
  }
}
