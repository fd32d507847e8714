/*
 * Dagger factory that constructs a fresh SPRepository on each get call from the SharedPreferences
 * supplied by its provider. create is the static entry point.
 */
package net.cytabex.weixiaobao.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SPRepository_Factory implements Factory<SPRepository> {
  private final Provider<SharedPreferences> spProvider;  

  public SPRepository_Factory(Provider<SharedPreferences> spProvider) {  
    // Only enforced when assertions are enabled.
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public SPRepository get() {  
    return new SPRepository(spProvider.get());   
  }

  public static Factory<SPRepository> create(Provider<SharedPreferences> spProvider) {  
    return new SPRepository_Factory(spProvider);  
  }
}
