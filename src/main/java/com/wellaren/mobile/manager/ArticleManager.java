package com.wellaren.mobile.manager;

import com.wellaren.mobile.context.ApplicationContext;

// SKELETON: to be written (section C)
public class ArticleManager
{
    public ArticleManager(ApplicationContext appContext)
    {
    }

    public void refreshAll()
    {
    }

    public void stopRefresh()
    {
    }

    public int getNewArticleCount()
    {
        return 0;
    }
}
