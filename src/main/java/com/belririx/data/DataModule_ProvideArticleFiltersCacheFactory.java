/*
 * Supplies the ArticleFiltersCache from DataModule.INSTANCE. With no inputs, one factory object is
 * shared by all callers.
 */
package com.belririx.data;

import com.belririx.data.repository.article.ArticleFiltersCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideArticleFiltersCacheFactory implements Factory<ArticleFiltersCache> {
  @Override
  public ArticleFiltersCache get() {
    return provideArticleFiltersCache();
  }

  public static DataModule_ProvideArticleFiltersCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleFiltersCache provideArticleFiltersCache() {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideArticleFiltersCache());
  }

  /**
   * The JVM initializes the holder class only on the first create() call, so the single factory is
   * built lazily and once, without locks.
   */
  private static final class InstanceHolder {
    private static final DataModule_ProvideArticleFiltersCacheFactory INSTANCE = new DataModule_ProvideArticleFiltersCacheFactory();
  }
}
